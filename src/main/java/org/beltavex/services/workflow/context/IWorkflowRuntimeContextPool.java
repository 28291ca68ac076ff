package org.beltavex.services.workflow.context;

/**
 * 运行中流程实例的上下文池
 */
public interface IWorkflowRuntimeContextPool
{
	/**
	 * Single shared pool, created when the interface is initialized.
	 */
	public final IWorkflowRuntimeContextPool INSTANCE=new WorkflowRuntimeContextPoolImpl();

	public void add(WorkflowRuntimeContext rc);

	public void remove(WorkflowRuntimeContext rc);

	/**
	 * A snapshot, so callers can iterate it while instances come and go.
	 */
	public WorkflowRuntimeContext[] getAll();
}
