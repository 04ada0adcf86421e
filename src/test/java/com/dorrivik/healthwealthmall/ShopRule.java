package com.dorrivik.healthwealthmall;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import shopstub.ShopServer;

/** Starts the server stand-in for a test and points the app's server setting at it. */
public class ShopRule extends ExternalResource {
    public ShopServer server;

    @Override
    protected void before() {
        server = new ShopServer(0);
        server.start();
        System.setProperty("shop.server", server.baseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty("shop.server");
        server.stop();
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
