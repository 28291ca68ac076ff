/*
 * Replies to a request that an earlier receive kept. It builds a CorrelationSets header from the
 * activity's correlations, then passes the kept request context, the variable and that header to
 * MessageContext.generateSOAP together with the runtime.
 */
package org.beltavex.services.workflow.activity.basic;

import java.util.Stack;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.MessageContext;
import org.beltavex.services.runtime.IRuntime;
import org.beltavex.services.workflow.activity.ActivityImpl;
import org.beltavex.services.workflow.context.WorkflowRuntimeContext;

public class ReplyImpl extends ActivityImpl {
	private IRuntime runtime;

    /**
     * Answers the request that the receive of this operation kept, with the variable's parts
     * as &lt;opResponse&gt;&lt;opReturn&gt;.. and the correlation sets of its correlations in the
     * Header.
     */
    public void process() {
        super.process();
        this.startProcess();
        String partnerLink = activity.selector(".\\", "partnerLink");
        String portType = activity.selector(".\\", "portType");
        String operation = activity.selector(".\\", "operation");
        String variable = activity.selector(".\\", "variable");
        Metaset mCorrelations = activity.filter(".\\correlations\\*");
        Metaset csOut = null;
        for (int i = 0; mCorrelations != null && i < mCorrelations.getChilds().size(); i++) {
            Metaset correlation = (Metaset) mCorrelations.getChilds().get(i);
            String set = correlation.selector(".\\", "set");
            if ("yes".equals(correlation.selector(".\\", "initiate"))) {
                this.rc.getCorrelationSets().setCorrelationSetFromVar(set, variable);
            }
            // csOut is created only when the first correlation appears, so a reply with no
            // correlations passes null to generateSOAP rather than an empty CorrelationSets
            // element.
            if (csOut == null) {
                csOut = new Metaset("CorrelationSets");
            }
            csOut.add(this.rc.getCorrelationSets().getCorrelationSetOnName(set));
        }
        Metaset v = this.rc.getVariables().getVar(variable);
        // The context was stored by ReceiveImpl under the same operation name, so a receive of
        // this operation must already have run in this instance.
        new MessageContext().generateSOAP((MessageContext) rc.getRequestContext(operation),
                operation, v, csOut, this.runtime);
        log.info(sm.getString("org.beltavex.wswf.activity.reply.send", partnerLink + "/" + portType, operation));
        this.endProcess();
	}

    public ReplyImpl(Metaset activity, WorkflowRuntimeContext rc, Stack stack, IRuntime runtime) {
        super(activity, rc, stack);
        this.runtime = runtime;
    }
}
