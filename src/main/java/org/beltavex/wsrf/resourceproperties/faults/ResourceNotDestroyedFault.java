package org.beltavex.wsrf.resourceproperties.faults;

import org.beltavex.wsrf.basefaults.BaseFault;
import org.beltavex.wsrf.basefaults.Description;
import org.beltavex.wsrf.basefaults.ErrorCode;
import org.beltavex.wsrf.basefaults.FaultCause;
import org.beltavex.wsrf.basefaults.OriginatorReference;
import org.beltavex.wsrf.basefaults.Timestamp;

/**
 * Checked exception whose fault details live in the wrapped BaseFault, not in the Throwable
 * message.
 */
public class ResourceNotDestroyedFault extends Exception {
	private BaseFault baseFault;

	/**
	 * This and the String constructor leave baseFault null, so setters need the BaseFault
	 * constructor; toString then falls back to the usual exception text.
	 */
	public ResourceNotDestroyedFault() {
	}

	public ResourceNotDestroyedFault(String faultcause) {
		super(faultcause);
	}

	public ResourceNotDestroyedFault(BaseFault basefault) {
		this.baseFault = basefault;
	}

	// set information for basefault
	public BaseFault setTimestamp(Timestamp ts) {
		// Setters append rather than replace; each returns the BaseFault, not this exception.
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
		// Yields the BaseFault as XML when present, else the usual exception text.
		if (this.baseFault == null) {
			return super.toString();
		}
		return this.baseFault.toXML();
	}

}
