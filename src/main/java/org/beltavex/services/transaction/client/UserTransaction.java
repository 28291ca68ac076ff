/*
 * Acts as the client-side handle for one transaction. The local begin creates a Decider, registers
 * it in DeciderRunningPool under the transaction ID and keeps the returned Context, while
 * begin(Context) asks the remote manager at managerUrl_ for an atomic sub-transaction.
 * confirmAtomTransaction and cancelTransaction later fetch the Decider by txId_, so a begin must
 * come first. Every request and reply is kept as text in lastout_ and lastin_ and appended to the
 * outgoing and incoming Vectors.
 */
package org.beltavex.services.transaction.client;

import java.util.Vector;

import org.beltavex.services.transaction.exception.TxException;
import org.beltavex.services.transaction.manager.Decider;
import org.beltavex.services.transaction.manager.DeciderRunningPool;
import org.beltavex.services.workflow.transaction.MessageProxy;
import org.beltavex.services.transaction.manager.TxControl;
import org.beltavex.services.transaction.messages.Begin;
import org.beltavex.services.transaction.messages.CancelTransaction;
import org.beltavex.services.transaction.messages.ConfirmTransaction;
import org.beltavex.services.transaction.messages.Context;
import org.beltavex.services.transaction.messages.Fault;
import org.beltavex.services.transaction.messages.Message;
import org.beltavex.services.transaction.messages.RelatedGroup;
import org.beltavex.services.transaction.messages.TransactionCancelled;
import org.beltavex.services.transaction.messages.TransactionConfirmed;
import org.beltavex.services.transaction.util.TxUri;

/**
 * 为用户提供的UserTransaction操作类
 * 
 * 
 */
public class UserTransaction {
    /**
     * 协调器地址
     */
    private String managerUrl_ = null;
    /**
     * 事务上下文信息
     */
    private Context txContext_ = null;
    /**
     * 是否是原子性事务
     */
    private boolean isAtom = true;

    /**
     * 是否记录消息日志
     */
    private boolean loglast_ = false;
    /**
     * 上一次的返回消息
     */
    private String lastin_ = null;
    /**
     * 上一次的请求消息
     */
    private String lastout_ = null;

    /**
     * 事务ID
     */
    private String txId_ = null;
    /**
     * 本地协调者
     */
    private TxControl control_ = null;
    /**
     * 本事务是否是一个子事务
     */
    private boolean isSubTransaction = false;

    /**
     * 协议消息队列
     */
    private Vector incomeMsgs = null;
    /**
     * Holds outgoing messages as text in send order; like incomeMsgs it only grows, since this
     * class never clears it.
     */
    private Vector outcomeMsgs = null;

    // 事务名
    public String transactionName;

    public void setTransactionname(String Tname) {
        transactionName = Tname;
    }

    public String getTransactionname() {
        return transactionName;

    }

    public boolean isAtom() {
        return isAtom;
    }

    /**
     * Reads from the stored context, so it throws NullPointerException until a begin or
     * setTxContext has supplied one.
     */
    public String suprid() {
        return txContext_.getSuperiorIdentifier();
    }

    /**
     * This is the only way to create an instance, since the constructor is private; each call
     * gives a fresh transaction with empty message queues.
     */
    public static UserTransaction newInstance() {
        return new UserTransaction();
    }

    private UserTransaction() {
        incomeMsgs = new Vector();
        outcomeMsgs = new Vector();
    }

    /**
     * 发送消息，经 MessageProxy 发往 url，返回其应答
     * 
     * @param url
     * @param msg
     * @return
     * @throws TxException
     */
    private Message sendMessage(String url, Message msg) throws TxException {

        try {
            // The request is recorded before sending, so after a failed send it is in outcomeMsgs
            // and lastout_, while lastin_ still holds the previous reply.
            lastout_ = msg.toString();
            outcomeMsgs.add(lastout_);
            Message reply = MessageProxy.sendMessage(url, msg, msg.getTransactionId());
            lastin_ = reply.toString();
            incomeMsgs.add(lastin_);

            return reply;
        } catch (Exception ex) {
            // Any failure, including a null reply, whose toString throws, is wrapped in a
            // TxException whose text names the url and the message.
            throw new TxException(
                            null,
                            new StringBuffer("occur exception:")
                                            .append(ex.getMessage())
                                            .append("  when send message to ")
                                            .append(url).append(" message = ")
                                            .append(msg.toString()).toString(),
                            null, null, null);

        }

    }

    /**
     * 设置协调器地址
     * 
     * @param managerUrl
     */
    public void setManagerUrl(String managerUrl) {
        managerUrl_ = managerUrl;
    }

    /**
     * 开始一个原子事务
     * 
     * @return
     * @throws TxException
     */
    public Context beginAtom() throws TxException {

        return begin(true);
    }

    /**
     * 开始一个内聚性事务
     * 
     * @return
     * @throws TxException
     */
    public Context beginCohesion() throws TxException {

        return begin(false);
    }

