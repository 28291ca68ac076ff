/*
 * Holds one participant's record of a transaction: inferior and superior ids, an associated
 * resource, a status string that starts as Created, network addresses and start and stop times.
 * The transaction id is fixed at construction; every other field has a setter. Each address
 * getter, when no address was set, derives one from the matching identifier through TxUri and
 * caches it, so changing an identifier afterwards does not change an address already computed.
 */
package org.beltavex.services.transaction.participant;

import org.beltavex.services.transaction.manager.Resource;
import org.beltavex.services.transaction.util.TxUri;

public class InferiorContext {
    private String txId = null;
    private String inferiorId_ = null;
    private String superiorId_ = null;
    private Resource resource_ = null;
    /**
     * Free-form status text that the participant overwrites at each protocol step, for example
     * Preparing, Prepared, Confirmed or Fault.
     */
    private String status_ = "Created";
    private String inferiorAdd_ = null;
    private String superiorAdd_ = null;
    /**
     * Both times default to 0 until a caller sets them; this class never computes or checks them.
     */
    private long startTime = 0;
    private long stopTime = 0;

    public InferiorContext(String txId) {
        this.txId = txId;
    }

    public String getTransactionId() {
        return txId;
    }

    public void setInferiorId(String inferiorId) {
        this.inferiorId_ = inferiorId;
    }

    public String getInferiorId() {
        return this.inferiorId_;
    }

    public void setSuperiorId(String superiorId) {
        this.superiorId_ = superiorId;
    }

    public String getSuperiorId() {
        return this.superiorId_;
    }

    public void setStatus(String status) {
        this.status_ = status;
    }

    public String getStatus() {
        return this.status_;
    }

    public void setResource(Resource r) {
        this.resource_ = r;
    }

    public Resource getResource() {
        return resource_;
    }

    public void setInfeirorAddress(String address) {
        inferiorAdd_ = address;
    }

    /**
     * Derived from the inferior id only while no address is stored; if the id is still null at
     * that point, the derived value depends on what TxUri returns for null.
     */
    public String getInferiorAddress() {
        if (inferiorAdd_ == null) {
            this.inferiorAdd_ = TxUri.getUrlFromUri(inferiorId_);
        }
        return inferiorAdd_;
    }

    public void setSuperiorAddress(String address) {
        superiorAdd_ = address;
    }

    public String getSuperiorAddress() {
        if (superiorAdd_ == null) {
            superiorAdd_ = TxUri.getUrlFromUri(superiorId_);

        }
        return superiorAdd_;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStopTime() {
        return stopTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }
}
