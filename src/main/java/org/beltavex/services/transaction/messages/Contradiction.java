/*
 * Represents the btp:contradiction message, whose only field of its own is the inferior
 * identifier. The XElement constructor reads it from a fixed path. toXml writes it back along with
 * qualifiers, target and sender addresses, and main rebuilds the object from its own toXml output.
 */
package org.beltavex.services.transaction.messages;

import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

public class Contradiction extends Message { 
    private String inferiorIdentifier_ = null;
    
    public Contradiction() {
        super("btp:contradiction", 13);
    }
    
    public Contradiction(XElement el) {
        super(el, 13);
  
        XHashtable h = el.toHashtable();
        id_ = el.getAttribute("id");
        
        // A missing child returns null and leaves the identifier null.
        Object obj = h.getSingle("/btp:contradiction/btp:inferior-identifier");        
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
        XElement el = new XElement("btp:contradiction");
        if( id_ != null )
            el.addAttribute("id", id_);
        // The child is added whether or not the identifier has been set.
        el.addElement( new XElement("btp:inferior-identifier", inferiorIdentifier_));
        addQualifiers(el);
        addTargetAddress(el);
        addSenderAddress(el);
        return el;
    }    
    
    
    public static void main( String[] args ) {
        System.out.println( "===== Build contradiction" );
        Contradiction obj = new Contradiction();
        obj.setInferiorIdentifier( "http://www.sample-host.example:8080/inferiorid");
        System.out.println( obj.toString() );
        
        System.out.println( "===== Extract contradiction" );
        obj = new Contradiction( obj.toXml() );
        System.out.println( obj.toString() );
    }
    
    
}
