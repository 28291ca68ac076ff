/*
 * Runs an assign activity: each copy element moves a value into one part of a workflow variable.
 * The value comes either from an evaluated expression or from a part of another variable. The run
 * is bracketed by startProcess and endProcess, so the activity record shows running and then
 * completed. The old and new values are printed to standard output.
 */
package org.beltavex.services.workflow.activity.basic;

import java.util.Stack;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.workflow.activity.ActivityImpl;
import org.beltavex.services.workflow.context.WorkflowRuntimeContext;
import org.beltavex.services.workflow.expression.GeneralExpression;

public class AssignImpl extends ActivityImpl {

    /**
     * <p>Title: process implementation of assign</p>
     */
    public void process() {
        // The base process may block here, waiting on the debug monitor, when debugging is on and
        // this activity is a breakpoint.
        super.process();
		this.startProcess();

        //process copy of assign
        Metaset copys = activity.filter(".\\copy");
        // Copies are applied in document order, so a later copy can read a part an earlier copy
        // has just written.
        for (int i = 0; i < copys.getChilds().size(); i++)
        {
            Metaset copy = (Metaset)copys.getChilds().get(i);
            // Children are read by position: the first is the source and the second the target,
            // whatever their element names.
            Metaset from = (Metaset)copy.getChilds().get(0);//from
            Metaset to = (Metaset)copy.getChilds().get(1);//to

            String expression = from.selector(".\\","expression");
            String toVariable = to.selector(".\\","variable");
            String toPart = to.selector(".\\","part");

            //exp 2 partOfVar
            if (expression != null)
            {
                // The expression attribute takes priority; the source's variable and part
                // attributes are read only when it is absent.
                exp2partOfVar(expression,toVariable,toPart);
            }
            //variable.part 2 variable.part
            else
            {
                String fromVariable = from.selector(".\\","variable");
                String fromPart = from.selector(".\\","part");
                partOfVar2partOfVar(fromVariable,fromPart,toVariable,toPart);
            }
        }

		this.endProcess();
    }
    /**
     * <p>Title: exp 2 partOfVar</p>
     * @param exp
     * @param var
     * @param part
     */
    private void exp2partOfVar(String exp, String var, String part)
    {
        // The target's current value is copied before the overwrite so the log can show it next to
        // the new value.
        String original = new String(this.rc.getVariables().getVarPartValue(var, part));
        try {
            // If evaluation throws, the trace is printed, the target part keeps its old value, and
            // the remaining copies still run.
            this.rc.getVariables().setVarPartValue(var, part, GeneralExpression.getExpressionValue(exp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("Expression: " + exp);
        System.out.println("TO  variable: " + var + "  part: " + part + "  value: " + original);
        System.out.println("After assign");
        System.out.println("variable: "+ var + "  part: " + part + "  value: " + this.rc.getVariables().getVarPartValue(var,part));
    }
    /**
     * <p>Title: variable.part 2 variable.part</p>
     * @param Fvar
     * @param Fpart
     * @param Tvar
     * @param Tpart
     */
    private void partOfVar2partOfVar(String Fvar, String Fpart, String Tvar, String Tpart)
    {
        String original = new String(this.rc.getVariables().getVarPartValue(Tvar, Tpart));
        // The source value is read and written directly into the target part with no conversion.
        this.rc.getVariables().setVarPartValue(Tvar, Tpart, this.rc.getVariables().getVarPartValue(Fvar, Fpart));
        System.out.println("FROM  variable: " + Fvar + "  part: " + Fpart + "  value: " + this.rc.getVariables().getVarPartValue(Fvar,Fpart));
        System.out.println("TO  variable: " + Tvar + "  part: " + Tpart + "  value: " + original);
        System.out.println("After assign");
        System.out.println("variable: "+ Tvar + "  part: " + Tpart + "  value: " + this.rc.getVariables().getVarPartValue(Tvar,Tpart));
    }

    /**
     * <p>Title: Constructor</p>
     * @param activity
     * @param rc
     * @param stack
     */
    public AssignImpl(Metaset activity, WorkflowRuntimeContext rc, Stack stack) {
        super(activity, rc, stack);
    }
}
