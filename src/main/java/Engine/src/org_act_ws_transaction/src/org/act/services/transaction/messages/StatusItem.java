package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.messages;

/**
 * The Status Item message reports the status of the transaction in one inferior,
 * identified by its inferior identifier.
 */
public class StatusItem extends Message {
	private String 		status_;
	private String 		infid_;
	
	/**
	 * Status Item
	 * 
	 * @param infid
	 * @param stat
	 */
	public StatusItem(String infid, String stat)
	{
		super(null, 0);
		// A null or empty argument returns early. infid_ is assigned only after both checks, so
		// one bad argument leaves both fields null.
		if (infid == null || infid.length() == 0)
			return;
		if (stat == null || stat.length() == 0)
			return;
		
		// Set Inferior Id
		infid_ = infid;
			
		// Set Status
		status_ = stat;
	}

	
	public String getInferiorIdentifier() {
		return infid_;
	}

	public String getStatus() {
		return status_;
	}
	
	public static void main(String[] args) {

		StatusItem stat1 = new StatusItem(Engine.ACTNameSpace + Engine.getNewID(),
				Status.STATUS_ACTIVE);
		
		String mess;
		
		mess = "" + stat1.toXml();
		System.err.println(mess);

	}

}
