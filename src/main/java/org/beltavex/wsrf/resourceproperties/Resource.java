/*
 * Keeps WS-Resource property documents as Metaset trees in one static map keyed by resource id,
 * and serves property and lifetime operations on them: read one or several properties, insert,
 * delete, update, destroy and set a termination time. Each operation first looks the id up through
 * getResource and turns a null result into a ResourceUnknownFault carrying a Description.
 * Properties are matched by local name plus the namespace returned by
 * MetasetUtil.getActualNamespace. State is static and shared by all instances, so a document must
 * be registered through the two-argument constructor or addResource before any other call on its
 * id; termination scheduling uses one daemon Timer and a second map of pending tasks per id.
 */
package org.beltavex.wsrf.resourceproperties;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.logging.Logger;

import org.beltavex.metaset.Attribute;
import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;
import org.beltavex.metaset.utils.MetasetUtil;
import org.beltavex.wsrf.basefaults.BaseFault;
import org.beltavex.wsrf.basefaults.Description;
import org.beltavex.wsrf.resourceproperties.faults.InvalidResourcePropertyQName;
import org.beltavex.wsrf.resourceproperties.faults.ResourceNotDestroyedFault;
import org.beltavex.wsrf.resourceproperties.faults.ResourceUnknownFault;
import org.beltavex.wsrf.resourceproperties.faults.UnableToModifyResourceProperty;
import org.beltavex.wsrf.resourceproperties.lifetime.TerminationTimerTask;

/**
 * 有状态的Web服务的两个基本的元素是Web的服务(service)和WS-Resource。一个Web服务
 * 就是用WSDL文档中所描述的一组端口和操作来定义的。而一个WS-Resource则是
 * 两个实体的一个合成部分，包含了一个定义了它的类型和实例数据的XML文档以及
 * 一个由WS-Addressing EndPoint Reference X.509 Subject构成的Web服务。
 * 如果想由Web服务去操作一个资源(Resource)，客户端必须首先通过创建实例化的端点
 * 引用来获得代表和访问这个资源的权利，然后将其中的端点引用元素(ID)作为SOAP消息
 * 头元素包含在SOAP消息报文的信息中来进行传输。接下来，基于WSDL定义的端口操作，
 * Web服务必须根据资源的属性值用合适的方式解释所要访问的资源属性。
 * 在一个Resource对象中应当包含一个来自于WS-Resource 属性文档中的信息。
 *
 * 在一个资源中，所包含的属性属性不是唯一的，并且每一种类型(Resource Property)都可以
 * 有多种实例。一个Resource Property就是一个命名的XML格式的类型。
 */
public class Resource {
	/**
	 * Set only by constructors; every operation below takes the id as a parameter and reads the
	 * shared map instead of this field.
	 */
	private String id=null;
	/**
	 * Set only by the two-argument constructor; the operations below never read it and always go
	 * through resourcemap.
	 */
	private Metaset resource=null;
	/**
	 * Static and shared by every Resource instance, so a document registered through one instance
	 * is visible to all. Hashtable rejects null keys and values, so registering a null id or
	 * document throws NullPointerException.
	 */
	public static Hashtable resourcemap=new Hashtable();
	/**
	 * The second argument makes the timer thread a daemon, so pending terminations do not keep the
	 * JVM alive; main can return while the one-hour task from its own run is still scheduled.
	 */
	private static Timer terminationTimer=new Timer("WSRF termination",true);
	/**
	 * Maps an id to its current TerminationTimerTask so that setTerminationTime can replace a
	 * schedule and destroy can cancel it.
	 */
	private static Hashtable terminationTasks=new Hashtable();
	
	/**
	 * Registers nothing; used by main, which then calls addResource.
	 */
	public Resource()
	{
	}
	/**
	 * Records the id only; no map entry is made, so lookups on this id stay unknown until
	 * addResource is called.
	 */
	public Resource(String id)
	{
		this.id=id;
	}
	/**
	 * Registers r in the shared map; an existing document under the same id is replaced.
	 */
	public Resource(String id,Metaset r)
	{
		this.resource=r;
		this.id=id;
		resourcemap.put(id,r);//r是Resource文档，用Metaset格式，key就是id
	}
	
	/**
	 * Counts documents across all instances, because resourcemap is static.
	 */
	public int getSize()
	{
		return this.resourcemap.size();
	}
	
