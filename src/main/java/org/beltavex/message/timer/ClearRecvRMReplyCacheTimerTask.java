/*
 * Each time it fires, this TimerTask asks the P2PRMP singleton to run ClearReceiveRMReplyCache.
 */
package org.beltavex.message.timer;

import java.util.TimerTask;

import org.beltavex.services.wsrm.P2PRMP;

public class ClearRecvRMReplyCacheTimerTask extends TimerTask {

  public ClearRecvRMReplyCacheTimerTask() {

  }

  public void run() {
      P2PRMP.getInstance().ClearReceiveRMReplyCache();
  }

  public static void main(String[] args) {

  }
}
