/*
 * A single callback that the debugging side implements to hear when an instance stops.
 */
package org.beltavex.services.workflow.debug;

/**
 * 调试监听者：实例在断点处停下时被告知其 debugId，实例结束时被告知 null
 */
public interface IDebugEngineListener {
	void stopped(String debugId);
}
