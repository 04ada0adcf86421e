/*
 * Robolectric tests of the start-up path: the splash, the statement screen that must be agreed to,
 * and the tabbed main screen. They share the statement flag in cacheUtils: while getshengming() is
 * true the splash opens the statement, agreeing clears it, and declining leaves it set.
 */
package com.dorrivik.healthwealthmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dorrivik.healthwealthmall.app.ui.mine.MyFragment;
import com.dorrivik.healthwealthmall.myActivity.MainActivity;
import com.dorrivik.healthwealthmall.myActivity.loginActivity;
import com.dorrivik.healthwealthmall.myActivity.shengming_Activity;
import com.dorrivik.healthwealthmall.myActivity.welcome;
import com.dorrivik.healthwealthmall.myActivity.yindao_Activity;
import com.dorrivik.healthwealthmall.myFragment.fragment1;
import com.dorrivik.healthwealthmall.utils.cacheUtils;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * Lets 1600 ms of main-looper time pass so the splash's delayed hand-off runs, checks that the
     * splash finished, and returns the intent it started, or null if it started none.
     */
    private static Intent nextAfterSplash() {
        Activity splash = Robolectric.buildActivity(welcome.class).setup().get();
        ShadowLooper.idleMainLooper(1600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void welcomeShowsTheStatementUntilItIsAgreedTo() {
        // Once the flag is cleared, the same splash skips the statement and opens the login
        // screen.
        assertEquals(shengming_Activity.class.getName(), nextAfterSplash().getComponent().getClassName());
        cacheUtils.setshengming(false);
        assertEquals(loginActivity.class.getName(), nextAfterSplash().getComponent().getClassName());
    }

    @Test
    public void agreeingToTheStatementLeadsToTheGuide() {
        shengming_Activity statement = Robolectric.setupActivity(shengming_Activity.class);
        // but2 agrees: it must open the guide, clear the flag and finish the statement.
        statement.findViewById(R.id.but2).performClick();
        assertEquals(yindao_Activity.class.getName(),
                shadowOf(statement).getNextStartedActivity().getComponent().getClassName());
        assertFalse(cacheUtils.getshengming());
        assertTrue(statement.isFinishing());
    }

    @Test
    public void decliningTheStatementClosesTheApp() {
        shengming_Activity statement = Robolectric.setupActivity(shengming_Activity.class);
        statement.findViewById(R.id.but1).performClick();
        // but1 declines and opens an alert whose negative button confirms closing.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The alert delivers the button click through a posted message, so the looper must run
        // before the finish can be seen.
        ShadowLooper.idleMainLooper();
        assertTrue(statement.isFinishing());
        assertTrue(cacheUtils.getshengming());
    }

    @Test
    public void mainActivityOpensOnTheFirstTabAndTheFifthIsMyFragment() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Idling commits the pending fragment transactions before the visible fragment is looked
        // up.
        ShadowLooper.idleMainLooper();
        assertTrue(visible(main) instanceof fragment1);
        ((CommonTabLayout) main.findViewById(R.id.tab_layout)).setCurrentTab(4);
        ShadowLooper.idleMainLooper();
        assertTrue(visible(main) instanceof MyFragment);
    }

    /**
     * Returns the first fragment reported visible, or null, so a wrong or missing fragment fails
     * the instanceof check rather than throwing.
     */
    private static Fragment visible(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }
}