	//添加资源
	public  void addResource(Metaset r, String id)
	{
		//创建对象，分配WS-Resource资源，进而通过它去访问服务操作实现对Web服务资源的访问
		this.resourcemap.put(id, r);
		// A second call with the same id overwrites the earlier document, as Hashtable.put
		// replaces the value.
		return;
	}

	/**
	 * Returns a GetResourcePropertyResponse holding the first child of the document whose local
	 * name and resolved namespace match qname. If no child matches, InvalidResourcePropertyQName
	 * is thrown.
	 */
	public Metaset getResourceProperty(QName qname,String id) throws ResourceUnknownFault,InvalidResourcePropertyQName
	{
		Metaset r=null;
		r=getResource(id);
		if(r==null)
		{
			//如果该对象已经被销毁,说明WSRF框架无法识别该资源,抛出ResourceUnownFault故障
			BaseFault basef=new BaseFault("ResourceUnownFault");
			Description des= new Description("Description");
			des.setValue("The service cann't recoginize this resource");
			ResourceUnknownFault fault=new ResourceUnknownFault(basef);
			fault.setDescription(des);
			throw fault;
		}
		// The response is new on each call, so the returned wrapper is never the stored document.
		Metaset result=new Metaset("wsrp","GetResourcePropertyResponse");
		List list=r.getChilds();
		//存在该资源,接下来在属性列表中查询该属性
		Iterator el=list.iterator();
		
		//如果查询到,则将该属性构成一个Metaset,否则抛出InvalidResourcePropertyQName故障
		while(el.hasNext())
		{
			Metaset metaset=(Metaset)el.next();
			// The namespace of the stored element is resolved from its prefix before the
			// comparison. In main, NumberOfBlocks is stored with prefix tns while the QName
			// carries the URI that the root declares as xmlns:tns, and the lookup succeeds.
			if(metaset.getName().equals(qname.getName())&& MetasetUtil.getActualNamespace(metaset,metaset.getNamespace()).equals(qname.getNameSpace()))
			{
				// 当前时间
				if(qname.getName().equals("CurrentTime"))
				{
					Calendar c=Calendar.getInstance();
					// CurrentTime is refreshed in the stored element itself at query time, so
					// later reads of the document also see this value. The value is a
					// locale-dependent string from Date.toLocaleString.
					metaset.setValue(c.getTime().toLocaleString());
				}
				result.add(metaset);
				// Returns on the first match; other children with the same name and namespace are
				// not reported here, unlike getMultipleResourceProperties.
				return result;
			}
		}
		//符合条件的资源个数
		if(result.getChilds().size()>0)
			return null;
		else 
		{
			BaseFault basef=new BaseFault("InvalidResourcePropertyQName");
			Description des= new Description("Description");
			des.setValue("The WS-Resource dosen't include the property represented by the QName "+qname.toString());
			InvalidResourcePropertyQName fault=new InvalidResourcePropertyQName(basef);
			fault.setDescription(des);
			throw fault;
		}
	}
	
	/**
	 * Walks the QNames in order and, for each one, adds every matching child to a single
	 * GetMultipleResourcePropertiesResponse. An empty array returns an empty response, and a QName
	 * given twice adds its matches twice.
	 */
	public Metaset getMultipleResourceProperties(QName[] qnames,String id) throws ResourceUnknownFault, InvalidResourcePropertyQName
	{
		Metaset r=null;
        r=getResource(id);
		if(r==null)
		{
			//如果该对象已经被销毁,说明WSRF框架无法识别该资源,抛出ResourceUnownFault故障
			BaseFault basef=new BaseFault("ResourceUnownFault");
			Description des= new Description("Description");
			des.setValue("The service cann't recoginize this resource");
			ResourceUnknownFault fault=new ResourceUnknownFault(basef);
			fault.setDescription(des);
			throw fault;
		}
		Metaset result=new Metaset("wsrp","GetMultipleResourcePropertiesResponse");
		for(int i=0;i<qnames.length;i++)
		{
			// The whole child list is rescanned for each QName, so the cost is the number of names
			// times the number of properties.
			List list=r.getChilds();
			//存在该资源,接下来在属性列表中查询该属性
			Iterator li=list.iterator();
			Metaset metaset=null;
			//如果查询到,则将该属性构成一个Metaset,否则抛出InvalidResourcePropertyQName故障
			boolean judge=false;
			while(li.hasNext())
			{
				metaset=(Metaset)li.next();
				if(metaset.getName().equals(qnames[i].getName())&&MetasetUtil.getActualNamespace(metaset,metaset.getNamespace()).equals(qnames[i].getNameSpace()))
				{
					//当前时间
					if(qnames[i].getName().equals("CurrentTime"))
					{
						Calendar c=Calendar.getInstance();
						metaset.setValue(c.getTime().toLocaleString());
					}
					judge=true;
					// Unlike getResourceProperty the scan continues, so all children sharing the
					// name and namespace are collected.
					result.add(metaset);
				}
			}
			if(judge)
			{
				continue;
			}
			else
			{
				// Thrown for the first QName that has no match; matches already collected for
				// earlier names are dropped together with the response.
				BaseFault basef=new BaseFault("InvalidResourcePropertyQName");
				Description des= new Description("Description");
				des.setValue("The WS-Resource dosen't include the property represented by the QName "+qnames[i].toString());
				InvalidResourcePropertyQName fault=new InvalidResourcePropertyQName(basef);
				fault.setDescription(des);
				throw fault;
			}
		}
		return result;
	}
	
