/*
 * Each time it fires, this TimerTask asks the P2PRMP singleton to run ClearSendRMReplyCache.
 */
package org.beltavex.message.timer;

import java.util.TimerTask;

import org.beltavex.services.wsrm.P2PRMP;

public class ClearSendRMReplyCacheTimerTask extends TimerTask {

  public ClearSendRMReplyCacheTimerTask() {

  }

  public void run() {
      P2PRMP.getInstance().ClearSendRMReplyCache();
  }

  public static void main(String[] args) {

  }
}
