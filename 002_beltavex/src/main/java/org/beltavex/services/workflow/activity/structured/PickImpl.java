package org.beltavex.services.workflow.activity.structured;

public class PickImpl {

	public void process() {
		// Every call throws java.lang.Error, not an Exception, so a caller's catch (Exception)
		// lets it pass and process() never returns normally.
		throw new Error("Unresolved compilation problems: \n\tThe method process() is undefined for the type Object\n\tMetaset cannot be resolved to a type\n\tactivity cannot be resolved\n\tMetaset cannot be resolved to a type\n\tactivity cannot be resolved\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\trc cannot be resolved or is not a field\n\tQName cannot be resolved to a type\n\tQName cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\trc cannot be resolved or is not a field\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\trc cannot be resolved or is not a field\n\tMetaset cannot be resolved to a type\n\tIObjectPool cannot be resolved to a type\n\tmsgIn cannot be resolved\n\trc cannot be resolved\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\trc cannot be resolved or is not a field\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\tMetaset cannot be resolved to a type\n\trc cannot be resolved or is not a field\n\tstack cannot be resolved\n\tMetaset cannot be resolved to a type\n\tstack cannot be resolved\n");
	}

	/**
	 * @param hasOnAlarm
	 * @param durationExpression -- Time from instantization of this activity
	 * @param dateExpression -- Time of the end of this activity
	 * @param runningTime 
	 */
	private boolean onTime(boolean hasOnAlarm, String durationExpression,
			String dateExpression, long runningTime) {
		throw new Error("Unresolved compilation problems: \n\tDurationExpression cannot be resolved\n\tDateExpression cannot be resolved\n");
	}
}
