/*
 * Checks that runIt() queues tasks beyond the thread limit instead of blocking the caller, and
 * that a Terminatable stopped from start() never enters its process loop.
 */
package org.beltavex.services.thread;

import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ThreadPoolTest {

    @Test(timeout = 10000)
    public void takesMoreTasksThanThreadsWithoutBlocking() throws Exception {
        // Arguments in the order createThreadPool passes them: at most 2 threads, with 1 to 2
        // spare.
        ThreadPool pool = new ThreadPool("test", 2, 1, 2);
        final CountDownLatch gate = new CountDownLatch(1);
        final CountDownLatch done = new CountDownLatch(10);
        long start = System.currentTimeMillis();
        for (int i = 0; i < 10; i++) {
            // Each task blocks on gate, so once two tasks run both threads are busy and the other
            // eight must wait in the queue.
            pool.runIt(new ThreadPoolRunnable() {
                public Object[] getInitData() {
                    return new Object[] { gate };
                }
                public void runIt(Object[] params) {
                    try {
                        ((CountDownLatch) params[0]).await();
                    } catch (InterruptedException e) {
                        return;
                    }
                    done.countDown();
                }
            });
        }
        // Ten submissions within a second show that runIt() did not wait for a free thread.
        assertTrue(System.currentTimeMillis() - start < 1000);
        assertEquals(2, pool.getCurrentThreadCount());
        // Polls up to 50 times at 100 ms for both threads to pick up work.
        for (int i = 0; i < 50 && pool.getCurrentThreadsBusy() < 2; i++) {
            Thread.sleep(100);
        }
        assertEquals(2, pool.getCurrentThreadsBusy());
        gate.countDown();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        pool.shutdown();
    }

    @Test(timeout = 10000)
    public void aTerminateBeforeTheLoopStartsIsKept() throws Exception {
        final int[] passes = new int[1];
        Terminatable worker = new Terminatable() {
            protected void start() {
                // terminate() called here, before the loop, must still stop the worker: zero
                // process() passes and state STOPPED.
                terminate();
            }
            protected void process() {
                passes[0]++;
            }
        };
        Thread t = new Thread(worker);
        t.setDaemon(true);
        t.start();
        t.join(2000);
        assertFalse("the worker ran on after terminate()", t.isAlive());
        assertEquals(0, passes[0]);
        assertEquals(Terminatable.STOPPED, worker.getState());
    }
}
