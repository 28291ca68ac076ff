/*
 * Represents the btp:context-reply message, which answers with a superior identifier, an optional
 * inferior identifier and a completion status. Parsing resolves child paths against the element's
 * namespace prefix. toXml and toServiceSet emit the same three children in the same order; only
 * the XElement form also carries qualifiers and a target address.
 */
package org.beltavex.services.transaction.messages;

import org.beltavex.metaset.Attribute;
import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;
import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

public class ContextReply extends Message { 
    /**
     * Completion-status values. The constructors store whatever string they are given without
     * checking it against these.
     */
    public static String ContextReply_completed = "completed";
    public static String ContextReply_incomplete = "incomplete";
    public static String ContextReply_related = "related";
    public static String ContextReply_repudiated = "repudiated";        
    
    private String supid_;
    private String completion_;
    /**
     * Not set by the two-argument constructor, so it stays null until setInferiorId or parsing
     * supplies it.
     */
    private String inferiorId = null;

    public ContextReply(String supid, String compl) {
        super("btp:context-reply", 12);
        supid_ = supid;
        completion_ = compl;
    }    
    
    public ContextReply(XElement el) {
        super(el, 12);
         
        String ns = el.getNamespace();
        ns = ns == null ? "" : (ns + ":");
        
        XHashtable h = el.toHashtable();
        id_ = el.getAttribute("id");
        // With namespace "btp" this reads "/" + name_ + "/btp:inferior-identifier"; with no
        // namespace the prefix and its colon are dropped.
        inferiorId = pickString(h, "/" + name_ + "/"
			+ ns + "inferior-identifier");
        supid_ = pickString(h, "/" + name_ + "/" + ns + "superior-identifier");
        completion_ = pickString(h, "/" + name_ + "/"
                + ns + "completion-status");        
    }    
    
    public String getSuperiorIdentifier() {
        return supid_;
    }    
    
    public String getCompletionStatus() {
        return completion_;
    }    
    
    public void setInferiorId( String infId ) {
    	this.inferiorId = infId;
    }
    
    public String getInferiorId()
	{
		return inferiorId;
	}
    
    public XElement toXml() {
        XElement el = new XElement("btp:context-reply");
        if( id_ != null )
            el.addAttribute("id", id_);
        // The inferior identifier child is added even when it was never set.
        el.addElement(new XElement("btp:inferior-identifier", this.inferiorId));
        el.addElement( new XElement("btp:superior-identifier", supid_));
        el.addElement( new XElement("btp:completion-status", completion_));
        addQualifiers(el);
        addTargetAddress(el);
        return el;
    }    
    
    public static void main(String[] args) {
        ContextReply obj = new ContextReply("supid1", "completed");
        System.out.println( obj.toXml().toString() );
    }

	/**
	 * Mirrors toXml as a Metaset tree, with the id as an attribute, but has no qualifiers or
	 * target address.
	 */
	public Metaset toServiceSet() {
		Metaset conp_s = new Metaset("btp:context-reply");
		if( id_ != null )
			conp_s.add(new Attribute(new QName("id"), id_));
		Metaset InfId_s = new Metaset(new QName("btp:inferior-identifier"));
		InfId_s.setValue(this.inferiorId);
		conp_s.add(InfId_s);
		Metaset supId_s = new Metaset(new QName("btp:superior-identifier"));
		supId_s.setValue(supid_);
		conp_s.add(supId_s);
		Metaset coms_s = new Metaset(new QName("btp:completion-status"));
		coms_s.setValue(completion_);
		conp_s.add(coms_s);
		return conp_s;
	}

    
    
}
