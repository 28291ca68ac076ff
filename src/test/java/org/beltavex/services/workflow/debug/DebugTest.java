/*
 * Checks debug mode with the runtime started in this JVM. The test turns on Debug's static
 * settings, gives it the Echo example as the debug path and "compute" as its id list, and only
 * then starts the runtime with Homes.startHere. A listener puts each stop on a queue, so the main
 * thread can wait for the stop while the call runs on its own thread. While the instance waits,
 * the test reads and changes a variable part, then restarts it. The finally block stops the
 * runtime and resets Debug's static state and listeners, so later tests in the JVM do not run in
 * debug mode.
 */
package org.beltavex.services.workflow.debug;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.beltavex.metaset.Metaset;
import org.beltavex.services.protocol.client.CallClientFactory;
import org.beltavex.services.workflow.runtime.ContainerTest;
import org.beltavex.services.workflow.runtime.Homes;
import org.beltavex.services.workflow.runtime.WSWFRuntime;
import org.junit.Test;

/**
 * The engine started in this JVM in debug mode with the Echo process as its debug process.
 */
public class DebugTest {

    @Test
    public void aBreakpointStopsTheInstanceAndRestartResumesIt() throws Exception {
        final int port = Homes.freePort();
        File home = Homes.create("engine", 8080, port);
        final BlockingQueue stops = new LinkedBlockingQueue();
        Debug.getListeners().add(new IDebugEngineListener() {
            public void stopped(String debugId) {
                // A BlockingQueue rejects null elements, so a null id, which here marks the end of
                // the instance, is queued as "ended".
                stops.add(debugId == null ? "ended" : debugId);
            }
        });
        Debug.setDebug(true);
        Debug.setDebugPath(new File("engine/examples/Echo").getAbsolutePath());
        Debug.setIdList(Arrays.asList(new String[] { "compute" }));
        WSWFRuntime runtime = Homes.startHere(home);
        try {
            final Metaset[] answer = new Metaset[1];
            // The call blocks until the instance replies. It runs on its own thread because the
            // reply only comes after the main thread calls restart.
            Thread client = new Thread() {
                public void run() {
                    answer[0] = CallClientFactory.CreatCallClientFactory().call("http://127.0.0.1:" + port + "/Echo",
                        ContainerTest.envelope("<echo><text>before</text></echo>"));
                }
            };
            client.start();
            // poll returns null after 10 seconds with no stop, so a missing breakpoint fails the
            // assertion instead of hanging the test.
            assertEquals("compute", stops.poll(10, TimeUnit.SECONDS));
            assertNull("the instance waits", answer[0]);
            assertEquals("before", Debug.getVarPartValue("request", "text"));
            Debug.setVarPartValue("request", "text", "changed while stopped");
            Debug.restart(new ArrayList());
            client.join(10000);
            // The value only shows the change if setVarPartValue took effect before restart let
            // the instance reply.
            assertEquals("changed while stopped", answer[0].filter(".\\Body\\*\\*").car().getValue());
            assertEquals("ended", stops.poll(10, TimeUnit.SECONDS));
        } finally {
            runtime.stop();
            Debug.setDebug(false);
            Debug.clean();
            Debug.getListeners().clear();
        }
    }
}
