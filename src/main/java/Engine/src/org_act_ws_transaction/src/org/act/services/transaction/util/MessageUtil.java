/*
 * Offers a static PutMessage that throws java.lang.Error for any argument, including null. Only
 * the empty constructor completes normally.
 */
package Engine.src.org_act_ws_transaction.src.org.act.services.transaction.util;

public class MessageUtil {

   public static void PutMessage(Object obj) {
		throw new Error("Unresolved compilation problem: \n" +
						"	msgIn cannot be resolved\n");


   }


   public MessageUtil() {

   }

   public static void main(String args[]) {
		throw new Error("Unresolved compilation problem: \n");
   }

}
