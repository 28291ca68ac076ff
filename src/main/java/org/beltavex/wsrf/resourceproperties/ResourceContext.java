/*
 * Keeps resource templates in one list that every instance shares, and produces filled copies of
 * them. find looks up a template by local name and resolved namespace. create clones the match,
 * fills its children from a string array through initialize, and registers the copy under a hashed
 * id in the Resource given to setResource.
 */
package org.beltavex.wsrf.resourceproperties;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;
import org.beltavex.metaset.utils.MetasetUtil;

public class ResourceContext {
	/**
	 * Static, so templates added through any instance are visible to all instances.
	 */
	public static ArrayList resource = new ArrayList();
	public Resource resMap=null;
	
	public ResourceContext() {

	}

	public void add(Metaset resource) {
		this.resource.add(resource);
	}

	public Resource getResource() {
		return resMap;
	}
	
	public void setResource(Resource res) {
		this.resMap=res;
	}

	public Metaset find(QName metaset){
		if(resource.isEmpty())
			Logger.getLogger(ResourceContext.class.getName()).warning("resource context is empty");
		Iterator iter = resource.iterator();
		while (iter.hasNext()) {
			Metaset set = (Metaset) iter.next();
			// Local names are compared first, then the template's namespace is resolved through
			// MetasetUtil before comparing; the first match in insertion order wins.
			if(set.getName().equals(metaset.getName())){
			    if(MetasetUtil.getActualNamespace(set, set.getNamespace()).equals(metaset.getNameSpace()))
			    	return set;
			}
		}
		return null;
	}

	/**
	 * Registers in resMap a filled copy of the matched template, so setResource must come first;
	 * null when nothing matches.
	 */
	public String create(QName metaset,String[] value){
		if(this.resource.size()==0)
			Logger.getLogger("resource context is empty");
		String id=null;
		Metaset resourceset=this.find(metaset);
		if(resourceset!=null){
			// each resource gets its own copy of the template
			try {
				// If cloning fails, the stack trace is printed and the original template itself is
				// filled and registered.
				resourceset=(Metaset)resourceset.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
			initialize(resourceset,value);
			System.out.println(resourceset.toXML());
			// The sum can overflow and wrap negative; the array's hashCode comes from Object, so
			// it follows the array instance, not its contents.
			int idInt=metaset.getName().hashCode()+metaset.getNameSpace().hashCode()+value.hashCode();
			 id =Integer.toString(idInt);
			 this.resMap.addResource(resourceset, id);
		}
		return id;
		
	}
	
	public static void initialize(Metaset set, String[] value) {
		if(set.getChilds().size()!=value.length)
			Logger.getLogger("the value is mismatch");
		int i=0;
		Iterator iter=set.getChilds().iterator();
		while(iter.hasNext()){
		    Metaset element=(Metaset)iter.next();
		    // With three children and values {"a","b"}, the children get a, b, b; values beyond
		    // the child count are never read.
		    element.setValue(value[i]);
		    // extra children reuse the last value
		    if(i<(value.length-1))
		    	i++;
		}
	}
}
