/*
 * Static helpers that build a transaction id and URIs, and pull a transaction id or URL back out
 * of a URI or message string. All of them, and the constructor, throw java.lang.Error.
 */
package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.util;

public class TxUri {

	public TxUri() {
		throw new Error("Unresolved compilation problem: \n"
				+ "	The declared package does not match the expected package Engine.src.org.act.ws.transaction.src.org.act.services.transaction.util\n");
	}

	public static String buildTxId() {
		throw new Error("Unresolved compilation problem: \n");
	}

  /**
   * Throws before examining url or fragment, so null input fails no differently from valid input.
   */
  public static String buildUri(String url, String fragment) {
	  throw new Error("Unresolved compilation problem: \n");
  }

  public static String getTransactionIdFromUri(String str) {
	  throw new Error("Unresolved compilation problem: \n");
  }

  public static String getUrlFromUri(String str) {
	  throw new Error("Unresolved compilation problem: \n");
  }


  public static String getTxIdFromMessage(String message) {
	  throw new Error("Unresolved compilation problem: \n");
  }

  public static void main(String args[]) {
	  throw new Error("Unresolved compilation problem: \n");
  }
};
