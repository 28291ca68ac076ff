/*
 * Builds an in-memory XML-like tree and renders it as indented text or flattens it into path-keyed
 * values. Each element holds an XName, optional leaf text, lazily created attributes and children
 * in an XVector keyed as "name[n]". addElement(path, ...) walks slash paths from this node,
 * creating missing non-leaf nodes on the way. toString(int) renders children four spaces deeper
 * per level, and toHashtable turns the tree into an XHashtable keyed by slash paths.
 */
package org.beltavex.services.transaction.util;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

public class XElement
{
    /**
     * Only toString() emits this prefix, and only when hasheader_ is true.
     */
    String xmlheader_ = "<?xml version=\"1.0\" encoding=\"gb2312\"?>\n";
    boolean hasheader_ = false;
    XName name_;
    /**
     * Stays -1 unless the constructor name had a numeric "[n]" suffix.
     */
    int index_=-1;
    /**
     * Children keyed by "name[n]", in insertion order for rendering.
     */
    XVector nodes_;
    Hashtable attributes_ = null;
    /**
     * A non-null value makes this element a leaf, and then its children are neither rendered nor
     * flattened.
     */
    String leafvalue_ = null;
    
    public XElement()
    {
    	nodes_ = new XVector();
        // normalize strips a leading "/document", so paths may start with this default root name.
        name_ = new XName("document");
    }

    public XElement(String name)
    {
    	nodes_ = new XVector();
        name_ = new XName(toTagName(name));
    }
    public XElement(String name, String value)
    {
    	nodes_ = new XVector();
        name_ = new XName(toTagName(name));
        leafvalue_ = value;
    }
    public void setHeader(boolean h){
        hasheader_= h;
    }
    public String getName()
    {
        return name_.toString();
    }
    public String getLocalName()
    {
        return name_.getName();
    }

    public String getNamespace()
    {
        return name_.getNamespace();
    }

    public void setValue(String value)
    {
        leafvalue_ = value;
    }

    public String getValue()
    {
        return leafvalue_;
    }
    //解析 name[n] 形式的名称，记录索引n
    private String toTagName(String nm){
    	// The index is read up to the last character of the trimmed name: "item[3]" gives "item"
    	// with index_ 3, and "item[x]" gives "item" with index_ -1.
    	int p = nm.indexOf("[");
    	if(p>=0)
    	{
    		String ret = nm.substring(0,p);
    		try
    		{
    			index_ = Integer.parseInt(nm.substring(p+1,nm.trim().length()-1));
    		}
    		catch(NumberFormatException ne){
    			index_ = -1;
    		}
    		return ret;
    	}
    	else
    		return nm;
    }
    public boolean isLeaf()
    {
        return leafvalue_ != null;
    }

    public int getIndex(){
        return index_;
    }

    public void addAttribute(String attname, String attval)
    {
        if(attributes_ == null)
            attributes_ = new Hashtable();
        attributes_.put(attname,attval);
    }
    public String getAttribute(String attname){
        if(attributes_ == null)
            return null;
        return (String)attributes_.get(attname);
    }
    public XElement addElement(XElement e)
    {
        if(e == null)
            return null;
        int pos;
        String nm = e.getName();
        // A positive index carried by e is used as is; otherwise the bare name is looked up in
        // nodes_ and its position plus one is used, falling back to 1 when the lookup gives -1.
        if((pos=e.getIndex())<=0){
            pos = nodes_.getIndex(nm)+1;
            if(pos <=0)
                pos =1;
        }
        nm = new StringBuffer().append(nm).append("[").append(pos).append("]").toString();
        // XVector.put appends e and points the key at it; a repeated key is re-pointed at the
        // newest child while the older one stays in the rendering order.
        nodes_.put(nm, e);
        return e;
    }
    public XElement getElement(String localname)
    {
        // A name without a trailing "]" is looked up as its first occurrence, so "author" finds
        // "author[1]".
        if(localname.endsWith("]")){
            return (XElement)nodes_.get(localname);
        }
        else
            return (XElement)nodes_.get(new StringBuffer().append(localname).append("[1]").toString());
    }
    public int getNodeCount(){return nodes_==null?0:nodes_.size();}
    public XVector getNodes(){return nodes_;}
    public boolean addElement(String path, XElement e, boolean reuse)
    {
        path = normalize(path);
        StringTokenizer st = new StringTokenizer(path, "/");
        XElement curnode = this;
        XElement prevnode;
        while (st.hasMoreTokens())
        {
            // A token may carry "[n]", which new XElement(nm) turns into the child's index.
            String nm = st.nextToken().trim();
            prevnode = curnode;

            curnode = curnode.getElement(
                            	nm);           
           
            if (curnode == null)
            { //不存在，必须添加到上一结点
                curnode = prevnode.addElement(
                		new XElement(nm)
                		);
                //产生新结点
            }

            else if(curnode.isLeaf())
            	return false;
            else 
            	if(!reuse)
            	{
            		// Without reuse, a fresh sibling with the same name is created and descended
            		// into instead of the existing node.
            		curnode = prevnode.addElement(
            				new XElement(nm)
            				);
            	}
                       
        }
        if(curnode != null)
        	curnode.addElement(e); //添加本结点和所有子结点
        return true;
    }

