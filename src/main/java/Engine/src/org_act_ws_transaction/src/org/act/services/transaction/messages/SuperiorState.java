/*
 * Holds the inferior identifier, status text and response-requested flag that a superior sends to
 * an inferior, each as a field with its own setter and getter. main fills in one instance and
 * prints its XML. It then reads that XML into a second instance with getMethod().readXmlElement,
 * clears the flag and prints again.
 */
package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.messages;

/**
 * Message sent by a superior to an inferior to convey the superior's status, identifying the
 * inferior and indicating whether a response is requested.
 */
public class SuperiorState extends Message {
	private String inferiorIdentifier_;
	private String status_;
	private boolean responseRequested_;
	
	public SuperiorState() {
		super(null, 0);
	}

	public void setInferiorIdentifier(String uri) {
		inferiorIdentifier_ = uri;
	}

	public String getInferiorIdentifier() {
		return inferiorIdentifier_;
	}
	
	/**
	 * Accepts any string, as main shows with a URN, rather than one of the Status constants.
	 */
	public void setStatus(String status) {
		status_ = status;
	}

	public String getStatus() {
		return status_;
	}
	

	public void setResponseRequested(boolean response) {
		responseRequested_ = response;
	}

	public boolean getResponseRequested() {
		return responseRequested_;
	}

	
	
	public static void main(String[] args) {
		SuperiorState   xtc1 = new SuperiorState();
		xtc1.setInferiorIdentifier(Engine.ACTNameSpaceTransaction);
		xtc1.setStatus("urn:org.beltavex:ws/transaction/activity/Created");
		xtc1.setResponseRequested(true);
		System.err.println("tc1 = " + xtc1.toXml().toString());

		try {
			SuperiorState   xtc3 = new SuperiorState();
			
			xtc3.getMethod().readXmlElement(xtc1.toXml());
			// Cleared after the read, so the second print always shows false, whatever flag the
			// first message carried.
			xtc3.setResponseRequested(false); 
			
			System.err.println("tc2 = " + xtc3.toXml().toString());
		}
		catch (Exception e) {
			System.err.println("Error = " + e.toString());
		}
	}

}
