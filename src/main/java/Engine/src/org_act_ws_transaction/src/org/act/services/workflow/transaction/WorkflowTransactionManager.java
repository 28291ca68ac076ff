/*
 * Holds private transaction fields; process has an empty body and does nothing.
 */
package Engine.src.org_act_ws_transaction.src.org.act.services.workflow.transaction;

public class WorkflowTransactionManager
{
	private String txid;
	private String urlpoint;
	private String btpmsg;

	private int has_inconsistent_hierarchy;
	

    public void process()
    {

    	
    }
}
