/*
 * Drives request handling through the shared HTTP11TransportProtocol state machine. The start
 * method moves that machine to START, takes one task from the input pool and hands it to the
 * thread pool. process repeats that step until shutdownSoon is set. prePorocessStopping sets that
 * flag, labels one pooled task and moves the machine to STOPPING, so process exits on its next
 * pass.
 */
package Engine.src.org_act_ws_transport.src.org.act.services.protocol.http;

import org.beltavex.Application;
import org.beltavex.ObjectOperationException;
import org.beltavex.SmLiftcycleProcessor;
import org.beltavex.Terminatable;

import Engine.src.org_act_ws_transport.src.org.act.services.protocol.TransportProtocol;

public class HTTPRequestListener extends TransportProtocol {
	private ServerContext serverContext;

	public void start() {

		// The cast throws ClassCastException if Application.HTTP11TransportProtocol holds another
		// type.
		HTTP11TransportProtocol http11 = (HTTP11TransportProtocol) Application.HTTP11TransportProtocol;
		// 监听http请求的同步的非阻塞方式.循环状态,将状态置为start
		http11.sm.sysTransit(SmLiftcycleProcessor.START);

		try {
			Terminatable t = (Terminatable) this.getTransportInputPool()
					.createObject();
			this.getThreadPool().getThreadPool().execute((Runnable) t);
		} catch (ObjectOperationException e) {
			// A pool failure moves the machine to STOPPING only while the HTTP 1.1 protocol is
			// enabled. The unpark below runs on both paths.
			if (http11.isEnabled())
				http11.sm.sysTransit(SmLiftcycleProcessor.STOPPING);
		}
		http11.sm.unpark();
	}

	public void stop() {

	}

	protected void process() {
		while (true) {
			try {
				// The flag is read once per pass, so a task already taken from the pool is still
				// executed before the loop sees it.
				if (this.getThreadPool().shutdownSoon)
					break;// Application.recycle

				Terminatable trc = (Terminatable) this.getTransportInputPool()
						.createObject();
				// A null from the pool skips execute and goes straight back to the shutdown check.
				if (trc == null)
					continue;
				this.getThreadPool().getThreadPool()
						.execute((Runnable) trc);
			} catch (ObjectOperationException e) {
				// A failed createObject is logged and the loop carries on.
				log.throwing("HttpListern主定时进程", "transportInputPool.createobject", e);
			}
		}

	}

	public Object adapt(Object obj) {
		return null;
	}

	protected void prePorocessStopping() {
		Terminatable t = null;
		try {
			log.info("程序退出");
			t = (Terminatable) this.getTransportInputPool()
					.createObject();
			if (t != null) {
				// The flag and the labels are set only when the pool returned a task. The move to
				// STOPPING still happens unless createObject threw.
				this.getThreadPool().shutdownSoon = true;
				t.setTaskUri("意外退出");
				t.setMsg("服务要求退出。。。。");
			}
			this.getSm().sysTransit(STOPPING);

		} catch (ObjectOperationException e) {
			e.printStackTrace();
		}

		return;
	}
}
