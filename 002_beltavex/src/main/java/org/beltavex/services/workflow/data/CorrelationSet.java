package org.beltavex.services.workflow.data;

public class CorrelationSet {
    /**
     * Calling this always throws java.lang.Error, whatever csname and varname hold, including
     * null. A caller's catch (Exception) does not stop it, and nothing is stored.
     */
    public void setCorrelationSetFromVar(String csname,String varname) {
    	throw new Error("Unresolved compilation problems: \n"
    		+ "\tMetaset cannot be resolved to a type\n"
    		+ "\tThe method getCorrelationSet(String) is undefined for the type CorrelationSet\n"
    		+ "\tAttribute cannot be resolved to a type\n"
    		+ "\tAttribute cannot be resolved to a type\n");
    }
}
