/*
 * Each method of ActivityImpl throws a java.lang.Error with a fixed message and never returns
 * normally. The stack accessors throw too, so they neither read nor write the stack field. Only
 * subclasses and same-package code can reach that field, by direct access.
 */
package Engine.src.org_act_ws_workflow.src.org.act.services.workflow.activity;

import java.util.Stack;
import java.util.logging.Logger;

public class ActivityImpl {

	/**
	 * Shared by every instance and not assigned in this class, so it stays null unless other code
	 * sets it.
	 */
	protected static Logger log;
  /**
   * Raw Stack, so its elements are typed only as Object.
   */
  protected Stack stack;

  public void process() {
    // Error is not an Exception, so a caller's catch (Exception e) block lets this pass.
    throw new Error("Unresolved compilation problems: \n\tactivity cannot be resolved\n\tactivity cannot be resolved\n\tDebug cannot be resolved\n\tactivity cannot be resolved or is not a field\n\tactivity cannot be resolved or is not a field\n\tDebug cannot be resolved\n\tDebug cannot be resolved\n");
  }

    public void startProcess() {
        throw new Error("Unresolved compilation problems: \n\tactivity cannot be resolved or is not a field\n\tactivity cannot be resolved or is not a field\n\twar cannot be resolved or is not a field\n\twar cannot be resolved or is not a field\n\twar cannot be resolved or is not a field\n\twar cannot be resolved or is not a field\n\trc cannot be resolved or is not a field\n\twar cannot be resolved or is not a field\n");
	}

  public void endProcess() {
    throw new Error("Unresolved compilation problems: \n\twar cannot be resolved or is not a field\n\twar cannot be resolved or is not a field\n");
 	}

  /**
   * Never returns the stack field; each call throws instead.
   */
  public Stack getStack() {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Throws before any assignment, so the stack field keeps whatever value it had.
   */
  public void setStack(Stack stack) {
    throw new Error("Unresolved compilation problem: \n");
  }

}