    /**
     * 开始一个事务
     * 
     * @param atom
     * @return
     * @throws TxException
     */
    private Context begin(boolean atom) throws TxException {
        Begin begin = new Begin();
        begin.setAtom(atom);
        // An ID set earlier through setTransactionID is reused; otherwise TxUri builds a new one.
        if (txId_ == null) {
            txId_ = TxUri.buildTxId();
        }
        begin.setTransactionId(txId_);

        // 保存请求消息内容
        lastout_ = begin.toString();
        outcomeMsgs.add(lastout_);
        // 检查协调器地址
        if (managerUrl_ == null) {
            // A missing manager URL is only reported on stderr; it is not passed to the local
            // Decider below, so the begin still goes ahead.
            System.err.print("UT中协调器地址为空，发生错误");
        }

        // 与本地协调者通信
        Decider Superior = new Decider();
        Message reply = Superior.onBegin(begin);

        // The Decider is registered under the ID sent in Begin before the reply is checked, so it
        // stays registered even if the reply is a Fault.
        DeciderRunningPool.registerDecider(txId_, Superior); // 注册到协调器池
        System.err.println(new StringBuffer("当前协调器个数：").append(DeciderRunningPool.sizeOfDecider()).toString());
        DeciderRunningPool.showTxID(); // 打印当前协调器列表

        // 保存应答消息内容
        lastin_ = reply.toString();
        incomeMsgs.add(lastin_);

        // 处理应答消息，100为RelatedGroup类型
        if (reply.getType() == Message.TYPE_RELATED_GROUP) {
            // A RelatedGroup without a Begun part counts as a failure even though its type
            // matched.
            if (((RelatedGroup) reply).getBegun() == null) {
                throw new TxException(
                                null,
                                "BEGUN message is not in the receiving relatedgroup message",
                                null, null, null);
            }
            txContext_ = ((RelatedGroup) reply).getContext();
            // From here on, txId_ is the ID in the returned context, and confirm and cancel look
            // up the Decider with it.
            txId_ = txContext_.getTransactionId();
            return txContext_;
        }
        // 存在异常时抛出错误
        else {
            // Any reply that is not a RelatedGroup is treated as a Fault, and its fault text goes
            // into the exception.
            throw new TxException(
                            null,
                            new StringBuffer(
                                            "excepion occur in received relatedgroup message of begun and context:")
                                            .append(((Fault) reply)
                                                            .getFaultText())
                                            .toString(), null, null, null);
        }

    }

    /**
     * 以上下文中的事务ID生成子事务
     * 
     * @param parentContext
     * @return
     * @throws TxException
     */

    public Context begin(Context parentContext) throws TxException {
        // RealtedGroup封装器
        RelatedGroup m = new RelatedGroup();
        // Sub-transactions are always atomic and always go to the remote manager, so here, unlike
        // in the local begin, a missing managerUrl_ is an error.
        Begin begin = new Begin();

        // 子事务均为原子事务
        begin.setAtom(true);
        if (managerUrl_ == null) {
            throw new TxException(
                            null,
                            "sub transaction manager url can not be null!",
                            null, null, null);
        }

        // 设置begin目标地址
        begin.setTargetAddress(managerUrl_);
        // The Begin carries the parent's ID; the reply's context then replaces txContext_ and
        // txId_.
        begin
                        .setTransactionId(parentContext
                                        .getTransactionId());

        // 消息封装
        m.addMessage(parentContext);
        // The parent context is added before the Begin, so the group carries both to the manager
        // in that order.
        m.addMessage(begin);

        // 封装所有begin及context，发送消息
        Message reply = sendMessage(managerUrl_, m);

        // 检查relatedgroup信息，100为RelatedGroup类型
        if (reply.getType() == Message.TYPE_RELATED_GROUP) {

            // 若未包含begin，抛出错误
            if (((RelatedGroup) reply).getBegun() == null) {
                throw new TxException(
                                null,
                                "BEGUN message is not in the receiving relatedgroup message",
                                null, null, null);
            }

            // 获取子事务Context
            txContext_ = ((RelatedGroup) reply).getContext();
            txId_ = txContext_.getTransactionId();
            return txContext_;
        } else {
            throw new TxException(
                            null,
                            new StringBuffer(
                                            "excepion occur in received relatedgroup message of begun and context:")
                                            .append(((Fault) reply)
                                                            .getFaultText())
                                            .toString(), null, null, null);
        }
    }

