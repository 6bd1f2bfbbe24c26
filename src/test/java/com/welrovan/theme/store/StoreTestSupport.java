package com.welrovan.theme.store;

import static org.junit.Assert.fail;

import com.android.customization.model.color.ColorCustomizationManager;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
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
                // what the grid_control provider's writers still post to the main thread runs within the test
                settle(uri.IconStrokeUriProvider.executor);
                settle(ColorCustomizationManager.executor);
                ShadowLooper.idleMainLooper();
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /**
     * Runs the main looper for about a second of real time while background work goes on; each round
     * the grid_control provider's writers finish what they were given first.
     */
    public static void idle() {
        try {
            for (int i = 0; i < 50; i++) {
                settle(uri.IconStrokeUriProvider.executor);
                settle(ColorCustomizationManager.executor);
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for what the executor was given, running the main looper meanwhile (its work may wait for the main thread). */
    private static void settle(ExecutorService executor) throws InterruptedException {
        Future<?> done = executor.submit(() -> { });
        for (int i = 0; i < 1000 && !done.isDone(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
    }
}
