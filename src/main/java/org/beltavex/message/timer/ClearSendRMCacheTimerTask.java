/*
 * Each time it fires, this TimerTask asks the P2PRMP singleton to run ClearSendRMCache.
 */
package org.beltavex.message.timer;

import java.util.TimerTask;

import org.beltavex.services.wsrm.P2PRMP;

public class ClearSendRMCacheTimerTask extends TimerTask {

  public ClearSendRMCacheTimerTask() {

  }

  public void run() {
      P2PRMP.getInstance().ClearSendRMCache();
  }

  public static void main(String[] args) {

  }
}
