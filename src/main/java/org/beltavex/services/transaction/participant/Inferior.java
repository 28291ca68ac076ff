/*
 * An abstract transaction participant that answers protocol messages from its superior by calling
 * prepare, confirm, cancel and confirm_one_phase through reflection on an instance of a configured
 * service class, passing the transaction id as the only String argument. The instance is created
 * from the class given to SetWsClass on first use and then reused, so SetWsClass must come before
 * any protocol message. Each protocol handler needs a non-null ic: it records a status there
 * before and after the call and builds its reply from ic's superior id, the message's inferior id
 * and the transaction id. Application messages carried in a RelatedGroup go to subclass methods
 * named by the operation, which take and return XElement.
 */
package org.beltavex.services.transaction.participant;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.beltavex.services.transaction.manager.Actor;
import org.beltavex.services.transaction.manager.Resource;
import org.beltavex.services.transaction.messages.ApplicationMessage;
import org.beltavex.services.transaction.messages.Cancel;
import org.beltavex.services.transaction.messages.Cancelled;
import org.beltavex.services.transaction.messages.Confirm;
import org.beltavex.services.transaction.messages.ConfirmOnePhase;
import org.beltavex.services.transaction.messages.Confirmed;
import org.beltavex.services.transaction.messages.Context;
import org.beltavex.services.transaction.messages.Enrolled;
import org.beltavex.services.transaction.messages.Fault;
import org.beltavex.services.transaction.messages.Hazard;
import org.beltavex.services.transaction.messages.InferiorState;
import org.beltavex.services.transaction.messages.Message;
import org.beltavex.services.transaction.messages.Prepare;
import org.beltavex.services.transaction.messages.Prepared;
import org.beltavex.services.transaction.messages.Redirect;
import org.beltavex.services.transaction.messages.RelatedGroup;
import org.beltavex.services.transaction.messages.RequestStatus;
import org.beltavex.services.transaction.messages.Resign;
import org.beltavex.services.transaction.messages.Status;
import org.beltavex.services.transaction.messages.SuperiorState;
import org.beltavex.services.transaction.util.TxUri;
import org.beltavex.services.transaction.util.XElement;
import org.apache.log4j.Category;

public abstract class Inferior extends Actor implements  Resource{

    /**
     * Per-transaction participant state; while it is null, every protocol handler and
     * onRelatedGroup return a Fault whose text says the inferior is not enrolled or has resigned.
     */
    protected InferiorContext ic = null;
    /**
     * Transaction id passed to the service methods and stamped on replies and faults; onCancel and
     * onRequestStatus use their own local value instead.
     */
    String txId = null;

    private Class WsCls = null;
    private Object WsInstance = null;
    private Method method = null;

    public void SetWsClass(Class Cls) {
        WsCls = Cls;
    }

    public Class GetWsClass() {
        return WsCls;
    }

    /**
     * Instantiates the service class through its public no-argument constructor on the first call
     * and returns the same object afterwards; a null class makes this throw.
     */
    public Object GetWsInstance() throws Exception {
        if (WsInstance == null) {
            WsInstance = WsCls.newInstance();
        }
        return WsInstance;
    }

    /**
     * Finds a public method on the service class that takes exactly one String, and keeps it in
     * the method field; a missing method raises NoSuchMethodException.
     */
    public Method getMethod(String methodname) throws SecurityException, NoSuchMethodException {

        Class cls = GetWsClass();
        method = cls.getMethod(methodname, new Class[]{stringClass == null ? (stringClass = loadClassByName("java.lang.String")) : stringClass});

        return method;
    }

    protected Inferior(Category logger) {
        super(logger);
    }

    /**
     * A context is required even when the group holds no application message; only the entry of
     * type 0 is treated as the application message.
     */
    protected Message onRelatedGroup(RelatedGroup msg) {
        if (msg.getSubtype() == RelatedGroup.RG_CONTEXT_APP) {
            logger().debug("参与者接收到带有事务上下文的应用程序消息");
        }
        Context context = msg.getContext();
        if (context == null) {
            logger().debug("onRelatedGroup: 应用程序消息中不包含事务上下文消息");
            return reportFault("context is not with application message");
        }
        msg.getMessages();
        RelatedGroup ret = new RelatedGroup();
        Message appResponse = null;
        ApplicationMessage appMsg = (ApplicationMessage) msg.getMessageByType(0);
        if (appMsg != null) {
            appResponse = onApplicationMessage(appMsg);
        }
        // When the group has no application message, a null response is still added and the group
        // is returned.
        ret.addMessage(appResponse);
        ret.setTransactionId(txId);
        return ret;
    }

