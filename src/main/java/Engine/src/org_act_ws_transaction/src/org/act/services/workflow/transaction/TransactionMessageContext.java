/*
 * Holds private fields for an operation name, a transaction id, a message string and a url, with
 * no accessors.
 */
package Engine.src.org_act_ws_transaction.src.org.act.services.workflow.transaction;

/**
 * IN/OUT通道的消息上下文.
 */
public class TransactionMessageContext
{
	private String operationName;
	private String TxId;
	private String BtpMsg;
	private String url;
	private int has_inconsistent_hierarchy;
}
