/*
 * Empty class with no fields or methods; it has no behaviour.
 */
package Engine.src.org_act_ws_transaction.src.org.act.services.workflow.transaction;

public class MessageProxy
{
}
