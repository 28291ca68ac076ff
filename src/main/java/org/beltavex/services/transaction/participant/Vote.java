/*
 * Integer codes 0 to 3 for a participant's vote, as returned by prepare.
 */
package org.beltavex.services.transaction.participant;

/**
 * 参与者投票的四种结果，用于电子事务执行上下文
 */

public class Vote {
    public final static int VOTE_PREPARED = 0;
    public final static int VOTE_ABORTED = 1;
    public final static int VOTE_RESIGN = 2;
    public final static int VOTE_FAULT = 3;

}
