package com.dorrivik.healthwealthmall.util;

import android.os.SystemClock;

/**
 * Click debounce shared by all screens.
 */
public class RAUtils {
    private static final long INTERVAL = 500;
    private static long lastClick = -1;

    /**
     * True when this tap comes less than INTERVAL ms after the last accepted one, so the caller
     * drops it; otherwise the tap is accepted and remembered.
     */
    public static synchronized boolean isNotLegal() {
        long now = SystemClock.elapsedRealtime();
        if (lastClick >= 0 && now >= lastClick && now - lastClick < INTERVAL) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
