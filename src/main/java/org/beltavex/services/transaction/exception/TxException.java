package org.beltavex.services.transaction.exception;

/**
 * @ClassName: TxException
 * @Description: 事务异常类，构造方式如下:
 *               TxException ex = new TxException(cause, comments, from,
 *               preModule, exceptionName) ; //构造一个新的异常实例
 */

public class TxException extends Exception {
    // Tm的错误异常原因信息
    Throwable cause = null;
    // 异常的其它说明信息
    String comments = null;
    // 出现异常的信息来源地，可能是发生异常的类名＋方法名
    String from = null;
    // 该异常发生前一模块的工作信息
    String preModule = null; // previous Module
    // 该异常的类型
    String exceptionName = null;


    /**
     * @Title:TxException
     * @Description:TM的异常类
     * @param cause
     * @param comments
     * @param from
     * @param preModule
     * @param exceptionName
     */
    public TxException(Throwable cause, String comments, String from, String preModule, String exceptionName) {
        // The cause is kept in this class's own field, not passed to the Exception constructor. No
        // message is passed either, so getMessage() returns null; the details live in comments,
        // from, preModule and exceptionName.
        this.cause = cause;
        this.comments = comments;
        this.from = from;
        this.preModule = preModule;
        this.exceptionName = exceptionName;
    }

    /**
     * @return the comments
     */
    public String getComments() {
        return comments;
    }

    /**
     * @param comments the comments to set
     */
    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * @return the from
     */
    public String getFrom() {
        return from;
    }

    /**
     * @param from the from to set
     */
    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * @return the preModule
     */
    public String getPreModule() {
        return preModule;
    }

    /**
     * @param preModule the preModule to set
     */
    public void setPreModule(String preModule) {
        this.preModule = preModule;
    }

    /**
     * @return the exceptionName
     */
    public String getExceptionName() {
        return exceptionName;
    }

    /**
     * @param exceptionName the exceptionName to set
     */
    public void setExceptionName(String exceptionName) {
        this.exceptionName = exceptionName;
    }

    /**
     * @return the cause
     */
    public Throwable getCause() {
        // This overrides Throwable.getCause, so stack traces and chained-exception handling report
        // this field's value, which may be null.
        return cause;
    }

    /**
     * @param cause the cause to set
     */
    public void setCause(Throwable cause) {
        // Unlike Throwable.initCause, this can replace the cause any number of times, including
        // with null.
        this.cause = cause;
    }

}
