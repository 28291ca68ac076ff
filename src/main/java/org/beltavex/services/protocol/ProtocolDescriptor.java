package org.beltavex.services.protocol;

/**
 * A plain mutable bean; every field is null until it is set.
 */
public class ProtocolDescriptor {
	
	
    /**
     * Creates a new instance of ProtocolDescriptor.
     */
	public ProtocolDescriptor(){ }
	
    /**
     * Gets the name of this protocol.
     *
     * @return the name of this protocol
     */
	public String getName(){ return ( name ); }
    
    /**
     * Sets the name of this protocol.
     *
     * @param name the protocol name to set
     */
	public void setName(String name){ this.name = name; }

    /**
     * Gets the description for this protocol.
     *
     * @return the description for this protocol
     */
	public String getDescription(){ return ( description ); }
	
    /**
     * Sets the description for this protocol
     *
     * @param description the description to set
     */
	public void setDescription(String description){ this.description = description; }

    /**
     * Gets the version of this protocol.
     *
     * @return the version of this protocol.
     */
	public String getVersion(){ return ( version ); }
	
    /**
     * Sets the version for this protocol.
     *
     * @param version the version to set
     */
	public void setVersion(String version){ this.version = version; }
	
	//= Instance Variables ==========================================================================
	private String name;
	/**
	 * The version is kept as a free-form string; nothing here parses or compares it.
	 */
	private String version;
	private String description;
}
