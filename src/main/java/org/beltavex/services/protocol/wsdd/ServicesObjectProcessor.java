/*
 * Runs one deployed service call with BTP transaction handling around it, then queues the
 * ServicesObject for the response stage. process reads the SOAP header. A btp message carrying a
 * TransactionID goes to the participant already registered for this service, and that
 * participant's reply replaces the message in the header. A transaction context instead creates
 * and registers a new Participant and puts its ContextReply in the header. Only requests without a
 * btp message reach the provider. instanceManager keeps the RunningData registry, mapping
 * transaction id to service name to participant.
 */
package org.beltavex.services.protocol.wsdd;

import java.util.Hashtable;
import java.util.Vector;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.ServicesObject;
import org.beltavex.services.pool.IObjectPool;
import org.beltavex.services.provider.ProviderException;
import org.beltavex.services.provider.ServerImplementException;
import org.beltavex.services.runtime.Application;
import org.beltavex.services.soap.model.Fault;
import org.beltavex.services.thread.ObjectOperationException;
import org.beltavex.services.thread.ObjectProducerThreadPoolRunnable;
import org.beltavex.services.transaction.information.RunningData;
import org.beltavex.services.transaction.information.TxSetting;
import org.beltavex.services.transaction.messages.Context;
import org.beltavex.services.transaction.messages.ContextReply;
import org.beltavex.services.transaction.messages.Message;
import org.beltavex.services.transaction.participant.Participant;
import org.beltavex.services.transaction.util.BTPUtil;
import org.beltavex.services.transaction.util.MessageUtil;
import org.beltavex.services.wsdd.DeployContext;
import org.beltavex.services.wsdl.model.ServicesMethod;
import org.beltavex.ws.transaction.config.conf;

/**
 * @Provider Invocation Description : Actually invoke a proper method in provider according to parsed metaset
 */
@SuppressWarnings("unchecked")
class ServicesObjectProcessor implements ObjectProducerThreadPoolRunnable {
    private ServicesObject servicesObject;

    private IObjectPool providerResponsePool;

    public ServicesObjectProcessor(ServicesObject servicesObject) {
        this.servicesObject = servicesObject;
    }

