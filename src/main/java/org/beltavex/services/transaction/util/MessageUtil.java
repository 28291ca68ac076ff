/*
 * Turns XML message text into typed Message objects. parseMessage(String) builds an XElement with
 * BTPUtil.changeXElement, and parseMessage(XElement) picks the Message subclass from the root
 * element's local name. Static fields hold an inbound pool, an outbound pool, a runtime and a
 * thread pool. The constructor assigns them all, so an instance must be built before PutMessage is
 * used, and each new instance replaces them for every caller.
 */
package org.beltavex.services.transaction.util;

import org.beltavex.services.pool.IObjectPool;
import org.beltavex.services.pool.ObjectPool;
import org.beltavex.services.runtime.IRuntime;
import org.beltavex.services.thread.ThreadPool;
import org.beltavex.services.transaction.messages.ApplicationMessage;
import org.beltavex.services.transaction.messages.Begin;
import org.beltavex.services.transaction.messages.Begun;
import org.beltavex.services.transaction.messages.Cancel;
import org.beltavex.services.transaction.messages.CancelInferiors;
import org.beltavex.services.transaction.messages.CancelTransaction;
import org.beltavex.services.transaction.messages.Cancelled;
import org.beltavex.services.transaction.messages.Confirm;
import org.beltavex.services.transaction.messages.ConfirmOnePhase;
import org.beltavex.services.transaction.messages.ConfirmTransaction;
import org.beltavex.services.transaction.messages.Confirmed;
import org.beltavex.services.transaction.messages.Context;
import org.beltavex.services.transaction.messages.ContextReply;
import org.beltavex.services.transaction.messages.Contradiction;
import org.beltavex.services.transaction.messages.Enrol;
import org.beltavex.services.transaction.messages.Enrolled;
import org.beltavex.services.transaction.messages.Fault;
import org.beltavex.services.transaction.messages.Hazard;
import org.beltavex.services.transaction.messages.InferiorState;
import org.beltavex.services.transaction.messages.InferiorStatuses;
import org.beltavex.services.transaction.messages.Message;
import org.beltavex.services.transaction.messages.Prepare;
import org.beltavex.services.transaction.messages.PrepareInferiors;
import org.beltavex.services.transaction.messages.Prepared;
import org.beltavex.services.transaction.messages.Redirect;
import org.beltavex.services.transaction.messages.RelatedGroup;
import org.beltavex.services.transaction.messages.RequestInferiorStatuses;
import org.beltavex.services.transaction.messages.RequestStatus;
import org.beltavex.services.transaction.messages.Resign;
import org.beltavex.services.transaction.messages.Resigned;
import org.beltavex.services.transaction.messages.Status;
import org.beltavex.services.transaction.messages.SuperiorState;
import org.beltavex.services.transaction.messages.TransactionCancelled;
import org.beltavex.services.transaction.messages.TransactionConfirmed;

/**
 * 消息工具类
 */

public class MessageUtil {
    /**
     * Inbound pool filled by PutMessage. It stays null until the constructor has run, so calling
     * PutMessage before then throws NullPointerException.
     */
    private static IObjectPool msgIn = null;
    private static IObjectPool msgOut = null;
    private static IRuntime runtime = null;
    private static ThreadPool threadPool;

    /**
     * 创建实例
     */
    public MessageUtil(IObjectPool msgOut, ThreadPool pool, IRuntime runtime) {
        // A fresh inbound pool is created on each construction, so objects put into the previous
        // pool are no longer reachable through this class.
        msgIn = new ObjectPool();
        MessageUtil.msgOut = msgOut;
        MessageUtil.runtime = runtime;
        MessageUtil.threadPool = pool;
    }

