/*
 * Acts as the participant side of a transaction: onMessage parses an incoming XML string,
 * dispatches it by message type to a handler, and returns that handler's reply as a string. A
 * Context message leads to enrolment. doEnrol sends an Enrol to the superior addresses and, once
 * one answers with an Enrolled message, builds the InferiorContext in the inherited ic field and
 * invokes the enrolled hook. The inherited txId and ic fields are shared by onContext and doEnrol,
 * and both are synchronized on this object. By default prepare votes VOTE_PREPARED and the other
 * callbacks do nothing.
 */
package org.beltavex.services.transaction.participant;

import java.lang.reflect.Method;
import java.util.Vector;

import org.beltavex.services.transaction.exception.TxException;
import org.beltavex.services.transaction.messages.Address;
import org.beltavex.services.transaction.messages.ApplicationMessage;
import org.beltavex.services.transaction.messages.Cancel;
import org.beltavex.services.transaction.messages.Confirm;
import org.beltavex.services.transaction.messages.ConfirmOnePhase;
import org.beltavex.services.transaction.messages.Context;
import org.beltavex.services.transaction.messages.ContextReply;
import org.beltavex.services.transaction.messages.Enrol;
import org.beltavex.services.transaction.messages.Enrolled;
import org.beltavex.services.transaction.messages.Message;
import org.beltavex.services.transaction.messages.Prepare;
import org.beltavex.services.transaction.messages.Redirect;
import org.beltavex.services.transaction.messages.RelatedGroup;
import org.beltavex.services.transaction.messages.RequestStatus;
import org.beltavex.services.transaction.messages.SuperiorState;
import org.beltavex.services.transaction.util.LogCategory;
import org.beltavex.services.transaction.util.MessageUtil;
import org.beltavex.services.transaction.util.TxUri;
import org.apache.log4j.Category;

public class Participant extends Inferior {
    public Participant() {
        // The default constructor logs under a fixed category name. LogCategory.getCategory resets
        // that category's appenders and level on every call.
        super(LogCategory.getCategory("参与者"));

    }

    public Participant(Category log) {
        super(log);
    }

    /**
     * Last reply from an enrolment attempt. doEnrol overwrites it for each superior address it
     * tries, and SetEnrollResponse can set it from outside under the same lock.
     */
    Message response = null;

    public synchronized void SetEnrollResponse(Message EnRs) {
        response = EnRs;
    }

    /**
     * Any exception is turned into a fault reply string instead of being thrown. This includes a
     * null message from null or empty input, which fails on getType, and a failed cast. Types not
     * listed in the switch are cast to ApplicationMessage.
     */
    public String onMessage(String xml) {
        try {
            Message m = MessageUtil.parseMessage(xml);

            switch (m.getType()) {
                case Message.TYPE_ENROLLED:
                    return onEnrolled((Enrolled) m).toString();
                case Message.TYPE_CONTEXT:
                    return onContext((Context) m).toString();
                case Message.TYPE_PREPARE:
                    return onPrepare((Prepare) m).toString();
                case Message.TYPE_CONFIRM:
                    return onConfirm((Confirm) m).toString();
                case Message.TYPE_CANCEL:
                    return onCancel((Cancel) m).toString();
                case Message.TYPE_CONFIRM_ONE_PHASE:
                    return onConfirmOnePhase((ConfirmOnePhase) m).toString();
                case Message.TYPE_REDIRECT:
                    return onRedirect((Redirect) m).toString();
                case Message.TYPE_REQUEST_STATUS:
                    return onRequestStatus((RequestStatus) m).toString();
                case Message.TYPE_SUPERIOR_STATE:
                    return onSuperiorState((SuperiorState) m).toString();
                case Message.TYPE_RELATED_GROUP:
                    return onRelatedGroup((RelatedGroup) m).toString();
                default:
                    return onApplicationMessage((ApplicationMessage) m).toString();
            }

        } catch (Exception e) {
            return reportFault("Participant onMessage Exception:" + e.getMessage()).toString();
        }
    }

    public void enrolled(String transactionid) {

    }

