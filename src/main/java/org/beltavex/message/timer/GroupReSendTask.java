/*
 * When it fires, this TimerTask asks the P2PRMP singleton to resend the group whose id was passed
 * in; the no-argument constructor leaves that id null.
 */
package org.beltavex.message.timer;

import java.util.TimerTask;

import org.beltavex.services.wsrm.P2PRMP;

public class GroupReSendTask extends TimerTask {
    private String groupId = null;

    public GroupReSendTask() {
    }

    public GroupReSendTask(String groupId) {
        this.groupId = groupId;
    }

    public void run() {
        P2PRMP.getInstance().reSend(this.groupId);
    }

    public static void main(String[] args) {

    }
}
