package com.dorrivik.healthwealthmall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.*;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.xrecyclerview.XRecyclerView;

import me.iwf.photopicker.PhotoPickerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** Helpers for the other generation's screens: open them, wait for what they show, touch it. */
final class Screens {
    private Screens() {
    }

    /** Opens a screen with string extras given as name, value pairs. */
    static <T extends Activity> T open(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Opens the screen started last (by the given one), which must be of the given class. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper, frames included, until the condition holds. */
    static void until(BooleanSupplier condition, Supplier<String> what) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting: " + what.get());
            }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the screen's shown texts, joined as |a|b|, contain the text. */
    static void see(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        until(() -> texts(root).contains(text), () -> text + " in " + texts(root));
    }

    static void toast(String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()), () -> text + ", toast " + ShadowToast.getTextOfLatestToast());
    }

    static String texts(View view) {
        StringBuilder sb = new StringBuilder("|");
        find(view, null, sb);
        return sb.toString();
    }

    /** The first shown TextView with this text; collects all shown texts into sb. */
    private static TextView find(View view, String text, StringBuilder sb) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String s = ((TextView) view).getText().toString();
            if (s.equals(text)) {
                return (TextView) view;
            }
            sb.append(s).append('|');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text, sb);
            if (found != null) {
                return found;
            }
        }
        return null;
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

    /** Scrolls the screen's XRecyclerView to its end and lets it come to rest, which loads the next page. */
    static void loadMore(Activity screen) {
        XRecyclerView list = screen.findViewById(R.id.recyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** Ticks photos in the picker the screen started for a result and hands them back to the screen. */
    static void pickPhotos(Activity screen, int count) {
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, asked.intent).setup().get();
        ArrayList<View> tiles = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(tiles, "photo", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (int i = 0; i < count; i++) {
            tiles.get(i).performClick();
        }
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(root.getChildCount() - 1).performClick();
        shadowOf(screen).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
