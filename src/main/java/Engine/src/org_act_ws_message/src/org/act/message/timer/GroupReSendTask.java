/*
 * Timer task that asks P2PRMP to resend for the group id given at construction; the no-argument
 * form leaves the id null.
 */
package Engine.src.org_act_ws_message.src.org.act.message.timer;

import java.util.TimerTask;

import org.beltavex.message.P2PRMP;

/**
 * Resend task for Group
 */
public class GroupReSendTask extends TimerTask {

	private String groupId;
	
	public GroupReSendTask() {
		super();
	}
	
	public GroupReSendTask(String groupId) {
		super();
		this.groupId = groupId;
	}

	@Override
	public void run() {
		P2PRMP.groupReSend(this.groupId);
	}
	
	public static void main(String[] args){
	}

}
