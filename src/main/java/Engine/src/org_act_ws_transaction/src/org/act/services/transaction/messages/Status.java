/*
 * Carries a status value and a responder identifier as plain fields, with public string constants
 * for the known status values. The String constructor maps text onto one of those constants and
 * turns anything else into Unknown. setStatus stores any string without that check. main fills in
 * one instance, prints its XML, then reads that XML into a second instance through
 * getMethod().readXmlElement and prints it.
 */
package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.messages;

/**
 * The Status message carries a status value and the identifier of the responder.
 */
public class Status extends Message {
	/**
	 * Always Unknown after either constructor until setStatus replaces it, and setStatus may store
	 * text that is not one of the constants.
	 */
	private String 		status_;
	/**
	 * Stays null until setRespondersIdentifier is called, since no constructor sets it.
	 */
	private String 		respondersIdentifier_;

	public static final String STATUS_ABORTED   = "Aborted";
	public static final String STATUS_ACTIVE    = "Active";
	public static final String STATUS_CANCELLED = "Cancelled";
	public static final String STATUS_CANCELLING= "Cancelling";
	public static final String STATUS_CANCEL_CONTRADICTION   = "Cancel-contradiction";
	public static final String STATUS_CONFIRMED = "Confirmed";
	public static final String STATUS_CONFIRMING= "Confirming";
	public static final String STATUS_CONFIRM_CONTRADICTION   = "Confirm-contradiction";
	public static final String STATUS_CONTRADICTED   = "Contradicted";
	public static final String STATUS_CREATED   = "Created";
	public static final String STATUS_ENROLLING = "Enrolling";
	public static final String STATUS_FAULT     = "Fault";
	public static final String STATUS_HAZARD     = "Hazard";
	public static final String STATUS_INACCESSIBLE = "Inaccessible";
	public static final String STATUS_PREPARED  = "Prepared";
	public static final String STATUS_PREPARING = "Preparing";
	public static final String STATUS_RESIGNED  = "Resigned";
	public static final String STATUS_RESIGNING = "Resigning";
	public static final String STATUS_UNKNOWN   = "Unknown";
	
	/**
	 * Leaves the status as Unknown and the responder identifier null.
	 */
	public Status()
	{
			super(null, 0);
			// Set Default Values
			status_ = STATUS_UNKNOWN;
	}

	/**
	 * Maps the given text to one of the known status values; anything else becomes Unknown.
	 */
	public Status(String value) {
		super(null, 0);
		// The default when no comparison below matches, for example "prepared" in lower case, "
		// Prepared" with a leading space, or an empty string.
		status_ = STATUS_UNKNOWN;
		
		// Calling contentEquals on value throws NullPointerException when value is null. Each
		// check is exact and case-sensitive, and the constants are all different, so at most one
		// of these independent ifs assigns.
		if (value.contentEquals(STATUS_ABORTED))
			status_ = STATUS_ABORTED;
		
		if (value.contentEquals(STATUS_ACTIVE))
			status_ = STATUS_ACTIVE;
		
		if (value.contentEquals(STATUS_CANCELLED))
			status_ = STATUS_CANCELLED;
		
		if (value.contentEquals(STATUS_CANCELLING))
			status_ = STATUS_CANCELLING;
		
		if (value.contentEquals(STATUS_CANCEL_CONTRADICTION))
			status_ = STATUS_CANCEL_CONTRADICTION;
 
		if (value.contentEquals(STATUS_CONFIRMED))
			status_ = STATUS_CONFIRMED;
		
		if (value.contentEquals(STATUS_CONFIRMING))
			status_ = STATUS_CONFIRMING;
		
		if (value.contentEquals(STATUS_CONFIRM_CONTRADICTION))
			status_ = STATUS_CONFIRM_CONTRADICTION;
	 
		if (value.contentEquals(STATUS_CONTRADICTED))
			status_ = STATUS_CONTRADICTED;
		
		if (value.contentEquals(STATUS_CREATED))
			status_ = STATUS_CREATED;
	 
		if (value.contentEquals(STATUS_ENROLLING))
			status_ = STATUS_ENROLLING;
 
		if (value.contentEquals(STATUS_FAULT))
			status_ = STATUS_FAULT;
	 
		if (value.contentEquals(STATUS_HAZARD))
			status_ = STATUS_HAZARD;
 
		if (value.contentEquals(STATUS_INACCESSIBLE))
			status_ = STATUS_INACCESSIBLE;
	 
		if (value.contentEquals(STATUS_PREPARED))
			status_ = STATUS_PREPARED;
 
		if (value.contentEquals(STATUS_PREPARING))
			status_ = STATUS_PREPARING;
	 
		if (value.contentEquals(STATUS_RESIGNED))
			status_ = STATUS_RESIGNED;
 
		if (value.contentEquals(STATUS_RESIGNING))
			status_ = STATUS_RESIGNING;
	 
		// Has no effect, because the status was already set to Unknown above.
		if (value.contentEquals(STATUS_UNKNOWN))
			status_ = STATUS_UNKNOWN;
	 
	}


	
	/**
	 * No validation here, unlike the String constructor: any text, or null, is stored as it
	 * stands.
	 */
	public void setStatus(String value) {
		status_ = value;
	}

	public String getStatus() {
		return status_;
	}

	public void setRespondersIdentifier(String uri) {
		respondersIdentifier_ = uri;
	}

	public String getRespondersIdentifier() {
		return respondersIdentifier_;
	}
	
	public static void main(String[] args) {

		Status st1 = new Status();
		Status st2 = new Status();
		
		String mess;
		
		st1.setRespondersIdentifier("http://responder.example");
		st1.setStatus(STATUS_PREPARED);

		mess = "" + st1.toXml();
		System.err.println(mess);
		
		try {
			st2.getMethod().readXmlElement(st1.toXml());
			mess = "" + st2.toXml();
			System.err.println(mess);
		}
		catch (Exception e) {
			System.err.println("Error = " + e.toString());
		}


	}

}
