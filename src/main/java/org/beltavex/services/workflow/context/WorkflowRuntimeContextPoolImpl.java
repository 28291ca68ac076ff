/*
 * Keeps running instances in a list guarded by its own lock; getAll copies it under that lock, so
 * later adds or removes do not change an array already returned.
 */
package org.beltavex.services.workflow.context;

import java.util.ArrayList;
import java.util.List;

public class WorkflowRuntimeContextPoolImpl implements IWorkflowRuntimeContextPool
{
	private List list=new ArrayList();

	public void add(WorkflowRuntimeContext rc)
	{
		synchronized (list)
		{
			list.add(rc);
		}
	}

	public void remove(WorkflowRuntimeContext rc)
	{
		synchronized (list)
		{
			list.remove(rc);
		}
	}

	public WorkflowRuntimeContext[] getAll()
	{
		synchronized (list)
		{
			return (WorkflowRuntimeContext[]) list.toArray(new WorkflowRuntimeContext[0]);
		}
	}
}