	//插入资源属性
	public Metaset insert(Metaset source,String id) throws ResourceUnknownFault
	{
		Metaset r=null;
		r=getResource(id);
		if(r==null)
		{
			//如果该对象已经被销毁,说明WSRF框架无法识别该资源,抛出ResourceUnownFault故障
			BaseFault basef=new BaseFault("ResourceUnownFault");
			Description des= new Description("Description");
			des.setValue("The service cann't recoginize this resource");
            ResourceUnknownFault fault=new ResourceUnknownFault(basef);
			fault.setDescription(des);
			throw fault;
		}
		// Two shapes are accepted. A source with children acts as a wrapper, and each child is
		// moved into the document. A source without children is inserted as one property itself.
		// Either way the stored document r is returned.
		if(source.getChilds().size()>0)//如果存在子节点
		{
			List list=source.getChilds();
			Iterator li=list.iterator();
			while(li.hasNext())
			{
				Metaset el=(Metaset)li.next();
				// Resolves the prefix of the child to a namespace; no declaration is added when it
				// resolves to null or an empty string.
				String space=MetasetUtil.getActualNamespace(el,el.getNamespace());
				if(space!=null&&!"".equals(space))//如果有命名空间定义
				{
					List attlist=r.getAttributes();
					boolean judge=false;
					Iterator ati=attlist.iterator();
					while(ati.hasNext())
					{
						Attribute att=(Attribute)ati.next();
						// Compares each attribute name on the document with the prefix of the
						// child, to see whether the document already declares that prefix.
						if(att.getName().equals(el.getNamespace()))
							judge=true;
					}
					if(judge==false)
					{
						String name=el.getNamespace();
						Attribute addatt=null;
						// An empty prefix gets a default xmlns declaration; any other prefix gets
						// xmlns:prefix.
						if(!"".equals(name))
						{
							addatt=new Attribute(new QName("xmlns",name),space);
						}
						else
						{
							addatt=new Attribute(new QName("xmlns"),space);
						}
						r.add(addatt);
					}
					else
					{
						// The prefix already exists on the document, so the child is renamed to
						// avoid a clash. For example a child tns:X is renamed tnsadd:X and
						// xmlns:tnsadd is declared with its namespace. The rename happens whether
						// or not the existing declaration holds the same URI.
						String name=el.getNamespace()+"add";
						el.setNamespace(name);
						Attribute addatt=new Attribute(new QName("xmlns",name),space);
						r.add(addatt);
					}
				}
				// The father link is set before the add, so the element hangs under the document.
				// The attributes of the wrapper are not removed on this path.
				el.setFather(r);
				r.add(el);
			}
		}
		else// 根节点，第一层节点
		{
			// Same namespace handling as the wrapper case, but applied to the source element
			// itself.
			String space=MetasetUtil.getActualNamespace(source,source.getNamespace());
			if(space!=null&&!"".equals(space))//如果有命名空间定义
			{
				List attlist=r.getAttributes();
				boolean judge=false;
				Iterator ati=attlist.iterator();//判断有没有定义相同的命名空间
				while(ati.hasNext())
				{
					Attribute att=(Attribute)ati.next();
					if(att.getName().equals(source.getNamespace()))
						judge=true;
				}
				if(judge==false)
				{
					String name=source.getNamespace();
					Attribute addatt=null;
					// After the prefix is declared on the document, every attribute of source is
					// removed, so declarations made on the source element are not carried into the
					// document.
					if(!"".equals(name))
					{
						addatt=new Attribute(new QName("xmlns",name),space);
						r.add(addatt);
						
						
						List attlist1=source.getAttributes();
						// The attributes are first copied into an array, and removal runs over the
						// copy, so the list being iterated is never changed during the walk.
						Attribute[] atts=new Attribute[attlist1.size()];//防止出现破坏性操作
						
						Iterator ati1=attlist1.iterator();
						int t=0;
						while (ati1.hasNext())
                       {
                         Attribute at=(Attribute)ati1.next();
                         atts[t++]=at;
                        }
						
						for (int i=0;i<atts.length;i++)
						{
							source.remove(atts[i]);
						}
					}
					else
					{
						// Default namespace path: the document gains an xmlns attribute, and the
						// attributes of source are removed the same way.
						addatt=new Attribute(new QName("xmlns"),space);
						r.add(addatt);
						
						
						List attlist1=source.getAttributes();
						Attribute[] atts=new Attribute[attlist1.size()];//防止出现破坏性操作
						
						Iterator ati1=attlist1.iterator();
						int t=0;
						while (ati1.hasNext())
                       {
                         Attribute at=(Attribute)ati1.next();
                         atts[t++]=at;
                        }
						
						for (int i=0;i<atts.length;i++)
						{
							source.remove(atts[i]);
						}
					}
				}
				else
				{
					//xmlns:ns="http://"将以xmlns:nsadd="http://"的形式进行插入
					String name=source.getNamespace()+"add";
					// The source element is renamed with the suffix before its new xmlns:prefix
					// declaration is added.
					source.setNamespace(name);
					Attribute addatt=new Attribute(new QName("xmlns",name),space);
					r.add(addatt);
					
					
					List attlist1=source.getAttributes();
					Attribute[] atts=new Attribute[attlist1.size()];//防止出现破坏性操作
					
					Iterator ati1=attlist1.iterator();
					int t=0;
					while (ati1.hasNext())
                   {
                     Attribute at=(Attribute)ati1.next();
                     atts[t++]=at;
                    }
					
					for (int i=0;i<atts.length;i++)
					{
						source.remove(atts[i]);
					}
				}

			}

			// Reached for every leaf source, including one with no namespace, in which case the
			// element is attached unchanged.
			source.setFather(r);
			r.add(source);
		}
		return r;
	}	
	//删除资源
	public Metaset delete(QName qname,String id) throws ResourceUnknownFault,UnableToModifyResourceProperty,InvalidResourcePropertyQName
	{
		Metaset r=null;
		r=getResource(id);
		if(r==null)
		{
			//如果该对象已经被销毁,说明WSRF框架无法识别该资源,抛出ResourceUnownFault故障
			BaseFault basef=new BaseFault("ResourceUnownFault");
			Description des= new Description("Description");
			des.setValue("The service cann't recoginize this resource");
            ResourceUnknownFault fault=new ResourceUnknownFault(basef);
			fault.setDescription(des);
			throw fault;
		}
		// TerminationTime and CurrentTime are refused by name alone, whatever namespace the QName
		// carries.
		if(qname.getName().equals("TerminationTime")||qname.getName().equals("CurrentTime"))
		{
			BaseFault basef=new BaseFault("UnableToModifyResourceProperty");
			Description des= new Description("Description");
			des.setValue("The property that going to be modified is read-only or can not be modified");
			UnableToModifyResourceProperty fault=new UnableToModifyResourceProperty(basef);
			fault.setDescription(des);
			throw fault;
		}
		else
		{
			Metaset delelement=null;
			List list=r.getChilds();
			Iterator li=list.iterator();
			while(li.hasNext())
			{
				Metaset element=(Metaset)li.next();
				//TerminationTime和CurrentTime不能删除,跳过
				if(element.getName().equals("TerminationTime")||element.getName().equals("CurrentTime"));
				else if(element.getName().equals(qname.getName())&&MetasetUtil.getActualNamespace(element,element.getNamespace()).equals(qname.getNameSpace()))
				{
					// Later matches overwrite earlier ones, so with duplicates only the last
					// matching child is removed.
					delelement=element;
				}
			}
			if(delelement!=null)
			{
				// Removal happens after the scan has finished, so the child list is not changed
				// while it is iterated.
				r.remove(delelement);
			}
			else
			{
				BaseFault basef=new BaseFault("InvalidResourcePropertyQName");
				Description des= new Description("Description");
				des.setValue("The WS-Resource dosen't include the property represented by the QName "+qname.toString());
				InvalidResourcePropertyQName fault=new InvalidResourcePropertyQName(basef);
				fault.setDescription(des);
				throw fault;
			}
			return r;
		}
	}

