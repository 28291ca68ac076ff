/*
 * Checks that an ObjectPool of size one blocks get() on an empty pool until a put(), and blocks
 * put() on a full pool until a get().
 */
package org.beltavex.services.pool;

import static org.junit.Assert.*;

import org.junit.Test;

public class ObjectPoolTest {

    @Test(timeout = 10000)
    public void getWaitsForAPutAndPutWaitsForRoom() throws Exception {
        final ObjectPool pool = new ObjectPool();
        pool.setMaxSize(1);
        final Object[] got = new Object[1];
        Thread consumer = new Thread() {
            public void run() {
                got[0] = pool.get();
            }
        };
        consumer.setDaemon(true);
        consumer.start();
        // The sleeps let the other thread block first; daemon threads and the timeout stop a
        // missed wakeup from hanging the run.
        Thread.sleep(200);
        pool.put("first");
        consumer.join(2000);
        assertEquals("first", got[0]);

        pool.put("second");
        Thread producer = new Thread() {
            public void run() {
                pool.put("third");
            }
        };
        producer.setDaemon(true);
        producer.start();
        Thread.sleep(200);
        // The single slot holds "second", so this get() is what must free room for the producer's
        // "third".
        assertEquals("second", pool.get());
        producer.join(2000);
        assertFalse("a put into a full pool was not woken by a get", producer.isAlive());
        assertEquals("third", pool.get());
    }
}
