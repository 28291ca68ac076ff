/*
 * Abstract base class that holds a context object, a transaction id, and a reflected class,
 * instance and Method, with accessors for them. Every accessor throws java.lang.Error, so none of
 * them returns a value or stores its argument.
 */
package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.participant;

import java.lang.reflect.Method;

public abstract class Inferior {

  //Attributes

  protected InferiorContext ic;

  /**
   * Package-private, so other classes in this package read and write it directly, without an
   * accessor.
   */
  String txId;

  private Class WsCls;

  private Object WsInstance;

  private Method method;

  private int has_inconsistent_hierarchy;

  public void SetWsClass(Class cls) {
      throw new Error("Unresolved compilation problem: \n");

  }

  public Class GetWsClass() {
      throw new Error("Unresolved compilation problem: \n");

  }

  public Object GetWsInstance() throws Exception {
      throw new Error("Unresolved compilation problem: \n");

  }

  /**
   * Callers must still handle the checked NoSuchMethodException declared here, even though the
   * body throws Error before any lookup.
   */
  public Method getMethod(String methodname) throws SecurityException, NoSuchMethodException {
      throw new Error("Unresolved compilation problem: \n");

  }

  //Methods
  public void setWsInstance(Object wsInstance) {
      throw new Error("Unresolved compilation problem: \n");

  }

}
