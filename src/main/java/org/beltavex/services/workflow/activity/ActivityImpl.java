package org.beltavex.services.workflow.activity;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Stack;
import java.util.logging.Logger;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.locale.StringManager;
import org.beltavex.services.workflow.context.WorkflowRuntimeContext;
import org.beltavex.services.workflow.debug.Debug;
import org.beltavex.services.workflow.debug.IDebugEngineListener;
import org.beltavex.services.workflow.record.WorkflowActivityRecord;

/**
 * <p>Description: workflow activity base class</p>
 */
public class ActivityImpl {

    protected static Logger log = Logger.getLogger(ActivityImpl.class.getName());
    protected static StringManager sm = StringManager.getManager("org.beltavex.services.locale");
    protected Metaset activity;
    protected WorkflowRuntimeContext rc;
    protected Stack stack;
    protected WorkflowActivityRecord war;

    /**
     * <p>Title: activity process</p>
     */
    public void process() {
        // Prints a banner, then in debug mode may block this thread until the debugger resumes it.
        System.out.println("");
        System.out.println("***" + activity.getName() + ": " + activity.selector(".\\", "name") + "***");

        //insert break point here

        if (Debug.isDebug()) {
            String id = activity.selector(".\\", "debugId");
            String bp = activity.selector(".\\", "breakPoint");
            // Both the debugId and breakPoint attributes must be present. Without breakPoint, an
            // id in the debug list never stops the activity.
            if (id != null && bp != null) {
                if (bp.equals("true") || Debug.inIdList(id)) {//stop here when a break point activity or activity dubugId set
                    // Listeners are told about the stop while this thread holds the monitor. A
                    // resuming thread that notifies on the same object must take this monitor, so
                    // its notify cannot run before wait() releases it.
                    synchronized (Debug.getRc())
                    {
                        try {
                            List listeners = Debug.getListeners();
                            for (int i = 0; i < listeners.size(); i++) {
                                ((IDebugEngineListener) listeners.get(i)).stopped(id);
                            }
                            // Returns after a notify on Debug.getRc(). On an interrupt, the stack
                            // trace is printed and the activity carries on.
                            Debug.getRc().wait();//stop current process
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }
    }

    /**
     * <p>Title: start activity process</p>
     */
    public void startProcess() {
        String name = activity.selector(".\\", "name");
        String type = activity.getName();
        String status = "running";
        // Milliseconds are separated by a colon, not a dot, in this timestamp.
        String beginTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(new GregorianCalendar().getTime());
        war.setName(name);
        war.setType(type);
        war.setStatus(status);
        war.setBeginTime(beginTime);

        // The record is added to the context at start, so endProcess updates the same listed
        // object. Calling setWar after this leaves the listed record unchanged.
        rc.getActivityRecords().add(war);
    }

    /**
     * <p>Title: end activity process</p>
     */
    public void endProcess() {
        String status = "completed";
        String finishTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(new GregorianCalendar().getTime());
        war.setStatus(status);
        war.setFinishTime(finishTime);
    }

    /**
     * <p>Title: Constructor</p>
     * @param activity
     * @param rc
     * @param stack
     */
    public ActivityImpl(Metaset activity, WorkflowRuntimeContext rc, Stack stack) {
        this.activity = activity;
        this.rc = rc;
        this.stack = stack;
        // Each activity gets its own record.
        this.war = new WorkflowActivityRecord();
    }
/**
 * @return Returns the activity.
 */
public Metaset getActivity() {
	return activity;
}
/**
 * @param activity The activity to set.
 */
public void setActivity(Metaset activity) {
	this.activity = activity;
}
/**
 * @return Returns the rc.
 */
public WorkflowRuntimeContext getRc() {
	return rc;
}
/**
 * @param rc The rc to set.
 */
public void setRc(WorkflowRuntimeContext rc) {
	this.rc = rc;
}
/**
 * @return Returns the stack.
 */
public Stack getStack() {
	return stack;
}
/**
 * @param stack The stack to set.
 */
public void setStack(Stack stack) {
	this.stack = stack;
}
/**
 * @return Returns the war.
 */
public WorkflowActivityRecord getWar() {
	return war;
}
/**
 * @param war The war to set.
 */
public void setWar(WorkflowActivityRecord war) {
	this.war = war;
}
}
