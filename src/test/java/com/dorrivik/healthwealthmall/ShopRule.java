package com.dorrivik.healthwealthmall;

import com.blankj.utilcode.util.SPUtils;
import com.dorrivik.healthwealthmall.util.RAUtils;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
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
        // The app keeps its preferences and its tap debounces in statics, which outlive a test.
        SPUtils.getInstance("shop_sp_name").clear();
        setStatic(RAUtils.class, "lastClick", -1L);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    private static void setStatic(Class<?> cls, String name, Object value) {
        try {
            java.lang.reflect.Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    protected void after() {
        System.clearProperty("shop.server");
        server.stop();
    }

    /** Points the app at a closed port, as a phone without network, until online(). */
    public void offline() {
        System.setProperty("shop.server", "http://127.0.0.1:1/");
    }

    public void online() {
        System.setProperty("shop.server", server.baseUrl());
    }

    /** Taps a view as a person would: after the screens' tap debounce, then lets the tap's work run. */
    public static void tap(View view) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lets answers from the server arrive and be shown for a while. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Waits for the app to start a screen, then opens it as Android would. */
    public static Activity next() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the latest toast, the app's own or blankj's (a custom view). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        String s = ShadowToast.getTextOfLatestToast();
        TextView v = s != null || t.getView() == null ? null : t.getView().findViewById(android.R.id.message);
        return v == null ? s : v.getText().toString();
    }

    /** A field of an object, such as the server stand-in's store, read whatever its access. */
    public static Object get(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
