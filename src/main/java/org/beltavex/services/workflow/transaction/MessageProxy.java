/*
 * Sends one BTP message to an address and returns the BTP message carried in the reply. The
 * message is serialized and wrapped with txid in a SOAP envelope by
 * TransactionMessageContext.GetResponse, then posted through a call client, and the reply's
 * message element is parsed back.
 */
package org.beltavex.services.workflow.transaction;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.protocol.client.CallClientFactory;
import org.beltavex.services.protocol.client.ICallClient;
import org.beltavex.services.transaction.messages.Message;
import org.beltavex.services.transaction.util.MessageUtil;

/**
 * 事务管理器（TM）btp:message代理
 */

public class MessageProxy {
     public static Message sendMessage(String addr,Message msg,String txid)
     {
    	 String btpmsg = msg.toXml().toString();
    	 Message res_msg = null;
    	 Metaset req_msg = TransactionMessageContext.GetResponse(txid, btpmsg);
  	     ICallClient http_client = CallClientFactory.CreatCallClientFactory();
         Metaset res = http_client.call(addr, req_msg);
         
         // Expects the reply's first child to be the header that holds the message element.
         Metaset head_s = (Metaset)(res.getChilds().get(0));
         Metaset btpm_s = head_s.filter(".\\message");
         String btp_m = btpm_s.car().car().toXML().toString();
         // A reply that fails to parse only prints a trace, so the method returns null.
         try{
        	 res_msg = MessageUtil.parseMessage(btp_m);
        	 }catch(Exception e)
        	 {
        		e.printStackTrace();  
        	 }
         return res_msg;	
         }
}