    /**
     * 提交原子事务
     * 
     * @return
     * @throws TxException
     * @throws Exception
     */
    public boolean confirmAtomTransaction() throws TxException, Exception {
        // Three guards run in order: a context must exist, it must not be cohesive, and this
        // instance must not be marked as a sub-transaction.
        if (txContext_ == null) {
            throw new TxException(
                            null,
                            "transaction context is null, the transaction may not begin",
                            null, null, null);
        }

        if (txContext_.isCohesion()) {
            throw new TxException(
                            null,
                            "cohesion transaction can not use confirmAtomTransaction operation",
                            null, null, null);
        }

        if (this.isSubTransaction) {
            throw new TxException(null,
                            "you can not commit sub atomic transaction.", null,
                            null, null);
        }

        // 封装事务提交消息
        ConfirmTransaction confirmTx = new ConfirmTransaction(txContext_
                        .getTransactionId(), true);

        // The ID given to the constructor is overwritten with txId_; the two match after a begin
        // unless setTransactionID changed txId_ since then.
        confirmTx.setTransactionId(txId_);

        // Fetches the Decider that the local begin registered under txId_; this class registers
        // none for sub-transactions begun through begin(Context).
        Decider superior = (Decider) DeciderRunningPool.getDecider(txId_);
        lastout_ = confirmTx.toString();
        outcomeMsgs.add(lastout_);

        String xml = lastout_;
        Message reply = superior.onConfirmTransaction(confirmTx);

        System.err.println(new StringBuffer("***************************事务").append(txId_).append("结束*****************************").toString());

        lastin_ = reply.toString();
        incomeMsgs.add(lastin_);

        // 检索Confirm执行结果
        if (reply instanceof Fault) {
            // A Fault becomes a TxException; TransactionConfirmed gives true, TransactionCancelled
            // gives false, and any other reply type also gives true.
            throw new TxException(null, ((Fault) reply).getFaultText(), null, null, null);
        }
        // 若是TransactionConfirmed
        else if (reply instanceof TransactionConfirmed) {
            return true;
        } else if (reply instanceof TransactionCancelled) {
            return false;
        }
        return true;
    }

    /**
     * 取消事务
     * 
     * @return
     * @throws TxException
     */
    public boolean cancelTransaction() throws TxException {
        if (txContext_ == null) {
            throw new TxException(
                            null,
                            "transaction context is null, the transaction may not begin",
                            null, null, null);
        }
        // 若是子事务,采用本地取消
        if (control_ != null) {
            // Cancellation is done locally only when a TxControl is set and the instance is marked
            // as a sub-transaction; a result of 1 means success, and any other value raises a
            // TxException naming the superior identifier.
            if (isSubTransaction) {

                int result = control_.cancel(txId_);
                if (result == 1) {
                    return true;
                }
                throw new TxException(
                                null,
                                new StringBuffer(
                                                "can not cancel sub transaction:")
                                                .append(
                                                                txContext_
                                                                                .getSuperiorIdentifier())
                                                .toString(), null, null,
                                null);

            }
        }

        // 封装事务取消消息
        CancelTransaction cancelTx = new CancelTransaction(txContext_
                        .getTransactionId(), true);
        cancelTx.setTransactionId(txId_);

        // Otherwise the cancel goes to the Decider registered for txId_ by the local begin.
        Decider cancelsuperior = (Decider) DeciderRunningPool
                        .getDecider(txId_);

        Message cancelreply;

        lastout_ = cancelTx.toString();
        outcomeMsgs.add(lastout_);
        cancelreply = cancelsuperior.onCancelTransaction(cancelTx);
        boolean result = false;
        lastin_ = cancelreply.toString();
        incomeMsgs.add(lastin_);

        // 处理检索Cancel结果
        if (cancelreply instanceof Fault) {
            // A Fault throws, TransactionCancelled gives true, and any other reply gives false,
            // which is the opposite default from confirmAtomTransaction.
            throw new TxException(
                            null,
                            ((Fault) cancelreply).getFaultText(),
                            null, null, null);
        }else if (cancelreply instanceof TransactionCancelled) {
            result = true;
        }

        return result;
    }

    /**
     * 获取上下文
     * 
     * @return
     */
    public Context getContext() {
        return txContext_;
    }

    /**
     * 设置事务内协调器
     * 
     * @param control
     */
    public void setTxControl(TxControl control) {
        control_ = control;
    }

    /**
     * 获取事务标识
     * 
     * @return
     */
    public String getTransactionId() {
        // Reads the ID from the context rather than from txId_, so it returns null until a context
        // exists, even if setTransactionID was called.
        if (txContext_ != null) {
            return txContext_.getTransactionId();
        }
        return null;
    }

    /**
     * 设置子事务
     * 
     * @param isSubTx
     */
    public void setIsSubTransaction(boolean isSubTx) {
        isSubTransaction = isSubTx;
    }

    /**
     * 协议日志
     * 
     * @param log
     */
    public void setLogMessage(boolean log) {
        loglast_ = log;
    }

    public String getLastOutgoing() {
        return this.lastout_;
    }

    public String getLastIncoming() {
        return this.lastin_;
    }

    public Vector getIncomeMsgs() {
        // Returns the live Vector rather than a copy, so changes made by a caller are seen by this
        // instance.
        return incomeMsgs;
    }

    public Vector getOutcomeMsgs() {
        return outcomeMsgs;
    }
    public void setTxContext(Context TxContext) {

        // Replaces the context without touching txId_, so confirm and cancel still look up the
        // Decider by the old txId_ unless setTransactionID is also called.
        this.txContext_ = TxContext;
    }

    public void setIsAtom(boolean isatom) {
        // Changes only what isAtom() reports; begin takes atomicity from its own argument.
        isAtom = isatom;
    }

    public void setTransactionID(String TransactionID) {
        // An ID set before the local begin becomes the new transaction's ID.
        this.txId_ = TransactionID;
    }
}
