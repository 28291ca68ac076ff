package org.beltavex.services.workflow.data;

import java.util.logging.Logger;

/**
 * Every method in this class throws java.lang.Error on each call, for any arguments, including
 * null names, an empty part name or any partNo.
 */
public class Variable {
    private static Logger log;
	public String getVarPartValue(String varName,String partName) {
		throw new Error("Unresolved compilation problems: \n"
			+ "\tMetaset cannot be resolved to a type\n"
			+ "\tThe method getVar(String) is undefined for the type Variable\n"
			+ "\tMetaset cannot be resolved to a type\n"
			+ "\tsm cannot be resolved\n");
	}
	/**
	 * This overload picks the part by its position instead of its name. Like the String form, it
	 * never returns a value and always throws Error.
	 */
	public String getVarPartValue(String varName,int partNo) {
		throw new Error("Unresolved compilation problems: \n"
			+ "\tMetaset cannot be resolved to a type\n"
			+ "\tThe method getVar(String) is undefined for the type Variable\n"
			+ "\tMetaset cannot be resolved to a type\n"
			+ "\tMetaset cannot be resolved to a type\n");
	}
	public void setVarPartValue(String varName,String partName,String value) {
		throw new Error("Unresolved compilation problems: \n"
			+ "\tMetaset cannot be resolved to a type\n"
			+ "\tThe method getVar(String) is undefined for the type Variable\n"
			+ "\tMetaset cannot be resolved to a type\n");
	}
	/**
	 * No value is ever written for any input. The Error is not an Exception, so catch (Exception)
	 * blocks let it pass through.
	 */
	public void setVarPartValue(String varName,int partNo,String value) {
		throw new Error("Unresolved compilation problems: \n"
			+ "\tMetaset cannot be resolved to a type\n"
			+ "\tThe method getVar(String) is undefined for the type Variable\n"
			+ "\tMetaset cannot be resolved to a type\n"
			+ "\tMetaset cannot be resolved to a type\n");
	}
}
