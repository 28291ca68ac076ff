/*
 * Wraps an application call as one element named for the operation, whose first child is the
 * parameter element. It exposes the operation name, that parameter and the whole element. It can
 * be built from a name and parameter, from XML text, or from an existing element.
 */
package org.beltavex.services.transaction.messages;

import org.beltavex.services.transaction.util.MessageUtil;
import org.beltavex.services.transaction.util.XElement;

public class ApplicationMessage extends Message {
    XElement xml_ = null;
    String opName = null;
    XElement param = null;

    /**
     * The operation name is read back from the built element's local name, not kept as passed.
     */
    public ApplicationMessage(String opName, XElement paramEle) {
        super("", 0);
        XElement appEle = new XElement(opName);
        appEle.addElement(paramEle);
        xml_ = appEle;
        this.opName = appEle.getLocalName();
        param = paramEle;
    }

    /**
     * Any exception during parsing is caught and sets xml_ to null, so toXml returns null. opName
     * may already hold a value if the failure comes after it is set.
     */
    public ApplicationMessage(String xml) {
        super("", 0);
        try {
            xml_ = MessageUtil.parseMessage(xml).toXml();
            opName = xml_.getLocalName();
            if (xml_.getNodes().size() > 0) {
                param = (XElement) (xml_.getNodes().elementAt(0));
            }

        } catch (Exception e) {
            xml_ = null;
        }
    }

    /**
     * Nothing is caught here, so a first child that is not an XElement makes the cast throw to the
     * caller.
     */
    public ApplicationMessage(XElement el) {
        super(el, 0);

        xml_ = el;

        opName = xml_.getLocalName();
        if (xml_.getNodes().size() > 0) {
            param = (XElement) (xml_.getNodes().elementAt(0));
        }
    }

    public String getOperationName() {
        return opName;
    }

    public XElement getParamElement() {
        return param;
    }

    public XElement toXml() {
        return xml_;
    }

    public static void main(String args[]) {
        String xml = "<getMyName><person><name>alex</name><age>24</age></person></getMyName>";
        ApplicationMessage applicationMessage1 = new ApplicationMessage(xml);
        System.out.println(applicationMessage1.toString());

        String op = applicationMessage1.getOperationName();
        XElement ele = applicationMessage1.getParamElement();
        System.err.println(op);
        System.out.println(ele);

    }
}
