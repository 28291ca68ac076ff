/*
 * Models the btp:confirmed message and converts between its fields and an XElement tree in both
 * directions. The XElement constructor reads values through fixed "/btp:confirmed/..." paths of
 * the element's hashtable view. toXml writes the same child names back, so an object parsed from a
 * toXml result gets the identifiers and flag again, as main shows. Only children carrying the
 * literal btp prefix are matched when parsing.
 */
package org.beltavex.services.transaction.messages;

import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

public class Confirmed  extends Message {
    /**
     * Defaults to true. The parser clears it only when a default-is-cancel child is present and
     * holds "false" in any letter case, so a value such as "no" still reads as true.
     */
    private boolean confirmedReceived_ = true;
    private String superiorIdentifier_ = null;
    private String inferiorIdentifier_ = null;
    
    public Confirmed() {
        super("btp:confirmed", 7);
    }
    
    public Confirmed(XElement el) {
        super(el, 7);
  
        // Each lookup that returns null leaves the field's initial value, so missing children keep
        // true, null and null.
        XHashtable h = el.toHashtable();
        id_ = el.getAttribute("id");
        
        Object obj = h.getSingle("/btp:confirmed/btp:default-is-cancel");
        if( obj != null )
            confirmedReceived_ = ! obj.toString().equalsIgnoreCase( "false" );

        obj = h.getSingle("/btp:confirmed/btp:superior-identifier");        
        if( obj != null ) 
            superiorIdentifier_ = obj.toString();
        obj = h.getSingle("/btp:confirmed/btp:inferior-identifier");        
        if( obj != null ) 
            inferiorIdentifier_ = obj.toString();        
    }    

    public void setConfirmedReceived(boolean response) {
        confirmedReceived_ = response;
    }

    public boolean getConfirmedReceived() {
        return confirmedReceived_;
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
        XElement el = new XElement("btp:confirmed");
        if( id_ != null )
            el.addAttribute("id", id_);
        el.addElement( new XElement("btp:superior-identifier", superiorIdentifier_));
        el.addElement( new XElement("btp:inferior-identifier", inferiorIdentifier_));
        // The flag is written under default-is-cancel, the same child the XElement constructor
        // reads it from, so "false" survives a round trip.
        el.addElement( new XElement("btp:default-is-cancel", confirmedReceived_ ? "true" : "false")  );
        addQualifiers(el);
        addTargetAddress(el);
        addSenderAddress(el);
        return el;
    }    
    
    
    /**
     * The object is built without an id, so toXml emits no id attribute and the parsed copy's id_
     * comes from a missing attribute.
     */
    public static void main( String[] args ) {
        Confirmed obj = new Confirmed();
        obj.setSuperiorIdentifier( "http://www.sample-host.example:8080/superiorid");
        obj.setInferiorIdentifier( "http://www.sample-host.example:8080/inferiorid");
        obj.setConfirmedReceived(false);
        System.out.println( obj.toString() );
        
        obj = new Confirmed( obj.toXml() );
        System.out.println( obj.toString() );
    }
    
    
}
