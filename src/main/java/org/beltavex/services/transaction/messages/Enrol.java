/*
 * Represents the btp:enrol message, carrying superior and inferior identifiers, a
 * response-requested flag and a list of inferior addresses. Parsing uses child paths derived from
 * the element's namespace prefix. toXml writes, in order, the superior identifier, the flag, each
 * inferior address, the inferior identifier, then qualifiers, target and reply addresses. The
 * address list is created lazily, so it may be null until an address is added or parsed.
 */
package org.beltavex.services.transaction.messages;

import java.util.Vector;

import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

public class Enrol extends Message {
    private boolean responseRequested_ = false;
    private String superiorIdentifier_ = null;
    private String inferiorIdentifier_ = null;
    /**
     * Package-private and lazily created; the count and index accessors treat null as an empty
     * list.
     */
    Vector inferioraddr_ = null;
    private String compensationAddress = null;
    
    public Enrol() {
        super("btp:enrol", 14);
    }
    
    public Enrol(XElement el) {
        super(el, 14);
  
        String ns = el.getNamespace();
        ns = ns == null ? "" : (ns + ":");
        
        XHashtable h = el.toHashtable();
        id_ = el.getAttribute("id");

        // An absent flag stays false. A present one turns on for any value except "false" in any
        // letter case, so "no" reads as true.
        Object obj = h.getSingle("/" + name_ + "/"
            + ns + "response-requested");
        if( obj != null )
            responseRequested_ = ! obj.toString().equalsIgnoreCase( "false" );
        superiorIdentifier_ = pickString(h, "/" + name_ + "/"
                + ns + "superior-identifier");
        inferiorIdentifier_ = pickString(h, "/" + name_ + "/"
			+ ns + "inferior-identifier");
        // Replaces the list with whatever pickAddrSet returns for the inferior-address children.
        inferioraddr_ = pickAddrSet(h, "/" + name_ + "/" + ns
                 + "inferior-address"); 
    }    

    public void setResponseRequested(boolean response) {
        responseRequested_ = response;
    }

    public boolean getResponseRequested() {
        return responseRequested_;
    }

    public void setSuperiorIdentifier(String uri) {
        superiorIdentifier_ = uri;
    }

    public String getSuperiorIdentifier() {
        return superiorIdentifier_;
    }

    public void setInferiorIdentifier(String uri) {
        inferiorIdentifier_ = uri;
    }

    public String getInferiorIdentifier() {
        return inferiorIdentifier_;
    }

    public XElement toXml() {
        XElement el = new XElement("btp:enrol");
        if( id_ != null )
            el.addAttribute("id", id_);
        el.addElement( new XElement("btp:superior-identifier", superiorIdentifier_));
        el.addElement( new XElement("btp:response-requested", responseRequested_ ? "true" : "false")  );
        // Resolves to the protected XElement overload below rather than the public Address one,
        // because the argument is an XElement.
        addInferiorAddress(el);
        el.addElement( new XElement("btp:inferior-identifier", inferiorIdentifier_));
        addQualifiers(el);
        addTargetAddress(el);
        addReplyAddress(el);
        return el;
    }    
    
	/**
	 * Creates the list on first use, so the count accessor goes from 0 to 1 after the first call.
	 */
	public void addInferiorAddress(Address add) {
		if (inferioraddr_ == null)
			inferioraddr_ = new Vector();
		inferioraddr_.addElement(add);
	}

	public Vector getInferiorAddresses() {
		return inferioraddr_;
	}
	
	
	 public int getInferiorAddressesCount()
	    {
	        return inferioraddr_ == null ? 0 : inferioraddr_.size();
	    }	
	    
	    /**
	     * Positions at or past the end, or no list at all, give null rather than an exception.
	     */
	    public Address getInferiorAddress( int pos)
	    {
	        if( inferioraddr_ == null || pos >= inferioraddr_.size() )
	            return null;
	        return (Address)inferioraddr_.elementAt(pos);
	    }  
	    
	/**
	 * Wraps each address's XML in its own btp:inferior-address element, in list order. When there
	 * is no list, nothing is added.
	 */
	protected void addInferiorAddress(XElement el) {
		if (inferioraddr_ != null)
			for (int i = 0; i < inferioraddr_.size(); i++) {
				XElement inf = new XElement("btp:inferior-address");
				inf.addElement(((Address) inferioraddr_.elementAt(i)).toXml());
				el.addElement(inf);
			}
	}
    public void setCompensationAddress( String addr )
    {
    	this.compensationAddress = addr;
    }
    
    public String getCompensationAddress()
    {
    	return this.compensationAddress;
    }
    
    
    public static void main( String[] args ) {
        Enrol obj = new Enrol();
        obj.setSuperiorIdentifier( "http://www.sample-host.example:8080/superiorid");
        obj.setResponseRequested( false );
        obj.setInferiorIdentifier( "http://www.sample-host.example:8080/inferiorid");
        obj.addInferiorAddress(new Address("inferriorAddress1"));
        obj.addInferiorAddress(new Address("inferriorAddress2"));
        System.out.println( obj.toString() );
        
        // The reparsed copy should list both addresses in the order they were added.
        obj = new Enrol( obj.toXml() );        
        System.out.println( obj.toString() );
    }
      
}
