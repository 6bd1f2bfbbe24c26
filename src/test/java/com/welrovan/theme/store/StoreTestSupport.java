package com.welrovan.theme.store;

import static org.junit.Assert.fail;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.StoreServer;
import util.ResultUtils;

/** The store server on the test's shipped store folder, pointed at by app.server; and waiting for work. */
public final class StoreTestSupport {

    private StoreTestSupport() {
    }

    public static StoreServer startServer() throws Exception {
        StoreServer server = new StoreServer(new File(StoreTestSupport.class.getResource("/store").toURI()));
        System.setProperty(ResultUtils.SERVER_PROPERTY, server.host());
        return server;
    }

    public static void stopServer(StoreServer server) throws Exception {
        System.clearProperty(ResultUtils.SERVER_PROPERTY);
        server.close();
    }

    /**
     * Runs the main looper until the condition holds (background work finishing), at most 10 s; its
     * clock moves on as the real time does.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
