/*
 * Represents the btp:context message, which carries a superior identifier, one or more superior
 * addresses and whether the superior is an atom or a cohesion. Objects are built either from one
 * address and an identifier or by parsing an XElement. They are rendered back as an XElement by
 * toXml or as a Metaset by toServiceSet, and both emit the addresses first, then the identifier
 * and the type. The kind is kept as a single boolean, so any superior-type other than "cohesion"
 * reads back as "atom".
 */
package org.beltavex.services.transaction.messages;

import java.util.Vector;

import org.beltavex.metaset.Attribute;
import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;
import org.beltavex.services.transaction.util.TxUri;
import org.beltavex.services.transaction.util.XElement;
import org.beltavex.services.transaction.util.XHashtable;

public class Context extends Message {
    /**
     * Holds one entry when built from an address; the parsing constructor replaces it with
     * whatever pickAddrSet returns for the superior-address children.
     */
    private Vector supaddr_ = new Vector();
    private String supid_;
    private boolean atom_ = true;
    /**
     * An explicit transaction id. While it is null, getTransactionId derives one from the superior
     * identifier instead.
     */
    private String txId = null;
    
    public Context(String superiorAddr, String supid) {
        super("btp:context", 11 );
        supaddr_.addElement( new Address(superiorAddr) );
        supid_ = supid;
    }

    public Context(XElement el) {
        super(el, 11 );
        XHashtable h = el.toHashtable();
        
        // Child paths follow the element's own namespace prefix. With namespace "btp" the
        // identifier is looked up at "/" + name_ + "/btp:superior-identifier"; with no namespace
        // the prefix and its colon are dropped.
        String ns = el.getNamespace();
        ns = ns == null ? "" : (ns + ":");
        
        id_ = el.getAttribute("id");
        supid_ = pickString(h, "/" + name_ + "/" + ns + "superior-identifier");
        supaddr_ = pickAddrSet(h, "/" + name_ + "/" + ns + "superior-address");        
        
        // An absent superior-type child keeps the default of atom. A present one sets atom unless
        // its value is "cohesion" in any letter case.
        Object obj = h.getSingle( "/" + name_ + "/" + ns + "superior-type");
        if( obj != null ) 
            atom_ = ! obj.toString().equalsIgnoreCase( "cohesion" );     
    }    
    
    public String getSuperiorIdentifier() {
        return supid_;
    }

    public void setTransactionId( String txId ) {
        this.txId = txId;
    }
    
    /**
     * A value set through setTransactionId takes priority; otherwise the id is derived from supid_
     * on each call, so later changes to the identifier are reflected.
     */
    public String getTransactionId() {
        if( txId != null )
            return txId;
        return TxUri.getTransactionIdFromUri(supid_);
    }

    public String getSuperiorUrl() {
        int pos = supid_.indexOf( '#' );
        return pos <= 0 ? supid_ : supid_.substring(0, pos);
    }
    
    // anything other than "cohesion" is treated as "atom"
    public void setSuperiorType(String atomOrcohesion) {
        atom_ = ! atomOrcohesion.equalsIgnoreCase("cohesion");
    }
    
    public String getSuperiorType() {
        return atom_ ? "atom" : "cohesion";
    }
    
    public void setAtom( boolean atom ) {
        atom_ = atom;
    }
    
    public boolean isAtom() {
        return atom_;
    }
    
    public boolean isCohesion() {
        return ! atom_;
    }
    
    public void addSuperiorAddress(Address add) {
        if( supaddr_ == null)
            supaddr_ = new Vector();
        supaddr_.addElement(add);
    }
    
    public Vector getSuperiorAddresses() {
        return supaddr_;
    } 
    
    public int getSuperiorAddressesCount() {
        return supaddr_ == null ? 0 : supaddr_.size();
    }	
    
    /**
     * Positions at or past the end, or an absent list, give null instead of an exception.
     */
    public Address getSuperiorAddress( int pos) {
        if( supaddr_ == null || pos >= supaddr_.size() )
            return null;
        return (Address)supaddr_.elementAt(pos);
    }    
    
    public XElement toXml() {
        XElement el = new XElement("btp:context");
        if( id_ != null )
            el.addAttribute("id", id_);
        for( int i = 0; i < supaddr_.size(); i++ ) {
            XElement addr = new XElement("btp:superior-address");
            addr.addElement( ((Address)supaddr_.elementAt(i)).toXml() );
            el.addElement(addr);
        }
        el.addElement( new XElement("btp:superior-identifier", supid_));
        el.addElement( new XElement("btp:superior-type", atom_ ? "atom" : "cohesion" ));
        addQualifiers(el);
        addReplyAddress(el);
        return el;
    }

    /**
     * Builds the same structure as toXml, but as a Metaset, and leaves out the qualifiers and the
     * reply address.
     */
    public Metaset toServiceSet(){
    	Metaset con_s = new Metaset("btp:context");
    	if( id_ != null )
    		con_s.add(new Attribute(new QName("id"),id_));
    	
    	for( int i = 0; i < supaddr_.size(); i++ )
    	{
    		Metaset addr_s = new Metaset("btp:superior-address");
    		addr_s.add( ((Address)supaddr_.elementAt(i)).toServiceSet() );
    		con_s.add(addr_s);
    	}
    	
    	
    	Metaset superiorid_s = new Metaset(new QName("btp:superior-identifier"));
    	superiorid_s.setValue(supid_ );
    	con_s.add(superiorid_s);
    	
    	Metaset superiortype_s = new Metaset(new QName("btp:superior-type"));
    	superiortype_s.setValue(atom_ ? "atom" : "cohesion" );
    	con_s.add(superiortype_s);
    	
    	return con_s;   	
    }

    public static void main(String[] args){
    	Context ctx = new Context("sup-addr-203.0.113.7","supid1");
		ctx.setSuperiorType("cohesion");
		System.out.println(ctx.toXml().toString());
		System.out.println("测试打印");
		// Reparses the serialized context, so the second printout shows whether the cohesion type
		// and the address survive the round trip.
		ctx = new Context(ctx.toXml());
		System.out.println(ctx.toXml().toString());
		Metaset st = ctx.toServiceSet();
		System.out.print(st.filter(".\\btp:superior-address").toXML().toString());
    }
}
