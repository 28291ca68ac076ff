package org.beltavex.services.workflow.activity.structured;

import java.util.Stack;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.workflow.activity.ActivityImpl;
import org.beltavex.services.workflow.context.WorkflowRuntimeContext;
import java.util.ArrayList;
import java.util.List;

public class FlowImpl extends ActivityImpl {
	/**
	 * Runs the flow's activities one after another on the instance's thread (not concurrently),
	 * in an order where an activity that is the target of a link comes after the source of it.
	 */
	public void process() {
		super.process();
		List pending = new ArrayList();
		for (int i = 0; i < activity.getChilds().size(); i++) {
			Metaset child = (Metaset) activity.getChilds().get(i);
			if (!child.getName().equals("links")) {
				pending.add(child);
			}
		}
		List ordered = new ArrayList();
		List sources = new ArrayList();
		while (!pending.isEmpty()) {
			int next = 0;
			for (int i = 0; i < pending.size(); i++) {
				if (sources.containsAll(links((Metaset) pending.get(i), "target"))) {
					next = i;
					break;
				}
			}
			Metaset child = (Metaset) pending.remove(next);
			sources.addAll(links(child, "source"));
			ordered.add(child);
		}
		for (int i = ordered.size() - 1; i >= 0; i--) {
			stack.push(ordered.get(i));
		}
	}

	private static List links(Metaset child, String tag) {
		List names = new ArrayList();
		Metaset found = child.filter(".\\" + tag);
		for (int i = 0; found != null && i < found.getChilds().size(); i++) {
			Metaset link = (Metaset) found.getChilds().get(i);
			names.add(link.selector(".\\", "linkName"));
		}
		return names;
	}

	public FlowImpl(Metaset activity, WorkflowRuntimeContext rc, Stack stack) {
		super(activity, rc, stack);
	}
}