    public boolean addElement(String elname, String val){
        String path = elname;
        String tagname = path;
        // "a/b/c" becomes path "a/b" with tag "c"; both "/c" and "c" become path "/" with tag "c",
        // which attaches the leaf to this element.
        int di = path.lastIndexOf("/");
        if(di >=0){
            tagname = path.substring(di+1);
            path  = di==0?"/":path.substring(0,di);
        }
        else
            path = "/";
        return addElement(path,new XElement(tagname,val), true);
    }
    public String normalize(String path){
        path = path.trim();
        if(path.equals("/document") || path.startsWith("/document/")){
            // Drops the 9 characters of "/document".
            path = path.substring(9).trim();
        }
        if(path.equals("/"))
            return "/";
        StringBuffer np = new StringBuffer();

        if(path.startsWith("/"))
            np.append("/");
        // StringTokenizer skips empty segments, so " /document/ a // b " normalizes to "/a/b".
        StringTokenizer st = new StringTokenizer(path,"/");
        String elname;
        boolean first = true;
        while(st.hasMoreTokens()){
            if(!first)
                np.append("/");
            first = false;
            elname = st.nextToken().trim();
            np.append(elname);
        }
        return np.toString();
    }

    public String toString()
    {
        return new StringBuffer()
        		.append(hasheader_?xmlheader_:"")
        		.append(  toString(0)).toString();
    }
    private String indent(int indent){
        if(indent <=0)
            return "";
        StringBuffer buf = new StringBuffer();
        for(int i =0;i<indent;i++)
            buf.append(" ");
        return buf.toString();
    }
    protected String toString(int indent)
    {
        StringBuffer buf = new StringBuffer(new StringBuffer().append(this.indent(indent)).append("<").append(getName()).toString());
        if (attributes_ != null)
        {
            // Attributes come out in Hashtable iteration order as key="value".
            Iterator keys = attributes_.keySet().iterator();
            while (keys.hasNext()) {
                Object key = keys.next();
                buf.append(new StringBuffer().append(" ").append(key.toString()).append("=\"").append(attributes_.get(key)).append("\"").toString());
            }
        }
        buf.append(">");
        if (isLeaf()){
            // A leaf closes on the same line as its opening tag.
            buf.append(new StringBuffer().append(leafvalue_).append("</").append(getName()).append(">").toString());
        }else{
            for (int i = 0; i < nodes_.size(); ++i) {
                buf.append(new StringBuffer().append("\n").append(((XElement)nodes_.elementAt(i)).toString(indent+4)).toString());
            }
            // A non-leaf closes on its own line even with no children, giving "<a>" and "</a>" on
            // two lines.
            buf.append(new StringBuffer().append("\n").append(this.indent(indent)).append("</").append(getName()).append(">").toString());
        }
        return buf.toString();
    }
    public XHashtable toHashtable()
    {
    	return toHashtable(false);
    }
    public XHashtable toHashtable(boolean local)
    {
        XHashtable h = new XHashtable();
        if(isLeaf()){
            // With local true the namespace prefix is dropped from every key segment.
            h.put(new StringBuffer().append("/").append(local?getLocalName():getName()).toString(),this.getValue());
        }
        else {
	        fillHashTable(h,new StringBuffer().append("/").append(local?getLocalName():getName()).toString(), this, local);
        }
        return h;
    }
    private void fillHashTable(XHashtable h, String basename, XElement e,
				boolean local) {
		XVector nodes = e.getNodes();
        for(int i=0; i<nodes.size();i++){
        	XElement node =(XElement) nodes.elementAt(i);
            if(node.isLeaf()){
                h.put(new StringBuffer().append(basename).append("/").append(local?node.getLocalName():node.getName()).toString(),
                        node.getValue());
            }
            else{
            	XVector v = node.getNodes();
            	// Each grandchild element is stored under the child's own path before the
            	// recursion descends into it; XHashtable.put appends, so repeated paths gather all
            	// their values in one Vector.
            	for(int j=0; v!=null&&j<v.size();j++)
                h.put(new StringBuffer().append(basename).append("/").append(local?node.getLocalName():node.getName()).toString(),(XElement) v.elementAt(j));
            	fillHashTable(h, new StringBuffer().append(basename).append("/").append(local?node.getLocalName():node.getName()).toString(), node, local);
            }
        }
		
	}
	public static void main(String args[])
    {
        XElement book = new XElement("book");
        XElement author = new XElement("author");
        XElement name = new XElement("name", "yr");

        book.addElement(author);
        author.addElement(name);
        System.err.println(book.toString());

        // With reuse false a second "author" is created and "author[1]" now points to it, so the
        // following "author/title" also lands under that new author.
        book.addElement("/author",new XElement("年龄","24"),false);
        book.addElement("author/title","titleVlaue");

        System.err.println("添加元素之后");
        System.err.println(book.toString());
        
        XHashtable hh = book.toHashtable();
        System.err.println(hh);
    }
}
