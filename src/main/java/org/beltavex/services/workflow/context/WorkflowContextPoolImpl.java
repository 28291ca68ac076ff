package org.beltavex.services.workflow.context;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps process names to deployed contexts. Putting a second context with the same name replaces
 * the first.
 */
public class WorkflowContextPoolImpl implements IWorkflowContextPool
{
	private Map map=new HashMap();

	public void put(WorkflowContext wc)
	{
		synchronized (map)
		{
			map.put(wc.getName(),wc);
		}
	}

	public void remove(String name)
	{
		synchronized (map)
		{
			map.remove(name);
		}
	}

	public WorkflowContext getWorkflowContext(String name)
	{
		synchronized (map)
		{
			return (WorkflowContext)map.get(name);
		}
	}

	public WorkflowContext[] getWorkflowContext()
	{
		synchronized (map)
		{
			return (WorkflowContext[]) map.values().toArray(new WorkflowContext[0]);
		}
	}
}
