package Engine.src.org_act_ws_workflow.src.org.act.services.workflow.activity.basic;

public class EmptyImpl {

    /**
     * Always throws Error. Callers cannot treat this activity as a no-op that returns.
     */
    public void process() {
        throw new Error("Unresolved compilation problem: \n\tThe method process() is undefined for the type Object\n");
	}
}
