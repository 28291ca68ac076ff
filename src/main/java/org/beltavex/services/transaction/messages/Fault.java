/*
 * Represents the btp:fault message: superior and inferior identifiers, a fault type, and optional
 * fault data and text. The public FAULT_ strings name types that callers can pass as ftype or to
 * setFaultType; nothing here checks a type against them. Parsing reads fixed "/btp:fault/..."
 * paths, and each absent child keeps its field's default. toXml always writes the identifiers and
 * the type, but writes data and text only when they are set.
 */
package org.beltavex.services.transaction.messages;

import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

public class Fault extends Message {
    private String superiorIdentifier_ = null;
    private String inferiorIdentifier_ = null;
    /**
     * Initial type. It is kept by the no-argument constructor, by the three-argument one when
     * ftype is null, and by parsing when no fault-type child exists.
     */
    private String faultType_ = "general";
    private String faultText_ = null;
    private String faultData_ = null;    
    public static String FAULT_CommunicationFailure = "CommunicationFailure";
	public static String FAULT_DuplicateInferior = "DuplicateInferior";
	public static String FAULT_General = "General";
	public static String FAULT_InvalidDecider = "InvalidDecider";
	public static String FAULT_InvalidInferior = "InvalidInferior";
	public static String FAULT_InvalidSuperior = "InvalidSuperior";
	public static String FAULT_StatusRefused = "StatusRefused";
	public static String FAULT_InvalidTerminator = "InvalidTerminator";
	public static String FAULT_UnknownParameter = "UnknownParameter";
	public static String FAULT_UnkownTransaction = "UnkownTransaction";
	public static String FAULT_UnsupportedQualifier = "UnsupportedQualifier";
	public static String FAULT_WrongState = "WrongState";
	public static String FAULT_Redirect = "Redirect";  
    
    public Fault() {
        super("btp:fault", 16);
    }
    
    /**
     * Arguments come in type, data, text order. For example, new Fault(FAULT_WrongState, null,
     * "bad state") gives type "WrongState", no data and the text "bad state".
     */
    public Fault(String ftype, String fdata, String ftext) {
        super("btp:fault", 16);
        if( ftype != null )
            faultType_ = ftype;
        faultText_ = ftext;
        faultData_ = fdata;
    }
    
    public Fault(XElement el) {
        super(el, 16);
  
        XHashtable h = el.toHashtable();
        id_ = el.getAttribute("id");
        
        // Each getSingle result of null skips its assignment, so absent children leave the values
        // from the field declarations.
        Object obj = h.getSingle("/btp:fault/btp:superior-identifier");        
        if( obj != null ) 
            superiorIdentifier_ = obj.toString();
        obj = h.getSingle("/btp:fault/btp:inferior-identifier");        
        if( obj != null ) 
            inferiorIdentifier_ = obj.toString();
        obj = h.getSingle("/btp:fault/btp:fault-type");        
        if( obj != null ) 
            faultType_ = obj.toString();        
        obj = h.getSingle("/btp:fault/btp:fault-text");        
        if( obj != null ) 
            faultText_ = obj.toString();            
        obj = h.getSingle("/btp:fault/btp:fault-data");        
        if( obj != null ) 
            faultData_ = obj.toString();          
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
    
    public void setFaultText( String text) {
        faultText_ = text;
    }

    public String getFaultText() {
        return faultText_;
    }    
    
    public void setFaultType(String type) {
        faultType_ = type;
    }
    
    public String getFaultType() {
        return faultType_;
    }    
    
    public void setFaultData( String data) {
        faultData_ = data;
    }
    
    public String getFaultData() {
        return faultData_;
    }      
    
    public XElement toXml() {
        XElement el = new XElement("btp:fault");
        if( id_ != null )
            el.addAttribute("id", id_);
        el.addElement( new XElement("btp:superior-identifier", superiorIdentifier_));
        el.addElement( new XElement("btp:inferior-identifier", inferiorIdentifier_));
        el.addElement( new XElement("btp:fault-type", faultType_ ));
        // Optional children are written only when set, so a Fault with no data or text parses back
        // with both still null.
        if( faultData_ != null)
            el.addElement( new XElement("btp:fault-data", faultData_ ));
        if( faultText_ != null )
            el.addElement( new XElement("btp:fault-text", faultText_ ));
        // Only the target address follows the qualifiers; no sender address is written for this
        // message.
        addQualifiers(el);
        addTargetAddress(el);
        return el;
    }   
    
    /**
     * Builds a fault with the default type, so its XML carries "general" and the parsed copy reads
     * that value back.
     */
    public static void main( String[] args ) {
        System.out.println( "===== Build fault" );
        Fault obj = new Fault();
        obj.setSuperiorIdentifier( "http://www.sample-host.example:8080/superiorid");
        obj.setInferiorIdentifier( "http://www.sample-host.example:8080/inferiorid");
        obj.setFaultData("fault data");
        obj.setFaultText( "...string data...");
        System.out.println( obj.toString() );
        
        System.out.println( "===== Extract fault" );
        obj = new Fault( obj.toXml() );
        System.out.println( obj.toString() );
    }
    
}