    /**
     * 将XElement分析成Message对象。
     *
     * @param el - XML数据.
     */
    public static Message parseMessage(XElement el) {
        Message msg = null;
        // Names are compared ignoring case and must match in full. So context, CONTEXT and Context
        // all give a Context, while CANCEL does not match CANCEL-INFERIORS, and the order of the
        // tests does not change the result. Each message class is built from the same element.
        String elname = el.getLocalName();

        if ("BEGIN".equalsIgnoreCase(elname)) {
            msg = new Begin(el);

        } else if ("BEGUN".equalsIgnoreCase(elname)) {
            msg = new Begun(el);

        } else if ("CANCEL-INFERIORS".equalsIgnoreCase(elname)) {
            msg = new CancelInferiors(el);

        } else if ("CANCEL".equalsIgnoreCase(elname)) {
            msg = new Cancel(el);

        } else if ("CANCELLED".equalsIgnoreCase(elname)) {
            msg = new Cancelled(el);

        } else if ("CANCEL-TRANSACTION".equalsIgnoreCase(elname)) {
            msg = new CancelTransaction(el);

        } else if ("CONFIRMED".equalsIgnoreCase(elname)) {
            msg = new Confirmed(el);

        } else if ("CONFIRM".equalsIgnoreCase(elname)) {
            msg = new Confirm(el);

        } else if ("CONFIRM-ONE-PHASE".equalsIgnoreCase(elname)) {
            msg = new ConfirmOnePhase(el);

        } else if ("CONFIRM-TRANSACTION".equalsIgnoreCase(elname)) {
            msg = new ConfirmTransaction(el);

        } else if ("CONTEXT".equalsIgnoreCase(elname)) {
            msg = new Context(el);

        } else if ("CONTEXT-REPLY".equalsIgnoreCase(elname)) {
            msg = new ContextReply(el);

        } else if ("CONTRADICTION".equalsIgnoreCase(elname)) {
            msg = new Contradiction(el);

        } else if ("ENROL".equalsIgnoreCase(elname)) {
            msg = new Enrol(el);

        } else if ("ENROLLED".equalsIgnoreCase(elname)) {
            msg = new Enrolled(el);

        } else if ("FAULT".equalsIgnoreCase(elname)) {
            msg = new Fault(el);

        } else if ("HAZARD".equalsIgnoreCase(elname)) {
            msg = new Hazard(el);

        } else if ("INFERIOR-STATE".equalsIgnoreCase(elname)) {
            msg = new InferiorState(el);

        } else if ("INFERIOR-STATUSES".equalsIgnoreCase(elname)) {
            msg = new InferiorStatuses(el);

        } else if ("PREPARED".equalsIgnoreCase(elname)) {
            msg = new Prepared(el);

        } else if ("PREPARE-INFERIORS".equalsIgnoreCase(elname)) {
            msg = new PrepareInferiors(el);

        } else if ("PREPARE".equalsIgnoreCase(elname)) {
            msg = new Prepare(el);

        } else if ("REDIRECT".equalsIgnoreCase(elname)) {
            msg = new Redirect(el);

        } else if ("REQUEST-INFERIOR-STATUSES".equalsIgnoreCase(elname)) {
            msg = new RequestInferiorStatuses(el);

        } else if ("REQUEST-STATUS".equalsIgnoreCase(elname)) {
            msg = new RequestStatus(el);

        } else if ("RESIGNED".equalsIgnoreCase(elname)) {
            msg = new Resigned(el);

        } else if ("RESIGN".equalsIgnoreCase(elname)) {
            msg = new Resign(el);

        } else if ("STATUS".equalsIgnoreCase(elname)) {
            msg = new Status(el);

        } else if ("SUPERIOR-STATE".equalsIgnoreCase(elname)) {
            msg = new SuperiorState(el);

        } else if ("TRANSACTION-CANCELLED".equalsIgnoreCase(elname)) {
            msg = new TransactionCancelled(el);

        } else if ("TRANSACTION-CONFIRMED".equalsIgnoreCase(elname)) {
            msg = new TransactionConfirmed(el);

        } else if ("RELATED-GROUP".equalsIgnoreCase(elname)) {
            msg = new RelatedGroup(el);
        } else {
            // Any name not listed above becomes an ApplicationMessage, so this method never
            // returns null for a non-null element.
            msg = new ApplicationMessage(el);
        }
        return msg;
    }

    /**
     * 将XMLmsg分析成Message对象。
     *
     * @param xmlMsg - XML数据.
     */
    public static Message parseMessage(String xmlMsg) throws Exception {
        // Null or empty text returns null without parsing. Participant.onMessage, for example,
        // then fails on getType and reports a fault.
        if (xmlMsg == null || xmlMsg.length() < 1) {
            return null;
        }
        // Text that is not well-formed XML, or that carries its own XML declaration, makes
        // changeXElement throw, and the exception passes to the caller.
        XElement el = BTPUtil.changeXElement(xmlMsg);
        // Dispatch goes through the XElement overload, so both entry points map element names the
        // same way.
        Message msg = parseMessage(el);
        return msg;
    }

    public static void sendMessage(String urlPoint, Message message, String txid) throws Exception {

    }

    public static void sendEnrolMessage(String urlPoint, Message message) throws Exception {
    }

    public static void PutMessage(Object obj) {
        msgIn.put(obj);
    }

    public static void main(String[] args) {
    }
}
