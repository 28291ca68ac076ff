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
     * A message sent and not acknowledged by its expiry time is timed out: it counts as a
     * fault for its group, and the threads waiting on it are woken.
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