	//修改资源属性
	public Metaset update(Metaset source,String id) throws ResourceUnknownFault,InvalidResourcePropertyQName
	{
		Metaset r=null;
		r=getResource(id);
		if(r==null)
		{
			//如果该对象已经被销毁,说明WSRF框架无法识别该资源,抛出ResourceUnownFault故障
			BaseFault basef=new BaseFault("ResourceUnownFault");
			Description des= new Description("Description");
			des.setValue("The service cann't recoginize this resource");
            ResourceUnknownFault fault=new ResourceUnknownFault(basef);
			fault.setDescription(des);
			throw fault;
		}
		// A leaf source is treated as one property. Every child of the document with the same name
		// and resolved namespace receives its value.
		if(source.getChilds().size()==0)
		{
			List list=r.getChilds();
			Iterator li=list.iterator();
			Metaset faultset=null;
			while(li.hasNext())
			{
				Metaset element=(Metaset)li.next();
				// Both sides go through getActualNamespace. In main, NumberOfBlocks carries its
				// namespace as a default xmlns attribute while the stored element uses the tns
				// prefix.
				if(source.getName().equals(element.getName())&&MetasetUtil.getActualNamespace(source,source.getNamespace()).equals(MetasetUtil.getActualNamespace(element,element.getNamespace())))
				{
					element.setValue(source.getValue());
					faultset=element;
				}
			}
			if(faultset==null)
			{
				BaseFault basef=new BaseFault("InvalidResourcePropertyQName");
				Description des= new Description("Description");
				des.setValue("The WS-Resource dosen't include the property represented by the QName "+source.toString());
				InvalidResourcePropertyQName fault=new InvalidResourcePropertyQName(basef);
				fault.setDescription(des);
				throw fault;
			}
		}
		else
		{
			// A source with children is a wrapper, and each child is applied in order.
			List sourcelist=source.getChilds();
			Iterator sourceli=sourcelist.iterator();
			while(sourceli.hasNext())
			{
				Metaset sourceelement=(Metaset)sourceli.next();
				List list=r.getChilds();
				Iterator li=list.iterator();
				Metaset faultset=null;
				while(li.hasNext())
				{
					Metaset element=(Metaset)li.next();
					if(sourceelement.getName().equals(element.getName())&&MetasetUtil.getActualNamespace(sourceelement,sourceelement.getNamespace()).equals(MetasetUtil.getActualNamespace(element,element.getNamespace())))
					{
						element.setValue(sourceelement.getValue());
						faultset=element;
					}
				}
				// Raised for the first wrapper child with no match. Values already set by earlier
				// children stay changed in the stored document.
				if(faultset==null)
				{
					BaseFault basef=new BaseFault("InvalidResourcePropertyQName");
					Description des= new Description("Description");
					des.setValue("The WS-Resource dosen't include the property represented by the QName "+sourceelement.toString());
					InvalidResourcePropertyQName fault=new InvalidResourcePropertyQName(basef);
					fault.setDescription(des);
					throw fault;
				}
			}
		}
		return r;
	}

