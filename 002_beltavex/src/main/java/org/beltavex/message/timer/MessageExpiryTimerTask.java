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

    public void run() {
    }

}
