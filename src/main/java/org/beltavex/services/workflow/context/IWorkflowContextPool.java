package org.beltavex.services.workflow.context;

/**
 * 已部署流程的上下文池，按流程名存放
 */
public interface IWorkflowContextPool
{
	/**
	 * Single shared pool, created when the interface is initialized.
	 */
	public final IWorkflowContextPool INSTANCE=new WorkflowContextPoolImpl();

	public void put(WorkflowContext wc);

	public void remove(String name);

	public WorkflowContext getWorkflowContext(String name);

	public WorkflowContext[] getWorkflowContext();
}
