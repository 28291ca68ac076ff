package Engine.src.org_act_ws_message.src.org.act.message.timer;

import java.util.Timer;
import java.util.TimerTask;

import org.beltavex.message.P2PRMP;

/**
 * 
 * A timer task which will clear the RMReplys from sendRMReplyCache
 * 
 */
public class ClearSendRMReplyCacheTimerTask extends TimerTask {

	@Override
	public void run() {
		// Runs on the Timer thread; an exception thrown here cancels the whole Timer.
		P2PRMP.clearSendRMReplyCache();
	}

	public static void main(String[] args) {
		// Timer test
		TimerTask tt = new ClearSendRMReplyCacheTimerTask();
		Timer t = new Timer();
		// First run after 10 s, then every 10 s; the Timer thread is not a daemon.
		t.scheduleAtFixedRate(tt, 10000, 10000);
	}
}
