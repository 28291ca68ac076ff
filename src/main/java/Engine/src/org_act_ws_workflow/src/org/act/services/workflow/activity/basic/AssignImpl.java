/*
 * AssignImpl declares no superclass, so it extends Object directly and does not inherit from
 * ActivityImpl. Its public process method and both private helpers each throw a java.lang.Error
 * with a fixed message. None of them returns normally or changes any state.
 */
package Engine.src.org_act_ws_workflow.src.org.act.services.workflow.activity.basic;

public class AssignImpl {

    public void process() {
        throw new Error("Unresolved compilation problems: \n\tThe method process() is undefined for the type Object\n\tThe method startProcess() is undefined for the type AssignImpl\n\tMetaset cannot be resolved to a type\n\tactivity cannot be resolved or is not a field\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tThe method endProcess() is undefined for the type AssignImpl\n");
    }


	/**
	 * Throws on every call, whatever the three strings are, null included.
	 */
	private void exp2partOfVar(String exp, String var, String part){
	   throw new Error("Unresolved compilation problems: \n\trc cannot be resolved or is not a field\n\trc cannot be resolved or is not a field\n\tGeneralExpression cannot be resolved\n\trc cannot be resolved or is not a field\n");
  }

  /**
   * Takes two variable/part pairs, Fvar with Fpart and Tvar with Tpart, and throws on every call
   * without reading them.
   */
  private void partOfVar2partOfVar(String Fvar, String Fpart, String Tvar, String Tpart) {
    throw new Error("Unresolved compilation problems: \n\trc cannot be resolved or is not a field\n\trc cannot be resolved or is not a field\n\trc cannot be resolved or is not a field\n\trc cannot be resolved or is not a field\n\trc cannot be resolved or is not a field\n");
   }


}