	//销毁资源
	public Metaset destroy(String id) throws ResourceUnknownFault,ResourceNotDestroyedFault
	{
		boolean judge=false;
		Metaset r=getResource(id);
		if(r==null)
		{
			//如果该对象已经被销毁,说明WSRF框架无法识别该资源,抛出ResourceUnownFault故障
			BaseFault basef=new BaseFault("ResourceUnownFault");
			Description des= new Description("Description");
			des.setValue("The service cann't recoginize this resource");
            ResourceUnknownFault fault=new ResourceUnknownFault(basef);
			fault.setDescription(des);
			throw fault;
		}
		if(r!=null)
		{
			resourcemap.remove(id);
			// Removing the task entry as well keeps a later setTerminationTime on a reused id from
			// cancelling a task of the destroyed resource.
			TerminationTimerTask pending=(TerminationTimerTask)terminationTasks.remove(id);
			if(pending!=null)
				pending.cancel();
			judge=true;
		}
		Metaset response=new Metaset("wsrl","DestroyResponse");
		if(judge)
			return response;
		else
		{
			BaseFault basef=new BaseFault("ResourceNotDestroyedFault");
			Description des= new Description("Description");
			des.setValue("This Resource cann't destroy");
            ResourceNotDestroyedFault fault=new ResourceNotDestroyedFault(basef);
			fault.setDescription(des);
			throw fault;
		}
	}

