/*
 * Value type naming a type by namespace and name; equals compares both fields and hashCode hashes
 * the "namespace/name" string, so equal objects hash alike.
 */
package org.beltavex.services.wsdl.model;

public class ServicesType {

	public ServicesType(String namespace, String name){
	    // Both parts must be non-null here, since equals dereferences them; the setters do not
	    // repeat this check.
	    if(namespace==null||name==null){
		 		 throw new RuntimeException("Namespace for Methodreturn can't be null");
	    }else{
			this.namespace = namespace;
			this.name = name;	    
		}
	}
	
	/** return class name
	 * @return
	 */
	public String getName() {
		return name;
	}
	
	public void setName(String name){
		this.name = name;
	}


	/** return namespace
	 * @return
	 */
	public String getNamespace() {
		return namespace;
	}
	
	public void setNamespace(String namespace){
		this.namespace = namespace;
	}
	
	private String namespace; 
	private String name;
	
	public boolean equals(Object o){
		if(o instanceof ServicesType)
			return ( namespace.equals(((ServicesType)o).namespace) 
					&& name.equals(((ServicesType)o).name));
		else 
			return false;
	}
	
	public int hashCode()
	{ 
	    // Example: namespace "urn:a" with name "B" hashes the string "urn:a/B".
	    return this.toString().hashCode();
	}

	
	public String toString(){
		StringBuffer b = new StringBuffer();
		b.append(namespace);
		b.append("/");
		b.append(name);
		return b.toString();
	}
}
