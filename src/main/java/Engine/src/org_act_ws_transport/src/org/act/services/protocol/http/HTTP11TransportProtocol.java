/*
 * Runs a wait loop on one StateMachine that is static and therefore shared by every instance and
 * by HTTPRequestListener. Both start and stop first take a wait time from preloop. When the
 * protocol is disabled or that time is Application.INFINITE, they mark it not running and return
 * at once. Otherwise each loops: while the protocol is both enabled and running, it unparks and
 * then waits on the machine for the computed time. The loop exits when the flags clear or when
 * waitCondition returns true. Finally it clears running and unparks once more.
 */
package Engine.src.org_act_ws_transport.src.org.act.services.protocol.http;

import java.util.logging.Logger;

import org.beltavex.Application;
import org.beltavex.IRuntime;
import org.beltavex.StateMachine;

import Engine.src.org_act_ws_transport.src.org.act.services.protocol.TransportProtocol;

public class HTTP11TransportProtocol extends TransportProtocol implements
		IRuntime {

	/**
	 * Static, so changes to its state made through http11.sm in HTTPRequestListener affect this
	 * loop.
	 */
	static StateMachine sm = new StateMachine();

	static Logger log = Logger.getLogger(HTTP11TransportProtocol.class
			.getName());

	public Object adapt(Object obj) {
		return null;
	}

	@Override
	public void start() {
		String prefix = this.getClass().getSimpleName() + "looping:";

		// An INFINITE wait time sends control into the disabled branch below, so the loop never
		// starts.
		long t = sm.preloop();
		boolean b = false;
		if (!this.isEnabled() || t == Application.INFINITE) {
			log.info(prefix + "disabled:" + super.getTaskUri());
			this.setRunning(false);
			return;
		}

		this.setRunning(true);
		sm.unpark();
		log.fine(prefix + super.getTaskUri() + ":launched");
		while (true) {

			// The flags are checked at the top of each pass, so clearing running from another
			// thread ends the loop only after the current wait returns.
			if (this.isEnabled() && this.isRunning()) {
				sm.unpark();
			} else {
				break;
			}
			sm.unpark();
			b = sm.waitCondition(t);// 用到时钟特性,休眠一段时间,如果没有中断也会自动唤醒,
			// A false result from waitCondition, as when the wait simply times out, runs the flag
			// check again.
			if (b)
				break;
		}
		this.setRunning(false);
		sm.unpark();
		log.fine(prefix + super.getTaskUri() + ":ready.");

	}

	/**
	 * Clears running and unparks, so start's loop ends at its next check; this loop, which checks
	 * while holding sm's lock, then ends at once.
	 */
	@Override
	public void stop() {
		String prefix = this.getClass().getSimpleName() + "looping:";
		long t = sm.preloop(); // preloop 计算目前daily或absolute的时间strict
		boolean b = false;
		if (!this.isEnabled() || t == Application.INFINITE) {
			log.info(prefix + "disabled:" + super.getTaskUri());
			this.setRunning(false);
			return;
		}

		this.setRunning(false);
		sm.unpark();
		log.fine(prefix + super.getTaskUri() + ":launched");
		while (true) {

			// The lock is taken once per pass and released exactly once on each way out. The else
			// branch unlocks before break, and the other branch drops the lock around unpark and
			// releases it again after the wait.
			sm.lock();
			if (this.isEnabled() && this.isRunning()) {
				sm.unlock();
				sm.unpark();
				sm.lock();
			} else {
				sm.unlock();
				break;
			}
			sm.unpark();
			b = sm.waitCondition(t);// 用到时钟特性,休眠一段时间,如果没有中断也会自动唤醒,
			sm.unlock();
			if (b)
				break;
		}
		this.setRunning(false);
		sm.unpark();
		log.fine(prefix + super.getTaskUri() + ":ready.");

	}

}
