/*
 * Runs when a reliable message expires: while holding the message's lock it offers an
 * acknowledgement key built from the message type, message id, source id and local node id to the
 * received-control set, and only when that insert returns false marks the message timed out and
 * wakes its waiters.
 */
package Engine.src.org_act_ws_message.src.org.act.message.timer;

import java.util.TimerTask;

import org.beltavex.message.NotifyMessage2T;
import org.beltavex.message.P2PRMP;
import org.beltavex.message.ReliableMessage;
import org.beltavex.message.SAK2T;
import org.beltavex.node.NodeManager;

/**
 * A second based timer task for RM msg expiry
 */
public class MessageExpiryTimerTask extends TimerTask {

	private ReliableMessage rm;

	public MessageExpiryTimerTask() {
		super();
	}

	public MessageExpiryTimerTask(ReliableMessage rm) {
		super();
		this.rm = rm;
	}

	@Override
	public void run() {

		final ReliableMessage rm = (ReliableMessage) this.rm;
		final NotifyMessage2T nm = rm.getNotifyMessage();

		synchronized (rm) {

			if (P2PRMP.getReceievedControl().insertControlMessageID(

					new SAK2T(rm.getType(), nm.getMessageid(), nm
							.getRmSourceID(), NodeManager.getLocalNode()
							.getId())) == false) {

				// change msg status to timeout

				rm.setStatus(ReliableMessage.TIME_OUT);

				// notifyAll needs rm's monitor, which the enclosing synchronized block holds;
				// threads waiting on rm then see the TIME_OUT status.
				rm.notifyAll();

			}

		}
	}
}
