package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.messages;

/**
 * The RESIGN message is sent from an inferior node to a superior node to give notice that the inferior
 * resigns from the transaction. It identifies the superior and the inferior, and indicates
 * (via the response-requested attribute) whether a RESIGNED reply is wanted.
 */
public class Resign extends Message {
	
	private String		  	   superiorIdentifier_;
	private String 		 	   inferiorIdentifier_;
	private boolean		 	   responseRequested_;
	
	/**
	 * Until the setters are called, both identifiers stay null and no RESIGNED reply is requested
	 * (false).
	 */
	public Resign() {
		super(null, 0);
	}

	public void setResponseRequested(boolean response) {
		responseRequested_ = response;
	}

	public boolean getResponseRequested() {
		return responseRequested_;
	}

	public void setSuperiorIdentifier(String uri) {
		superiorIdentifier_ = uri;
	}

	public String getSuperiorIdentifier() {
		return superiorIdentifier_;
	}
	

	
	public void setInferiorIdentifier(String uri) {
		inferiorIdentifier_ = uri;
	}

	public String getInferiorIdentifier() {
		return inferiorIdentifier_;
	}

	
	

	/**
	 * Demo: builds a RESIGN, prints its XML, then hands that XML to a second instance's
	 * readXmlElement and prints that instance.
	 */
	public static void main(String[] args) {
		Resign   xtc1 = new Resign();
		xtc1.setResponseRequested(true);
		xtc1.setSuperiorIdentifier(Engine.ACTNameSpaceTransaction);
		xtc1.setInferiorIdentifier("http://inferior-a.example/");
		System.err.println("tc1 = " + xtc1.toXml().toString());

		try {
			Resign   xtc3 = new Resign();
			
			xtc3.getMethod().readXmlElement(xtc1.toXml());
			// This runs after the read, so it overrides whatever response-requested value the XML
			// carried.
			xtc3.setResponseRequested(false); 
			
			System.err.println("tc2 = " + xtc3.toXml().toString());
		}
		catch (Exception e) {
			System.err.println("Error = " + e.toString());
		}
	}


	}