	//设置资源死亡时间
	public Metaset setTerminationTime(String id,Calendar newTerminationTime) throws ResourceUnknownFault
	{
		Metaset r=getResource(id);
		if(r==null)
		{
			//如果该对象已经被销毁,说明WSRF框架无法识别该资源,抛出ResourceUnownFault故障
			BaseFault basef=new BaseFault("ResourceUnownFault");
			Description des= new Description("Description");
			des.setValue("The service cann't recoginize this resource");
            ResourceUnknownFault fault=new ResourceUnknownFault(basef);
			fault.setDescription(des);
			throw fault;
		}
		
		Calendar currenttime=Calendar.getInstance();
		Calendar newterTime=newTerminationTime;
		// A time already past acts as a destroy request: the map entry goes at once, and the
		// reported new time falls back to now.
		if(newTerminationTime.before(currenttime))
		{
			//若指定的资源生存期时间在当前时间之前,则表示请求销毁资源
			resourcemap.remove(id);
			newterTime=currenttime;
		}
		//通过使用定时器任务来自动完成资源调度
		TerminationTimerTask myTask=new TerminationTimerTask(id);
		// One daemon timer for all resources and one task per id: a new time replaces the
		// earlier schedule. A past time runs the task at once, after the map entry above is gone.
		TerminationTimerTask earlier=(TerminationTimerTask)terminationTasks.put(id,myTask);
		if(earlier!=null)
			earlier.cancel();
		// The task is scheduled at newTerminationTime and not at newterTime; a past date makes
		// java.util.Timer run it as soon as possible.
		terminationTimer.schedule(myTask,newTerminationTime.getTime());
		
		// r still refers to the document, so TerminationTime is updated even when the map entry
		// was just removed.
		List childs=r.getChilds();
		Iterator li=childs.iterator();
		while(li.hasNext())
		{
			Metaset element=(Metaset)li.next();
			if(element.getName().equals("TerminationTime"))
			{
				element.setValue(newTerminationTime.getTime().toLocaleString());
				// When a TerminationTime child exists, the reported time is the requested one. For
				// example, at 10:00 a request for 09:00 removes the entry, but the response still
				// reports 09:00. Without that child it reports 10:00.
				newterTime=newTerminationTime;
			}
		}
		Metaset response=new Metaset("wsrl","SetTerminationTimeResponse");
		Metaset newTTime=new Metaset("wsrl","NewTermintionTime");
		// Both times are locale-dependent strings from Date.toLocaleString.
		newTTime.setValue(newterTime.getTime().toLocaleString());
		Metaset curTime=new Metaset("wsrl","CurrentTime");
		curTime.setValue(currenttime.getTime().toLocaleString());
		response.add(newTTime);
		response.add(curTime);
		return response;
	}

	//获取当前时间
	public Calendar getCurrentTime(String id)
	{
		// Returns the current time when the id is registered and null otherwise; the document
		// itself is not read or changed.
		Metaset r=getResource(id);
		Calendar currenttime=null;
		if(r!=null)
			currenttime=Calendar.getInstance();
		return currenttime;
	}
	
	/**
	 * 提供了页面按照id值查询相应的Resource Property的方法
	 */
	public Metaset getResource(String id)
	{
		// Only logs at INFO level. A missing id still returns null, and callers turn that null
		// into a ResourceUnknownFault; a null id makes Hashtable throw NullPointerException.
		if(resourcemap.isEmpty())
		{
			Logger.getLogger(Resource.class.getName()).info("Resource map is empty!");
		}
		if(!resourcemap.containsKey(id))
		{
			Logger.getLogger(Resource.class.getName()).info("No such Resource");
		}
		Metaset r=(Metaset)resourcemap.get(id);
		return r;
	}
	

