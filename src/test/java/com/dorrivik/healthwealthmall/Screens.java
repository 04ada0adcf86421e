package com.dorrivik.healthwealthmall;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.*;
import androidx.recyclerview.widget.RecyclerView;

import com.example.xrecyclerview.XRecyclerView;

import me.iwf.photopicker.PhotoPickerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.*;

/** Helpers for the other generation's screens: open them, wait for what they show, act on it. */
final class Screens {
    private Screens() {
    }

    /** Opens a screen with string extras given as name, value pairs. */
    static <T extends Activity> T open(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens the screen started last, which must be of the given class. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) throw new AssertionError("started " + intent);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A screen hosting the fragment: the test's place for a fragment that the app shows nowhere. */
    static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Runs the main looper, frames included, until the condition holds. */
    static void until(BooleanSupplier condition, Supplier<String> what) {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); LockSupport.parkNanos(10000000)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting: " + what.get());
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    /** Waits until the shown texts, joined as |a|b|, contain the text. */
    static void see(Activity screen, String text) {
        see(screen.getWindow().getDecorView(), text);
    }

    static void see(View root, String text) {
        Supplier<String> texts = () -> {
            StringBuilder sb = new StringBuilder("|");
            find(root, null, sb);
            return sb.toString();
        };
        until(() -> texts.get().contains(text), () -> text + " in " + texts.get());
    }

    static void toast(String text) {
        until(() -> text.equals(ShopRule.toast()), () -> text + ", toast " + ShopRule.toast());
    }

    /** The first shown TextView with this text; the shown texts before it go to sb. */
    private static TextView find(View view, String text, StringBuilder sb) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String s = ((TextView) view).getText().toString();
            if (s.equals(text)) return (TextView) view;
            sb.append(s).append('|');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text, sb);
            if (found != null) return found;
        }
        return null;
    }

    /** The list row (a RecyclerView's item) that shows the text. */
    static View row(Activity screen, String text) {
        return row(screen.getWindow().getDecorView(), text);
    }

    static View row(View root, String text) {
        see(root, "|" + text + "|");
        View view = find(root, text, new StringBuilder());
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** A finger's tap on the shown text: down and up at its centre, through the window. */
    static void touch(Activity screen, String text) {
        see(screen, "|" + text + "|");
        View root = screen.getWindow().getDecorView(), view = find(root, text, new StringBuilder());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Scrolls the XRecyclerView to its end and lets it rest, which loads the next page; then shows the end. */
    static void loadMore(Activity screen) {
        XRecyclerView list = screen.findViewById(R.id.recyclerView);
        int count = list.getAdapter().getItemCount();
        list.scrollToPosition(count - 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        until(() -> list.getAdapter().getItemCount() > count, () -> "the next page");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    /** Opens the screen the given one started for a result, lets the user act there, hands the result back. */
    static <T extends Activity> void answer(Activity screen, Class<T> cls, Consumer<T> act) {
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity();
        T opened = Robolectric.buildActivity(cls, asked.intent).setup().get();
        act.accept(opened);
        shadowOf(screen).receiveResult(asked.intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    static void allowPhotos() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Ticks photos in the picker the screen started and hands them back. */
    static void pickPhotos(Activity screen, int count) {
        answer(screen, PhotoPickerActivity.class, picker -> {
            ArrayList<View> tiles = new ArrayList<>();
            picker.getWindow().getDecorView().findViewsWithText(tiles, "photo", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            for (int i = 0; i < count; i++) tiles.get(i).performClick();
            ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
            root.getChildAt(root.getChildCount() - 1).performClick();
        });
    }
}