    public int prepare(String transactionid) throws TxException {
        // Returns VOTE_PREPARED without looking at the transaction id.
        return Vote.VOTE_PREPARED;
    }

    public void cancel(String transactionid) throws TxException {

    }

    public void confirm(String transactionid) throws TxException {
    }

    /**
     * 一阶段提交
     */
    public void confirm_one_phase(String transactionid) throws TxException {
    }

    /**
     * Derives txId from the superior identifier and builds this participant's identifier from its
     * own service URL plus txId, overwriting txId on every call. Enrolment happens only while ic
     * is null. A later Context for an already enrolled participant gets a completed reply without
     * another Enrol. If doEnrol fails, a fault is returned.
     */
    public synchronized Message onContext(Context context) {
        String superiorId = context.getSuperiorIdentifier();
        txId = TxUri.getTransactionIdFromUri(superiorId);
        String inferAdd = getWebServiceUrl();
        String inferiorId = TxUri.buildUri(inferAdd, txId);
        if (ic == null) {
            boolean result = doEnrol(context);
            if (result) {
                ContextReply cxReply = new ContextReply(superiorId, ContextReply.ContextReply_completed);
                cxReply.setInferiorId(inferiorId);
                logger().debug("参与者[" + inferiorId + "]登记成功，返回Contextreply消息");
                return cxReply;

            } else {
                return reportFault("inferior[" + inferiorId + "] cannot be enrolled");

            }
        } else {

            ContextReply cxReply = new ContextReply(superiorId, ContextReply.ContextReply_completed);
            cxReply.setInferiorId(inferiorId);
            logger().debug("参与者[" + inferiorId + "]登记成功，返回Contextreply消息");
            return cxReply;
        }
    }

    /**
     * Sends one Enrol to each superior address in order until a reply has type 15. An exception
     * for one address, including one from a null reply, is only logged and the next address is
     * tried. The context is created only after a success.
     */
    synchronized boolean doEnrol(Context context) {
        boolean enrolled = false;
        String superId = context.getSuperiorIdentifier();
        txId = TxUri.getTransactionIdFromUri(superId);
        String inferAdd = getWebServiceUrl();
        String inferiorId = TxUri.buildUri(inferAdd, txId);

        Enrol enrol = new Enrol();
        enrol.setSuperiorIdentifier(superId);
        enrol.setInferiorIdentifier(inferiorId);
        Address add = new Address(getWebServiceUrl());
        enrol.addInferiorAddress(add);
        enrol.setResponseRequested(true);
        enrol.setTransactionId(txId);
        
        System.err.println(txId);
        
        Vector supAdds = context.getSuperiorAddresses();
        // The loop stops at the first address that answers with Enrolled, and the remaining
        // addresses are not contacted.
        for (int i = 0; i < supAdds.size() && !enrolled; i++) {
            try {
                String supAdd = ((Address) supAdds.get(i)).getAddress();
                response = EnrollProxy.sendEnrollMessage(supAdd, enrol, txId);
                if (response.getType() == Message.TYPE_ENROLLED) {
                    
                    
                    enrolled = true;
                    System.err.println("参与者" + inferAdd + "得到了登记响应结果");

                }

            } catch (Exception e) {
                logger().error("参与者[" + TxUri.getUrlFromUri(inferiorId) + "]登记失败:" + e.getMessage());
            }
        }

        if (enrolled) {
            // The context is built only after a confirmed enrolment and starts in status Active.
            ic = new InferiorContext(txId);
            ic.setInferiorId(inferiorId);
            ic.setSuperiorId(superId);
            ic.setInfeirorAddress(inferAdd);
            ic.setStatus("Active");
            System.err.println("参与者" + inferAdd + "的上下文构造完成");
            try {
                // The enrolled hook is looked up by name and invoked on the object from
                // GetWsInstance with the transaction id. A failure here is only printed, and the
                // method still returns true.
                Method method_t = getMethod("enrolled");
                Object obj = GetWsInstance();
                Object[] par = {txId};
                method_t.invoke(obj, par);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        return enrolled;
    }

    public InferiorContext getIC() {
        return ic;
    }
}
