package org.beltavex.message.timer;

import java.util.TimerTask;

import org.beltavex.services.wsrm.ReliableMessage;

/**
 * Keeps the ReliableMessage passed at construction for this timer task.
 */
public class MessageExpiryTimerTask extends TimerTask {
    private ReliableMessage rm = null;

    public MessageExpiryTimerTask() {

    }

    public MessageExpiryTimerTask(ReliableMessage rm) {
        this.rm = rm;
    }

    /**
     * A message still waiting to be sent (-4) or sent and not acknowledged (-3) by its expiry
     * time is timed out: it counts as a fault (-2) for its group.
     */
    public void run() {
        synchronized (rm) {
            if (rm.getState() == -3 || rm.getState() == -4) {
                rm.setState(-2);
            }
            rm.notifyAll();
        }
    }

}
