/*
 * Declares the operations a superior drives for each participant by transaction id: notice of
 * enrolment, a prepare vote returned as an int, then cancel, confirm or one-phase confirm.
 */
package org.beltavex.services.transaction.manager;

import org.beltavex.services.transaction.exception.TxException;

/**
 * 业务参与者约束
 */
public interface Resource {
	
    public void enrolled(String transactionid) ;
    public int prepare(String transactionid) throws TxException;
    public void cancel(String transactionid) throws TxException;
    public void confirm(String transactionid) throws TxException ;
    public void confirm_one_phase(String transactionid) throws TxException;
}
