/*
 * Defines four int vote codes as public static final constants. Because the constructor throws
 * java.lang.Error, the codes can only be used statically, as Vote.VOTE_PREPARED and so on.
 */
package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.participant;

public class Vote {
  /**
   * The codes run from 0 to 3 with no gaps, so a switch over them has four distinct cases compared
   * by int equality.
   */
  public static final int VOTE_PREPARED = 0;
  public static final int VOTE_ABORTED = 1;

  /**
   * Participant voted to resign itself.
   */
  public static final int VOTE_RESIGN = 2;

  public static final int VOTE_FAULT = 3;

  public Vote() {
    throw new Error("Unresolved compilation problem: \n"
		+ "\tThe declared package does not match the expected package Engine.src.org.act.ws.transaction.src.org.act.services.transaction.participant\n");
  }

}
