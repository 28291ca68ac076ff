/*
 * Contract every connector meets: configurable, adaptable and lifecycle-managed, with a name, a
 * description and a protocol list.
 */
package org.beltavex.services.connector;

import java.util.List;

import org.beltavex.services.IAdaptable;
import org.beltavex.services.IConfigurable;
import org.beltavex.services.runtime.lifecycle.ILifecycle;

public interface IObjectPoolConnector extends IConfigurable,
		IAdaptable, ILifecycle {
	String getName();

	String getDescription();

	List getProtocols();

}
