package com.velralio.android.group;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.velralio.stubserver.GrouponStubServer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/** Test support: the stub server in this JVM, and waiting for answers that arrive on the main looper. */
public final class Net {
    private Net() {
    }

    /** Starts the stub server afresh, without the state of earlier tests. */
    public static GrouponStubServer server() throws Exception {
        GrouponStubServer.stop();
        return GrouponStubServer.start();
    }

    /** Runs the main looper until the condition holds (answers come from worker threads), 10 s at most. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("condition not met in 10 s", condition.getAsBoolean());
    }

    /** A stub server endpoint that answers only once the gate is open (20 s at most). */
    public static Function<JSONObject, JSONObject> held(CountDownLatch gate, Function<JSONObject, JSONObject> answer) {
        return req -> {
            try {
                gate.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return answer.apply(req);
        };
    }
}