    Message onPrepare(Prepare msg) {

        String status = "Preparing";
        String inferId = msg.getInferiorIdentifier();
        if (ic == null) {
            System.err.println("参与者" + inferId + "的上下文为空");
            return  reportFault("infer[" + inferId + "]hasnot been enrolled or has resigned");
        } else {
            ic.setStatus(status);
        }
        // result of the service's prepare: 0 prepared, 1 aborted, 2 resign, anything else a fault
        int result = 3;

        Object obj = null;

        try {


            // Any failure in lookup, instantiation or invocation, or a null return that fails
            // unboxing, is only printed here and leaves result at 3, so it ends in the WrongState
            // Fault branch below.
            try {

                Method m = getMethod("prepare");
                obj = GetWsInstance();
                Object[] par = new Object[1];
                par[0] = txId;
                Integer a = (Integer)m.invoke(obj, par);
                result = a.intValue();

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            logger().debug("参与者[" + inferId + "]的prepare操作执行出现异常:" + e.getMessage() + "，返回Fault消息");
            return reportFault("inferior[" + inferId + "]cannot prepare because " + e.getMessage());
        }
        // Example: a service prepare returning 2 produces a Resign that asks for a response, and
        // ic moves from Preparing to Resigning.
        if (result == 0) {
            Prepared p = new Prepared();
            p.setSuperiorIdentifier(ic.getSuperiorId());
            p.setInferiorIdentifier(inferId);
            p.setTransactionId(txId);
            status = "Prepared";
            ic.setStatus(status);
            logger().debug("参与者[" + inferId + "]的prepare操作执行完成，返回Prepared消息");

            // Puts the instance used for the call back into the cached field.
            if (obj != null) {
                setWsInstance(obj);
            }
            return p;
        } else if (result == 1) {
            Cancelled c = new Cancelled();
            c.setSuperiorIdentifier(ic.getSuperiorId());
            c.setInferiorIdentifier(inferId);
            c.setTransactionId(txId);
            status = "Aborted";
            ic.setStatus(status);
            logger().debug("参与者[" + inferId + "]的prepare操作执行完成，返回Cancelled消息");
            if (obj != null) {
                setWsInstance(obj);
            }
            return c;
        } else if (result == 2) {
            Resign resign = new Resign();
            resign.setInferiorIdentifier(inferId);
            resign.setResponseRequested(true);
            resign.setSuperiorIdentifier(ic.getSuperiorId());
            resign.setTransactionId(txId);
            logger().debug("参与者[" + inferId + "]的prepare操作执行完成，发送Resign消息");
            status = "Resigning";
            ic.setStatus(status);
            if (obj != null) {
                setWsInstance(obj);
            }
            return resign;
        } else {
            Fault f = new Fault("WrongState", null, null);
            f.setSuperiorIdentifier(ic.getSuperiorId());
            f.setInferiorIdentifier(inferId);
            f.setTransactionId(txId);
            logger().debug("参与者[" + inferId + "]的prepare操作执行出现异常，返回Fault消息");
            status = "Fault";
            ic.setStatus(status);
            if (obj != null) {
                setWsInstance(obj);
            }
            return f;
        }
    }

    Message onConfirm(Confirm msg) {
        String status = "Confirming";
        String inferId = msg.getInferiorIdentifier();
        if (ic == null) {
            return  reportFault("inferior[" + inferId + "]has not been enrolled in confirm operation or has resigned");
        } else {
            ic.setStatus(status);
        }

        Object obj = null;
        try {

            // The inner catch rethrows, so every failure reaches the outer catch and becomes a
            // Hazard; the value confirm returns is ignored.
            try {
                Method m = getMethod("confirm");
                obj = GetWsInstance();
                Object[] par = new Object[1];
                par[0] = txId;
                m.invoke(obj, par);



            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
            Confirmed c = new Confirmed();
            c.setSuperiorIdentifier(ic.getSuperiorId());
            c.setInferiorIdentifier(inferId);
            c.setTransactionId(txId);
            logger().debug("参与者[" + inferId + "]的confirm操作执行完成，返回confirmed消息");
            status = "Confirmed";
            ic.setStatus(status);
            if (obj != null) {
                setWsInstance(obj);
            }
            return c;

        } catch (Exception e) {
            Hazard h = new Hazard();
            h.setSuperiorIdentifier(ic.getSuperiorId());
            h.setInferiorIdentifier(inferId);
            h.setHazardInfo(e.getMessage());
            h.setTransactionId(txId);
            logger().debug("参与者[" + inferId + "]的confirm操作执行出现异常" + e.getMessage() + "，返回Hazard消息");
            status = "Fault";
            ic.setStatus(status);
            if (obj != null) {
                setWsInstance(obj);
            }
            return h;
        }

    }

    Message onCancel(Cancel msg) {
        String status = "Cancelling";
        String inferId = msg.getInferiorIdentifier();
        // This local value shadows the field: it is taken by TxUri from the inferior identifier,
        // and both the service's cancel and the Cancelled or Hazard reply use it.
        String txId = TxUri.getTransactionIdFromUri(inferId);
        if (ic == null) {
            return  reportFault("inferior[" + inferId + "]has not been enrolled in cancel operation or has resigned");
        } else {
            ic.setStatus(status);
        }
        Object obj = null;
        try {


            try {
                Method m = getMethod("cancel");
                obj = GetWsInstance();
                Object[] par = new Object[1];
                par[0] = txId;
                m.invoke(obj, par);

            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
            Cancelled c = new Cancelled();
            c.setSuperiorIdentifier(ic.getSuperiorId());
            c.setInferiorIdentifier(inferId);
            c.setTransactionId(txId);
            logger().debug("参与者[" + inferId + "]的cancel操作执行完成，返回Cancelled消息");
            status = "Cancelled";
            ic.setStatus(status);
            if (obj != null) {
                setWsInstance(obj);
            }
            return c;
        } catch (Exception e) {
            Hazard h = new Hazard();
            h.setSuperiorIdentifier(ic.getSuperiorId());
            h.setInferiorIdentifier(inferId);
            h.setHazardInfo(e.getMessage());
            h.setTransactionId(txId);
            logger().debug("参与者[" + inferId + "]的cancel操作执行出现异常:"+e.getMessage()+"，返回Hazard消息");
            status = "Fault";
            ic.setStatus(status);
            if (obj != null) {
                setWsInstance(obj);
            }
            return h;
        }

    }

    /**
     * Follows the same pattern as onConfirm but calls confirm_one_phase; success gives Confirmed
     * and status Confirmed, any failure gives a Hazard and status Fault.
     */
    Message onConfirmOnePhase(ConfirmOnePhase msg) {
        String status = "Confirming";
        String inferId = msg.getInferiorIdentifier();
        if (ic == null) {
            return  reportFault("Inferior[" + inferId + "]has not been enrolled in confirm_one_phase operation or has resigned");
        } else {
            ic.setStatus(status);
        }
        Object obj = null;
        try {

            try {
                Method m = getMethod("confirm_one_phase");
                obj = GetWsInstance();
                Object[] par = new Object[1];
                par[0] = txId;
                m.invoke(obj, par);

            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }

            Confirmed c = new Confirmed();
            c.setSuperiorIdentifier(ic.getSuperiorId());
            c.setInferiorIdentifier(inferId);
            c.setTransactionId(txId);
            logger().debug("参与者[" + inferId + "]的confirm_one_phase操作执行完成，返回confirmed消息");
            status = "Confirmed";
            ic.setStatus(status);
            if (obj != null) {
                setWsInstance(obj);
            }
            return c;

        } catch (Exception e) {
            Hazard h = new Hazard();
            h.setSuperiorIdentifier(ic.getSuperiorId());
            h.setInferiorIdentifier(inferId);
            h.setHazardInfo(e.getMessage());
            h.setTransactionId(txId);
            logger().debug("参与者[" + inferId + "]的confirm_one_phase操作执行出现异常"+e.getMessage()+"，返回Hazard消息");
            status = "Fault";
            ic.setStatus(status);
            if (obj != null) {
                setWsInstance(obj);
            }
            return h;
        }

    }

    /**
     * Dispatches to a public method of the runtime subclass named by the operation, taking one
     * XElement; its result is wrapped in a new element named after the operation plus Response, so
     * operation transfer yields transferResponse.
     */
    Message onApplicationMessage(ApplicationMessage appMsg) {
        Message appResponse = null;
        String opName = appMsg.getOperationName();
        XElement paramEle = appMsg.getParamElement();
        Class appClass = this.getClass();
        String error = null;
        XElement result = null;

        try {
            try {
                // The XElement class is loaded once and cached in xElementClass for later lookups.
                Method method = appClass.getMethod(opName, new Class[]{xElementClass == null ? (xElementClass = loadClassByName("org.beltavex.services.transaction.util.XElement")) : xElementClass});
                result = ((XElement) method.invoke(this, new Object[]{paramEle}));
                XElement resEle = new XElement(opName + "Response");
                resEle.addElement(result);
                appResponse = new ApplicationMessage(resEle);
            } catch (NoSuchMethodException nme) {
                error = "No such method : " + opName;
            } catch (IllegalAccessException le) {
                error = "the underlying method is inaccessible:" + le.getMessage();
            } catch (IllegalArgumentException iae) {
                error = "the specified object argument is illegal: " + iae.getMessage();
            } catch (InvocationTargetException ite) {
                error = "the underlying method throws an exception :" + ite.getMessage();
            } catch (Exception e) {
                error = e.getMessage();

            }
        } catch (Throwable e) {
            if (error != null) {
                logger().error("调用方法：" + opName + "时出现异常：" + error);
                ic.setStatus("Fault");

                return reportFault(opName + " error:" + error);


            } else {

                return appResponse;
            }
        } finally {
            // Because the finally block returns, it decides the result: with an error, ic must be
            // non-null, its status becomes Fault and a General fault naming the operation is
            // returned; without one, the built response is returned.
            if (error != null) {
                logger().error("调用方法：" + opName + "时出现异常：" + error);
                ic.setStatus("Fault");

                return reportFault(opName + " error:" + error);


            } else {

                return appResponse;
            }
        }
    }

    /**
     * The transaction id comes by TxUri from the target identifier; the status is ic's current
     * value, or Unknown when there is no context.
     */
    Message onRequestStatus(RequestStatus msg) {
        String infId = msg.getTargetIdentifier();
        String txId = TxUri.getTransactionIdFromUri(infId);
        String status = "Unknown";
        if (ic != null) {
            status = ic.getStatus();
        }
        Status statusMsg = new Status(status);
        statusMsg.setTransactionId(txId);
        return statusMsg;
    }

    /**
     * Always answers Active; the superior's state in the message is not read.
     */
    Message onSuperiorState(SuperiorState msg) {

        InferiorState is = new InferiorState("Active");
        is.setTransactionId(txId);

        return is;
    }

    /**
     * Builds a General fault with the given text and the transaction id field, with no superior or
     * inferior identifier set.
     */
    Message reportFault(String text) {
        Fault fault = new Fault("General", null, text);
        fault.setTransactionId(txId);
        return fault;
    }

    /**
     * Redirect is always refused with a fault.
     */
    Message onRedirect(Redirect msg) {
        return reportFault("inferior cannot deal with Redirect Message at now");
    }

    /**
     * Enrolled is always refused with a fault, since an inferior is not meant to receive it.
     */
    Message onEnrolled(Enrolled msg) {
        return reportFault("inferior should not receive Enrolled message");
    }

    public void setWsInstance(Object WsInstance) {
        this.WsInstance = WsInstance;
    }

    // cached class lookups used by the reflective calls above
    static Class stringClass;
    static Class xElementClass;
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the cached-class
     * lookups can be written inline in expressions without a try block.
     */
    static Class loadClassByName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
