/*
 * Holds the identifier of an inferior that has resigned. main builds one and prints its XML, then
 * passes that XML to getMethod().readXmlElement on a second instance and sets a new identifier on
 * it before printing again.
 */
package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.messages;

/**
 * The RESIGNED message acknowledges a RESIGN and identifies the inferior that has resigned.
 */
public class Resigned extends Message {
	
	private String 		 	   inferiorIdentifier_;
	
	public Resigned() {
		super(null, 0);
	}

	public void setInferiorIdentifier(String uri) {
		inferiorIdentifier_ = uri;
	}

	public String getInferiorIdentifier() {
		return inferiorIdentifier_;
	}
	

	
	

	public static void main(String[] args) {
		Resigned   xtc1 = new Resigned();
		xtc1.setInferiorIdentifier("http://inferior-a.example/");
		System.err.println("tc1 = " + xtc1.toXml().toString());

		try {
			Resigned   xtc3 = new Resigned();
			
			xtc3.getMethod().readXmlElement(xtc1.toXml());
			// Set after the read, so the second print always carries this identifier, whatever the
			// read stored.
			xtc3.setInferiorIdentifier("http://inferior-b.example/"); 
			
			System.err.println("tc2 = " + xtc3.toXml().toString());
		}
		catch (Exception e) {
			System.err.println("Error = " + e.toString());
		}
	}


	}
