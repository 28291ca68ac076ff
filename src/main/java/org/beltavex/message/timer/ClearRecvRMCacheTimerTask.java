/*
 * Each time it fires, this TimerTask asks the P2PRMP singleton to run ClearReceiveRMCache.
 */
package org.beltavex.message.timer;

import java.util.TimerTask;

import org.beltavex.services.wsrm.P2PRMP;

public class ClearRecvRMCacheTimerTask extends TimerTask {

  public ClearRecvRMCacheTimerTask() {

  }

  public void run() {
      P2PRMP.getInstance().ClearReceiveRMCache();
  }

  public static void main(String[] args) {

  }
}
