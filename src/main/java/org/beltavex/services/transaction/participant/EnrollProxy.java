/*
 * Serializes a message to XML, wraps it with the transaction id into a Metaset, sends that to an
 * address through a call client and parses the first message element of the reply back into a
 * Message. Being static and synchronized, only one send runs at a time.
 */
package org.beltavex.services.transaction.participant;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.protocol.client.CallClientFactory;
import org.beltavex.services.protocol.client.ICallClient;
import org.beltavex.services.transaction.messages.Message;
import org.beltavex.services.transaction.util.MessageUtil;
import org.beltavex.services.workflow.transaction.TransactionMessageContext;

public class EnrollProxy
{
  public synchronized static Message sendEnrollMessage(String addr,
      Message msg, String txid)
  {

    String btpmsg = msg.toXml().toString();
    Metaset res;

    Metaset tmc = TransactionMessageContext
        .GetResponse(txid, btpmsg);

    Message e_msg = null;

    ICallClient http_client = CallClientFactory.CreatCallClientFactory();
    res = http_client.call(addr, tmc);

    System.err.println("返回的注册成功消息："+res.toXML().toString());
    
    // Takes the reply's first child; a reply with no children throws here.
    Metaset head_s = (Metaset) res.getChilds().get(0);
    Metaset btpm_s = head_s.filter(".\\message");
    String btp_m = btpm_s.car().car().toXML().toString();

    try
    {
      // On a parse failure the stack trace is printed and null is returned.
      e_msg = MessageUtil.parseMessage(btp_m);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return e_msg;
  }
}
