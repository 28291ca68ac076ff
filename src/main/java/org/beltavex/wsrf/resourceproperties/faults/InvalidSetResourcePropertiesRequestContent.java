/*
 * Wraps a BaseFault in a checked exception. The setters pass one element each to the wrapped
 * fault's add and hand back that fault, so further details can be attached to the returned object;
 * the exception's text is the fault's XML.
 */
package org.beltavex.wsrf.resourceproperties.faults;

import org.beltavex.wsrf.basefaults.BaseFault;
import org.beltavex.wsrf.basefaults.Description;
import org.beltavex.wsrf.basefaults.ErrorCode;
import org.beltavex.wsrf.basefaults.FaultCause;
import org.beltavex.wsrf.basefaults.OriginatorReference;
import org.beltavex.wsrf.basefaults.Timestamp;

public class InvalidSetResourcePropertiesRequestContent extends Exception {
	private BaseFault baseFault;

	/**
	 * Requires a non-null BaseFault, which every other method dereferences; the fault is stored as
	 * given, not copied.
	 */
	public InvalidSetResourcePropertiesRequestContent(BaseFault basefault) {
		this.baseFault = basefault;
	}

	// set information for basefault
	public BaseFault setTimestamp(Timestamp ts) {
		this.baseFault.add(ts);
		return baseFault;
	}

	public BaseFault setOriginatorReference(OriginatorReference or) {
		this.baseFault.add(or);
		return baseFault;
	}

	public BaseFault setErrorCode(ErrorCode ec) {
		this.baseFault.add(ec);
		return baseFault;
	}

	public BaseFault setDescription(Description des) {
		this.baseFault.add(des);
		return baseFault;
	}

	public BaseFault setFaultCause(FaultCause fc) {
		this.baseFault.add(fc);
		return baseFault;
	}

	public String toString() {
		return this.baseFault.toXML();
	}
}
