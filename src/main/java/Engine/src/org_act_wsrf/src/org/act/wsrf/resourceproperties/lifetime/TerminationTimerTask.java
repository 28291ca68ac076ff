package Engine.src.org_act_wsrf.src.org.act.wsrf.resourceproperties.lifetime;

import java.util.TimerTask;

/**
 * Runs on the thread of the java.util.Timer that schedules it.
 */
public class TerminationTimerTask extends TimerTask{
	 String id;
	 public TerminationTimerTask(String rid) {
		     super();
		     this.id=rid;
		     
	 }
	 // Marks the resource as terminated by moving its termination time to now.
	 @Override
	 public void run() {
			   Resource resource = ResourceHome.getHome().findResource(this.id);   
			   resource.setCurrentTime(System.currentTimeMillis());
			   // The clock is read twice, so the current and termination times can differ
			   // slightly.
			   resource.setTerminationTime(System.currentTimeMillis());
	 } 


}
