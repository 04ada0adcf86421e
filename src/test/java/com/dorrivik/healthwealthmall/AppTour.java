/*
 * Walks the app from the welcome screen to each of MainActivity's five tabs, writing a numbered
 * PNG and a text file for every screen into target/tour. Screens advance by running delayed
 * main-looper work and by ShopRule.next, which the walk uses to get the activity just started.
 * record draws the decor view into a bitmap and calls collect, which gathers visible texts depth
 * first. The shared counter shot numbers the files, so their names sort in visiting order.
 */
package com.dorrivik.healthwealthmall;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorrivik.healthwealthmall.myActivity.MainActivity;
import com.dorrivik.healthwealthmall.myActivity.welcome;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * The README's start command: launches welcome against the server stand-in and walks the start
 * (statement, guide, login with a seeded account) to MainActivity's five tabs, leaving a
 * screenshot and the visible texts of each screen in target/tour/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppTour {
    @Rule
    public ShopRule shop = new ShopRule();
    private final File out = new File("target/tour");
    /**
     * Incremented before each file pair is written, so the first pair is named 01-welcome.
     */
    private int shot;

    @Test
    public void tour() throws IOException {
        // mkdirs returns false when the folder already exists; that result is ignored, and later
        // writes simply overwrite earlier tours.
        out.mkdirs();
        Activity screen = Robolectric.buildActivity(welcome.class).setup().get();
        record(screen, "welcome");
        // Runs 1600 ms of main-looper time so welcome's delayed start of the statement screen
        // fires.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        screen = ShopRule.next();
        record(screen, "statement");
        ShopRule.tap(screen.findViewById(R.id.but2));
        screen = ShopRule.next();
        record(screen, "guide");
        // The guide's pager is found by type as the first ViewPager in the decor tree, not by id;
        // with none present the next line would throw.
        ViewPager pager = findFirst(screen.getWindow().getDecorView(), ViewPager.class);
        // Index 2 is the third page, and after the idle below the guide moves on to login.
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        screen = ShopRule.next();
        record(screen, "login");
        ((EditText) screen.findViewById(R.id.ed1)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.ed2)).setText("123456");
        // The agreement box must be ticked before login, or the tap only raises a refusal toast.
        ShopRule.tap(screen.findViewById(R.id.line));
        ShopRule.tap(screen.findViewById(R.id.login_bt));
        screen = ShopRule.next();
        MainActivity main = (MainActivity) screen;
        CommonTabLayout tabs = main.findViewById(R.id.tab_layout);
        for (int i = 0; i < 5; i++) {
            tabs.setCurrentTab(i);
            // Lets the newly selected tab's fragment load and lay out before it is drawn.
            ShopRule.settle();
            record(main, "tab" + (i + 1));
        }
    }

    private void record(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // %02d pads the counter to two digits: the third shot becomes 03-guide.
        String base = String.format("%02d-%s", ++shot, name);
        // Uses the laid-out decor size; w360dp-h640dp at xhdpi (2x) gives a 720 by 1280 pixel
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, base + ".png"))) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        // The text file starts with the activity's simple class name, followed by one line per
        // visible text.
        StringBuilder texts = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        collect(root, texts);
        Files.write(new File(out, base + ".txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown is false when this view or any ancestor is not visible, so the whole hidden
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out; the rest appear in depth-first pre-order, parents before
        // children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Depth-first pre-order search that returns the first view of the given type, or null when the
     * tree has none.
     */
    private static <T> T findFirst(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findFirst(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