    /**
     * For the whole call the deployment's class loader becomes the thread's context loader, so
     * provider code resolves classes from its own deployment. The finally block restores the
     * previous loader, even on failure.
     */
    public void process(ServicesObject obj) throws ObjectOperationException {
        ClassLoader old = Thread.currentThread().getContextClassLoader();
        DeployContext context = obj.getServiceContext().getDeployContext();
        Thread.currentThread().setContextClassLoader(context.getClassLoader());
        try {
            // the first child of the request services is the SOAP header

            Metaset head_s = (Metaset) obj.getRequestServices().getChilds().get(0);
            Metaset tx_s = head_s.filter(".\\context");

            Metaset ctp_s = null;

            Metaset btpreturn_s = null;

            // When the header holds both a btp message and a context, only the message branch
            // runs.
            Metaset btpm_s = head_s.filter(".\\message");
            if (btpm_s != null) {
                // The element two levels below the message is serialized to XML text for the BTP
                // parser and for the participant.
                String btp_m = btpm_s.car().car().toXML().toString();

                Metaset txid_s = head_s.filter(".\\TransactionID");
                if (txid_s != null) {
                    String txid = txid_s.car().getValue();
                    String sName = servicesObject.getServiceContext().getWebServiceName();
                    // A missing id value, an unknown transaction or no participant under this
                    // service name leaves tx_parpant null, and then no reply is built.
                    Hashtable service = txid == null ? null : (Hashtable)RunningData.getServiceTab(txid);
                    Participant tx_parpant = null;
                    if (service != null) {
                        synchronized(service){
                            tx_parpant = (Participant)service.get(sName);
                        }
                    }
                    if (tx_parpant != null) {
                        try{
                            Message msg = MessageUtil.parseMessage(btp_m);
                            int msgtype = msg.getType();
                            // An ENROLLED message is also stored on the participant, and notifyAll
                            // wakes threads waiting on its monitor. The message still goes to
                            // onMessage afterwards, even if parsing failed.
                            if(msgtype == Message.TYPE_ENROLLED){
                                synchronized(tx_parpant){
                                    tx_parpant.SetEnrollResponse(msg);
                                    tx_parpant.notifyAll();
                                }
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }

                        // The reply string from onMessage becomes the Metaset that later replaces
                        // the inner content of the header's message element.
                        String return_m = tx_parpant.onMessage(btp_m);
                        btpreturn_s = BTPUtil.toServicesSet(return_m);
                        try{
                            // Re-registering purges finished transactions and stores this
                            // participant again. A failure, such as exceeding the cap, is only
                            // printed, and the reply is still used.
                            instanceManager(txid, tx_parpant);
                        }catch(Exception ex){
                            ex.printStackTrace();
                        }
                    }

                }
            }else if (tx_s != null) {
                try{
                    Context ctx = (Context)MessageUtil.parseMessage(tx_s.toXML().toString());
                    String txId = ctx.getTransactionId();
                    Participant participant = new Participant();
                    // The participant is bound to the implementation class of the service's first
                    // method only.
                    ServicesMethod Smth = (ServicesMethod)obj.getServiceContext().getMethods().get(0);
                    Class cls = Smth.getImplementationClass();
                    
                    participant.SetWsClass(cls);
                    // This throw lands in the outer catch, so a context without a transaction id
                    // produces no ContextReply, and the provider still runs.
                    if(txId == null)
                        throw new Exception("context in application soap header" +
                            "does not container transactionId");
                    
                    try{
                        // Registration comes first. If the cap is exceeded, the transaction is
                        // marked Fault, onContext is skipped and ctp_s stays null.
                        instanceManager(txId, participant);
                        // The participant URL is the configured participant address followed by
                        // the service name that instanceManager has just set.
                        participant.setWebServiceUrl(conf.getParticipantAddress() + participant.getServiceName());
                        ContextReply ctp = (ContextReply)participant.onContext(ctx);
                        ctp_s = ctp.toServiceSet();
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                }catch(Exception e){
                    e.printStackTrace();
                }
            }


            // Invoke a concrete provider; a coordinator's btp:message is answered from the request's
            // own Header below, without the provider
            if (btpm_s == null) {
                obj.getServiceContext().getDeployContext().getProvider().process(obj);
            } else {
                // The request services become the response, so the btp reply written into the
                // request header below also ends up in the response.
                obj.setResponseServices(obj.getRequestServices());
            }
            // Replace the response header with the transaction reply, if any

            Metaset ss = obj.getRequestServices().filter(".\\Header");
            if (ss != null) {
                if (Application.isDebug()) {
                    System.out.println("ServicesObjectProcessor.process()");                }
                if(ctp_s!=null){
                    Metaset headp_s = ss.car();
                    ss.remove(headp_s);
                    Metaset ctxq_s = headp_s.filter(".\\context");
                    // Inside the same header element, the context element's content is swapped for
                    // the ContextReply.
                    headp_s.remove(ctxq_s.car());
                    headp_s.add("Header\\",ctp_s);
                    ss.add(headp_s);
                }

                if(btpreturn_s != null){
                    Metaset head_btp = ss.car();
                    ss.remove(head_btp);
                    Metaset btpmre = head_btp.filter(".\\message");
                    Metaset btpmsg = btpmre.car();
                    head_btp.remove(btpmsg);
                    // Inside the message element, the first child is replaced by the participant's
                    // reply, and the wrapper is kept.
                    btpmsg.remove(btpmsg.car());
                    btpmsg.add(btpreturn_s);
                    head_btp.add(btpmsg);
                    ss.add(head_btp);
                }

                obj.getMessageContext().getResponseServices().getChilds().set(0, ss.car());
            }

        } catch (ServerImplementException e1) {
            e1.printStackTrace();
            obj.setResponseServices(Fault.envelope("soapenv:Server", e1.toString()));
        } catch (ProviderException e) {
            e.printStackTrace();
            obj.setResponseServices(Fault.envelope("soapenv:Server", e.toString()));
        } finally {
            Thread.currentThread().setContextClassLoader(old);
        }
    }

    public void setReceiver(IObjectPool receiver) {
        this.providerResponsePool = receiver;
    }

    public Object[] getInitData() {
        return null;
    }

    /**
     * The object is queued whether or not process succeeded. An ObjectOperationException is only
     * printed, so the next stage receives whatever response the object holds.
     */
    public void runIt(Object[] thData) {
        try {
            process(servicesObject);
        } catch (ObjectOperationException e) {
            e.printStackTrace();
        }

        // The thread blocks on the pool's monitor while the pool is full. On interrupt the flag is
        // restored and the object is not queued.
        synchronized (this.providerResponsePool) {
            while (this.providerResponsePool.full()) {
                try {
                    this.providerResponsePool.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    return;
                }
            }

            this.providerResponsePool.put(servicesObject);
            this.providerResponsePool.notifyAll();
        }
    }

    /**
     * First, every listed transaction whose status is Confirmed, Cancelled or Fault is purged.
     * Registration is then refused when the running count is strictly greater than TxSetting's
     * maximum. With a maximum of 10, a count of 11 marks the id Fault and throws, while a count of
     * 10 passes.
     */
    public void instanceManager(String id, Participant participant) throws Exception {

        String txIdCopy = new String(id);
        int maxCount = TxSetting.getTxMaxCount();
        Vector txList = RunningData.getTxIdList();
        for (int i = 0; i < txList.size(); i++) {

            String txId_ = (String) txList.get(i);
            String status = RunningData.getTxStatus(txId_);
            if ("Confirmed".equals(status)
                    || "Cancelled".equals(status)
                    || "Fault".equals(status)) {
                RunningData.removeTX_STATUS(txId_);
                RunningData.removeServiceObj(txId_);
            }
        }

        if (RunningData.getRunningTxNumber() > maxCount) {
            RunningData.setTxStatus(txIdCopy, "Fault");
            throw new Exception("the running transaction " +
                    "instances has reached the max number " + maxCount);
        }

        Hashtable services = (Hashtable)RunningData.getServiceTab(txIdCopy);
        String serviceName = servicesObject.getServiceContext().getWebServiceName();
        participant.setServiceName(serviceName);
        // Both branches store the table under the id. A new id gets a fresh table, and an existing
        // table gains the participant or has it replaced under the same service name.
        if (services == null) {//first service
            services = new Hashtable();
            services.put(serviceName, participant);
            RunningData.putServiceTab(txIdCopy, services);
        }else{
            services.put(serviceName, participant);
            RunningData.putServiceTab(txIdCopy, services);
        }
    }
}
