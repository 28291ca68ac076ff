/*
 * Represents the btp:hazard message: superior and inferior identifiers, a hazard level and
 * free-form hazard information. The XElement constructor reads each value from a fixed
 * "/btp:hazard/..." path and keeps the field's default when a child is absent. toXml writes all
 * four children, then qualifiers, target and sender addresses. main builds one with level
 * "possible" and rebuilds it from its XML.
 */
package org.beltavex.services.transaction.messages;

import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

public class Hazard extends Message {
    /**
     * The level used when neither setLevel nor a parsed btp:level child supplies one.
     */
    private String level_ = "mixed";
    private String superiorIdentifier_ = null;
    private String inferiorIdentifier_ = null;
    private String hazardInfo = null;
    
    public Hazard() {
        super("btp:hazard", 17);
    }
    
    public Hazard(XElement el) {
        super(el, 17);
  
        XHashtable h = el.toHashtable();
        id_ = el.getAttribute("id");
        
        // An absent level child keeps "mixed" rather than clearing the level to null.
        Object obj = h.getSingle("/btp:hazard/btp:level");        
        if( obj != null ) 
            level_ = obj.toString();
        obj = h.getSingle("/btp:hazard/btp:superior-identifier");        
        if( obj != null ) 
            superiorIdentifier_ = obj.toString();
        obj = h.getSingle("/btp:hazard/btp:inferior-identifier");        
        if( obj != null ) 
            inferiorIdentifier_ = obj.toString();     
        // The XML child is named hazard-information, while the field and its accessors use
        // hazardInfo.
        obj = h.getSingle("/btp:hazard/btp:hazard-information");        
        if( obj != null ) 
            hazardInfo = obj.toString();         
    }    

    public void setLevel( String level) {
        level_ = level;
    }

    public String getLevel() {
        return level_;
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
    
    /**
     * Returns the value given to setHazardInfo or parsed from the hazard-information child, and
     * null otherwise.
     */
    public String geHazardInfo(){
    	return hazardInfo;
    }
    
    public void setHazardInfo( String info )
    {
    	this.hazardInfo = info;
    }
    
    public XElement toXml() {
        XElement el = new XElement("btp:hazard");
        if( id_ != null )
            el.addAttribute("id", id_);
        el.addElement( new XElement("btp:superior-identifier", superiorIdentifier_));
        el.addElement( new XElement("btp:inferior-identifier", inferiorIdentifier_));
        el.addElement( new XElement("btp:level", level_ ));
        // Written unconditionally, even when no information was set; the level, by contrast,
        // always has a value from its default.
        el.addElement( new XElement("btp:hazard-information", hazardInfo ));
        addQualifiers(el);
        addTargetAddress(el);
        addSenderAddress(el);
        return el;
    } 
    
    
    public static void main( String[] args ) {
        System.out.println( "===== Build hazard" );
        Hazard obj = new Hazard();
        obj.setSuperiorIdentifier( "http://www.sample-host.example:8080/superiorid");
        obj.setInferiorIdentifier( "http://www.sample-host.example:8080/inferiorid");
        obj.setLevel("possible");
        System.out.println( obj.toString() );
        
        System.out.println( "===== Extract hazard" );
        obj = new Hazard( obj.toXml() );
        System.out.println( obj.toString() );
    }
    
}
