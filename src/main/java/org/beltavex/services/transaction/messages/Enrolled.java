/*
 * Represents the btp:enrolled message, which holds only an inferior identifier. The XElement
 * constructor reads it from "/btp:enrolled/btp:inferior-identifier". toXml writes it back with
 * qualifiers, target and sender addresses, and main rebuilds the object from its own toXml output.
 */
package org.beltavex.services.transaction.messages;

import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

public class Enrolled extends Message {
    private String inferiorIdentifier_ = null;
    
    public Enrolled() {
        super("btp:enrolled", 15);
    }
    
    public Enrolled(XElement el) {
        super(el, 15);
  
        XHashtable h = el.toHashtable();
        id_ = el.getAttribute("id");
        
        // A missing child gives null, leaving the field null.
        Object obj = h.getSingle("/btp:enrolled/btp:inferior-identifier");        
        if( obj != null ) 
            inferiorIdentifier_ = obj.toString();
    }    

    public void setInferiorIdentifier(String uri) {
        inferiorIdentifier_ = uri;
    }

    public String getInferiorIdentifier() {
        return inferiorIdentifier_;
    }
    
    public XElement toXml() {
        XElement el = new XElement("btp:enrolled");
        if( id_ != null )
            el.addAttribute("id", id_);
        // Added even when the identifier is unset.
        el.addElement( new XElement("btp:inferior-identifier", inferiorIdentifier_));
        addQualifiers(el);
        addTargetAddress(el);
        addSenderAddress(el);
        return el;
    }   
    
    
    /**
     * Prints the built object, then the one parsed back from its XML, so the two can be compared.
     */
    public static void main( String[] args ) {
        System.out.println( "===== Build enrolled" );
        Enrolled obj = new Enrolled();
        obj.setInferiorIdentifier( "http://www.sample-host.example:8080/inferiorid");
        System.out.println( obj.toString() );
        
        System.out.println( "===== Extract enrolled" );
        obj = new Enrolled( obj.toXml() );
        System.out.println( obj.toString() );
    }
    
}