	/**
	 * 测试过程并没有考虑XML的种种，仅针对相应的方法的原理进行分析
	 */
	public static void main(String[] args) {
		//构造Resources
		System.out.println("构造一个资源");
		// Builds a sample document whose root declares the tns and wsrl prefixes that its five
		// properties use.
		Metaset r=new Metaset("GenericDiskDriveProperties");
		r.add(new Attribute(new QName("xmlns","tns"),"http://example.com/diskDrive"));
		r.add(new Attribute(new QName("xmlns","wsrl"),"http://docs.oasis-open.org/wsrf/2004/06/wsrf-WS-ResourceLifetime-1.2-draft-01.xsd"));
		Metaset result=null;

		Metaset number= new Metaset("tns","NumberOfBlocks");
		number.setValue("22");
		Metaset blocksize= new Metaset("tns","BlockSize");
		blocksize.setValue("1024");
		Metaset manufacture=new Metaset("tns","Manufacturer");
		manufacture.setValue("IBM");
		Metaset terminationTime=new Metaset("wsrl","TerminationTime");
		terminationTime.setValue("2005-3-15 11:00");
		Metaset currentTime=new Metaset("wsrl","CurrentTime");
		currentTime.setValue("2005-3-15 11:00:00");
		
		
		r.add(number);
		number.setFather(r);
		r.add(blocksize);
		blocksize.setFather(r);
		r.add(manufacture);
		manufacture.setFather(r);
		r.add(terminationTime);
		terminationTime.setFather(r);
		r.add(currentTime);
		currentTime.setFather(r);
		System.out.println(r.toXML());
		
		
		//构造一个Resource
		String id="12345";
		Resource resource=new Resource();
		// Registers the document in the shared map under id; every call below works through that
		// entry.
		resource.addResource(r, id);
		
		System.out.println("获取某个属性");
		// The QName carries the namespace URI rather than the prefix tns, and resolution makes the
		// two match.
		QName qname=new QName("http://example.com/diskDrive","NumberOfBlocks");
		try
		{
			result=resource.getResourceProperty(qname,id);
		}
		catch (ResourceUnknownFault e)
		{
			System.out.println(e.toString());
		}
		catch(InvalidResourcePropertyQName e)
		{
			System.out.println(e.toString());
		}
		System.out.println(result.toXML());
		
		System.out.println("获取多个属性");
		QName qn=new QName("http://example.com/diskDrive","BlockSize");
		QName[] asq=new QName[2];
		asq[0]=qname;
		asq[1]=qn;
		Metaset results=null;
		try {
			results=resource.getMultipleResourceProperties(asq,id);
		} catch (ResourceUnknownFault e) {
			System.out.println(e.toString());
		} catch (InvalidResourcePropertyQName e) {
			System.out.println(e.toString());
		}
		if(results==null)
		{
			System.out.println("true");
		}
		System.out.println(results.toXML());
		
		System.out.println("插入某个资源");
		// A wrapper named insert with a default xmlns and one child, so insert takes its wrapper
		// branch and moves someElement into the document.
		Metaset source=new Metaset("insert");
		Metaset insert= new Metaset("someElement");
		source.add(new Attribute(new QName("xmlns"),"http://example.com"));
		insert.setValue("234");
		source.add(insert);
		insert.setFather(source);
		try {
			r=resource.insert(source,id);
			System.out.println(r.toXML());
		} catch (ResourceUnknownFault e) {
			System.out.println(e.toString());
		}
		System.out.println("查询刚才插入的资源");
		QName qnameInsert=new QName("someElement");
		qnameInsert.setNameSpace("http://example.com");
		Metaset testresult=null;
		try
		{
			// Reads the inserted element back with the namespace that the wrapper declared.
			testresult=resource.getResourceProperty(qnameInsert,id);
		}
		catch (ResourceUnknownFault e)
		{
			System.out.println(e.toString());
		}
		catch(InvalidResourcePropertyQName e)
		{
			System.out.println(e.toString());
		}
		System.out.println(testresult.toXML());
		
		System.out.println("删除某个属性");
		QName de=new QName("http://example.com/diskDrive","BlockSize");
		try
		{
			// BlockSize is removed, so it is absent from the later documents.
			r=resource.delete(de,id);
			System.out.println(r.toXML());

		}
		catch (ResourceUnknownFault e)
		{
			System.out.println(e.toString());
		}
		catch (UnableToModifyResourceProperty e)
		{
			System.out.println(e.toString());
		}
		catch(InvalidResourcePropertyQName e)
		{
			System.out.println(e.toString());
		}
        

		System.out.println("修改某个属性");
		Metaset update=new Metaset("NumberOfBlocks");
		// A leaf update, so update takes its single-property branch.
		update.add(new Attribute(new QName("xmlns"),"http://example.com/diskDrive"));
		update.setValue("256");
		try
		{
			r=resource.update(update,id);
			System.out.println(r.toXML());
		}
		catch(ResourceUnknownFault e)
		{
			System.out.println(e.toString());
		}
		catch(InvalidResourcePropertyQName e)
		{
			System.out.println(e.toString());
		}
		
		System.out.println("修改多个属性");
		Metaset updates=new Metaset("Update");
		// The wrapper holds the default namespace declaration, and setFather links each child to
		// it, since up1 and up2 declare none of their own.
		updates.add(new Attribute(new QName("xmlns"),"http://example.com/diskDrive"));
		Metaset up1=new Metaset("NumberOfBlocks");
		up1.setValue("386");
		Metaset up2=new Metaset("Manufacturer");
		up2.setValue("SUN");
		updates.add(up1);
		up1.setFather(updates);
		updates.add(up2);
		up2.setFather(updates);
		try
		{
			r=resource.update(updates,id);
			System.out.println(r.toXML());
		}
		catch(ResourceUnknownFault e)
		{
			System.out.println(e.toString());
		}
		catch(InvalidResourcePropertyQName e)
		{
			System.out.println(e.toString());
		}
		
		System.out.println("设置销毁时间");
		Calendar time=Calendar.getInstance();
		// an hour ahead: the resource lives on until destroy below
		time.add(Calendar.HOUR,1);
		try
		{
			// Prints the requested time beside the response for comparison; the daemon timer holds
			// the task until destroy cancels it.
			Metaset resp=resource.setTerminationTime(id,time);
			System.out.println(time.getTime().toLocaleString());
			System.out.println(resp.toXML());
		}
		catch (ResourceUnknownFault e)
		{
			System.out.println(e.toString());
		}
		
		System.out.println("通过查询属性的方式获取CurrentTime和TerminationTime");
		QName qnameCT=new QName("CurrentTime");
		QName qnameTT=new QName("TerminationTime");
		qnameCT.setNameSpace("http://docs.oasis-open.org/wsrf/2004/06/wsrf-WS-ResourceLifetime-1.2-draft-01.xsd");
		qnameTT.setNameSpace("http://docs.oasis-open.org/wsrf/2004/06/wsrf-WS-ResourceLifetime-1.2-draft-01.xsd");
		QName[] nameV=new QName[2];
		nameV[0]=qnameCT;
		nameV[1]=qnameTT;
		try
		{
			// CurrentTime is refreshed at read time, and TerminationTime shows the value that
			// setTerminationTime just stored.
			Metaset responseTime=resource.getMultipleResourceProperties(nameV,id);
			System.out.println(responseTime.toXML());
		}
		catch(ResourceUnknownFault e)
		{
			System.out.println(e.toString());
		}
		catch(InvalidResourcePropertyQName fault)
		{
			System.out.println(fault.toString());
		}
		
		System.out.println("获取当前时间");
		Calendar curTime=resource.getCurrentTime(id);
		System.out.println(curTime.getTime().toLocaleString());
		
		System.out.println("销毁资源");
		try
		{
			// Destroys the resource and cancels the task scheduled above.
			Metaset des=resource.destroy(id);
			System.out.println(des.toXML());
		}
		catch (ResourceUnknownFault e)
		{
			System.out.println(e.toString());
		}
		catch(ResourceNotDestroyedFault fault)
		{
			System.out.println(fault.toString());
		}
		
		System.out.println("销毁后再查询某个资源");
		try
		{
			// The id was removed by destroy, so this lookup throws ResourceUnknownFault and the
			// catch prints it.
			resource.getResourceProperty(qname,id);
			System.out.println(result.toXML());
		}
		catch (ResourceUnknownFault e)
		{
			System.out.println(e.toString());
		}
		catch(InvalidResourcePropertyQName fault)
		{
			System.out.println(fault.toString());
		}
	}

}
