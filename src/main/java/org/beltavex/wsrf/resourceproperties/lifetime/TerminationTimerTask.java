/*
 * Timer task that removes one resource, keyed by the id given at construction, from the shared
 * resource map when it fires.
 */
package org.beltavex.wsrf.resourceproperties.lifetime;

import java.util.TimerTask;

import org.beltavex.wsrf.resourceproperties.Resource;

public class TerminationTimerTask extends TimerTask {
    String id = null;

    public TerminationTimerTask(String id) {
        this.id = id;
    }

    @Override
    public void run() {
        // Runs on the scheduling timer's thread rather than the caller's.
        Resource.resourcemap.remove(id);
    }
}
