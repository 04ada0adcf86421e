/*
 * Exercises the 简报 tab of MainActivity, briefing details with pictures and video, briefing search
 * and its history, the message list, and share links opened through welcome. Tests seed content
 * with publishBriefing and sendNotice and sign in with cacheUtils.saveUid. They then drive screens
 * through ShopRule helpers and check list rows, toasts and started intents. row scrolls a position
 * into view and idles first, because a RecyclerView binds holders only for laid-out rows.
 * nextStarted peeks at the application's started intents without removing them, unlike
 * getNextStartedActivity on an activity's shadow.
 */
package com.dorrivik.healthwealthmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.healthwealthmall.myActivity.MainActivity;
import com.dorrivik.healthwealthmall.myActivity.jianbaoxiangqing_Activity;
import com.dorrivik.healthwealthmall.myActivity.shengming_Activity;
import com.dorrivik.healthwealthmall.myActivity.shipinBofang_Activity;
import com.dorrivik.healthwealthmall.myActivity.sousuo_jb_Activity;
import com.dorrivik.healthwealthmall.myActivity.webviewActivity;
import com.dorrivik.healthwealthmall.myActivity.welcome;
import com.dorrivik.healthwealthmall.myActivity.xiaoxi_list_Activity;
import com.dorrivik.healthwealthmall.myFragment.fragment3;
import com.dorrivik.healthwealthmall.utils.cacheUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/** Issue 8: the 简报 tab, a briefing with its pictures and video, briefing search, messages, links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class BriefingsTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * Every list screen checked here uses R.id.myrecycle for its main list.
     */
    private static RecyclerView list(View root) {
        return root.findViewById(R.id.myrecycle);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and idling lay the row out; otherwise findViewHolderForAdapterPosition can
        // return null and the next line throws.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String nextStarted() {
        // Peeking leaves the intent queued, so a later ShopRule.next or getNextStartedActivity
        // still sees it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Selects index 2, the third tab, and settles so it loads. It then returns the root view of
     * the fragment3 instance among the activity's fragments, or fails when there is none.
     */
    private static View tab3(ActivityController<MainActivity> main) {
        ((CommonTabLayout) main.get().findViewById(R.id.tab_layout)).setCurrentTab(2);
        ShopRule.settle();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof fragment3) {
                return f.getView();
            }
        }
        throw new AssertionError("no 简报 tab");
    }

    @Test
    public void briefingsTabPagesAndOpensSearchAndABriefing() {
        // Eight published briefings come first, newest at row 0. With the seeded ones the first
        // page shows 10; one load-more brings the total to 12, and a second load-more only shows
        // the no-more toast.
        for (int i = 1; i <= 8; i++) {
            shop.server.publishBriefing("第" + i + "期简报", "<p>内容" + i + "</p>");
        }
        cacheUtils.saveUid("1");
        View tab = tab3(Robolectric.buildActivity(MainActivity.class).setup());
        RecyclerView list = list(tab);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("第8期简报", text(row(list, 0), R.id.text1));
        // The point marker is visible while there is something unread; the messages test below
        // sees it turn INVISIBLE after a notice is read.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.point).getVisibility());
        SmartRefreshLayout refresh = tab.findViewById(R.id.refresh_lay);
        refresh.autoLoadMore();
        ShopRule.waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("春季养生：五谷杂粮怎么吃", text(row(list, 11), R.id.text1));
        refresh.autoLoadMore();
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        assertEquals(12, list.getAdapter().getItemCount());

        ShopRule.tap(tab.findViewById(R.id.sousuo_line));
        // The search screen is confirmed by peeking, then the queue is cleared so it holds only
        // the briefing detail opened below.
        assertEquals(sousuo_jb_Activity.class.getName(), nextStarted());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShopRule.tap(row(list, 11));
        Activity detail = ShopRule.next();
        assertTrue(detail instanceof jianbaoxiangqing_Activity);
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadData().data.contains("春季养生"));
    }

    @Test
    public void briefingShowsItsContentAndPicturesAndPlaysItsVideo() {
        // Briefing 601 has three pictures, shown in a grid with three columns, and no video, so
        // the video list stays GONE.
        Intent intent = new Intent().putExtra("id", "601");
        Activity detail = Robolectric.buildActivity(jianbaoxiangqing_Activity.class, intent).setup().get();
        ShopRule.settle();
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadData().data.contains("小米、燕麦、红豆、黑米"));
        RecyclerView pics = detail.findViewById(R.id.myrecycle);
        assertEquals(3, pics.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) pics.getLayoutManager()).getSpanCount());
        ImageView pic = row(pics, 1).findViewById(R.id.img);
        // Pictures load asynchronously, so the test waits for the drawable before tapping.
        ShopRule.waitFor(() -> pic.getDrawable() != null);
        assertEquals(View.GONE, detail.findViewById(R.id.myrecycle2).getVisibility());
        ShopRule.tap(row(pics, 1));
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(PictureExternalPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview intent carries the tapped picture's position, 1 here.
        assertEquals(1, preview.getIntExtra("position", -1));

        // Briefing 603 has a video and no pictures, so the picture grid is GONE and the video row
        // shows a play marker.
        intent = new Intent().putExtra("id", "603");
        detail = Robolectric.buildActivity(jianbaoxiangqing_Activity.class, intent).setup().get();
        ShopRule.settle();
        assertEquals(View.GONE, detail.findViewById(R.id.myrecycle).getVisibility());
        View video = row(detail.findViewById(R.id.myrecycle2), 0);
        assertEquals(View.VISIBLE, video.findViewById(R.id.play).getVisibility());
        ShopRule.tap(video);
        Activity player = ShopRule.next();
        assertTrue(player instanceof shipinBofang_Activity);
        JzvdStd jz = player.findViewById(R.id.jz_video);
        // The video URL is resolved against the server's base URL, and the player is already
        // preparing once it opens.
        assertEquals(shop.server.baseUrl() + "media/brief603.mp4", jz.jzDataSource.getCurrentUrl());
        assertEquals(Jzvd.STATE_PREPARING, jz.state);
    }

    @Test
    public void aBriefingThatIsGoneClosesItsScreen() {
        // An unknown id (999) shows a toast and closes the screen; a start with no id extra also
        // closes it.
        Intent intent = new Intent().putExtra("id", "999");
        Activity detail = Robolectric.buildActivity(jianbaoxiangqing_Activity.class, intent).setup().get();
        ShopRule.settle();
        // The text is read from the toast's android message view.
        assertEquals("简报不存在", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        assertTrue(detail.isFinishing());
        assertTrue(Robolectric.buildActivity(jianbaoxiangqing_Activity.class).setup().get().isFinishing());
    }

    @Test
    public void searchFindsBriefingsAndKeepsTheLastThreeSearches() {
        Activity search = Robolectric.setupActivity(sousuo_jb_Activity.class);
        SearchView input = search.findViewById(R.id.searchinput);
        RecyclerView results = list(search.getWindow().getDecorView());
        // Submitting an empty query adds nothing to the search history.
        input.setQuery("", true);
        assertEquals(0, cacheUtils.getSearch2().size());
        // Each key finds exactly one briefing. History keeps only the last three of the five
        // searches, oldest first: 枸杞 and 会员 drop out.
        for (String key : new String[]{"枸杞", "会员", "蓝莓", "养生"}) {
            input.setQuery(key, true);
            ShopRule.waitFor(() -> results.getAdapter().getItemCount() == 1 && text(row(results, 0), R.id.text1).contains(key));
        }
        input.setQuery("不存在的词", true);
        ShopRule.waitFor(() -> results.getAdapter().getItemCount() == 0);
        // A search with no results shows the empty-list tip.
        assertEquals(View.VISIBLE, search.findViewById(R.id.lay_lv_loading_tips_null_tv).getVisibility());
        assertEquals("[蓝莓, 养生, 不存在的词]", cacheUtils.getSearch2().toString());

        search = Robolectric.setupActivity(sousuo_jb_Activity.class);
        RecyclerView history = search.findViewById(R.id.lishi_recycle);
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_line).getVisibility());
        assertEquals("蓝莓", ((TextView) row(history, 0).findViewById(R.id.text)).getText().toString());
        RecyclerView found = list(search.getWindow().getDecorView());
        // Tapping history entry 蓝莓 reruns that search, and its single result opens briefing 603.
        ShopRule.tap(row(history, 0));
        ShopRule.waitFor(() -> found.getAdapter().getItemCount() == 1);
        ShopRule.tap(row(found, 0));
        assertEquals("603", shadowOf(search).getNextStartedActivity().getStringExtra("id"));

        // dell clears the stored history and hides the history section.
        ShopRule.tap(search.findViewById(R.id.dell));
        assertEquals(0, cacheUtils.getSearch2().size());
        assertEquals(View.GONE, search.findViewById(R.id.search_line).getVisibility());
        ((SearchView) search.findViewById(R.id.searchinput)).setQuery("", false);
        assertEquals(0, history.getAdapter().getItemCount());
        assertFalse(search.findViewById(R.id.text2).isShown());
    }

    @Test
    public void messagesArePagedMarkedReadAndOpened() {
        // Five notices plus the seeded messages fill a first page of 10, and one load-more brings
        // the total to 11. The newest notice, 通知5, is row 0 and is tagged as a system notice.
        for (int i = 1; i <= 5; i++) {
            shop.server.sendNotice("通知" + i, "<p>通知内容" + i + "</p>");
        }
        cacheUtils.saveUid("1");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View tab = tab3(main);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.point).getVisibility());
        ShopRule.tap(tab.findViewById(R.id.xiaopxi_line));
        // Pausing main lets the later resume refresh the unread marker.
        main.pause();
        Activity messages = ShopRule.next();
        assertTrue(messages instanceof xiaoxi_list_Activity);
        RecyclerView list = list(messages.getWindow().getDecorView());
        assertEquals(10, list.getAdapter().getItemCount());
        ((SmartRefreshLayout) messages.findViewById(R.id.refresh_lay)).autoLoadMore();
        ShopRule.waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("通知5", text(row(list, 0), R.id.text3));
        assertEquals("系统通知", text(row(list, 0), R.id.text1));

        // Row 5 is an order message; tapping it starts nothing.
        View order = row(list, 5);
        assertEquals("订单消息", text(order, R.id.text1));
        ShopRule.tap(order);
        assertNull(nextStarted());
        ShopRule.tap(row(list, 0));
        // Opening a system notice starts asynchronously, so the test waits for the intent, which
        // carries the notice's title and HTML content.
        ShopRule.waitFor(() -> nextStarted() != null);
        Intent detail = shadowOf(messages).getNextStartedActivity();
        assertEquals(webviewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("通知5", detail.getStringExtra("title"));
        assertEquals("<p>通知内容5</p>", detail.getStringExtra("content"));

        // After the notice has been read, resuming main turns the unread marker INVISIBLE.
        main.resume();
        ShopRule.waitFor(() -> tab.findViewById(R.id.point).getVisibility() == View.INVISIBLE);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void scrollingTheMessagesWhileTheyReloadKeepsThem() {
        for (int i = 1; i <= 10; i++) {
            shop.server.sendNotice("通知" + i, "<p>通知内容" + i + "</p>");
        }
        cacheUtils.saveUid("1");
        Activity messages = Robolectric.setupActivity(xiaoxi_list_Activity.class);
        RecyclerView list = list(messages.getWindow().getDecorView());
        ShopRule.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("通知10", text(row(list, 0), R.id.text3));
        SmartRefreshLayout pull = messages.findViewById(R.id.refresh_lay);
        // One refresh runs offline while the list is scrolled; the refresh after going back online
        // must show all 10 notices again.
        shop.offline();
        pull.autoRefresh();
        ShadowLooper.idleMainLooper();
        list.scrollBy(0, 3000);
        ShopRule.settle();
        shop.online();
        pull.autoRefresh();
        ShopRule.waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void aSharedLinkOpensTheBriefingForASignedInUser() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/details/?id=603"));
        Activity splash = Robolectric.buildActivity(welcome.class, link).setup().get();
        // Without a signed-in user, the link is ignored and welcome's timed start opens the
        // statement screen.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        assertEquals(shengming_Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Once signed in, welcome finishes at once and starts the briefing (id 603 from the link's
        // query) and then MainActivity, in that order.
        cacheUtils.saveUid("1");
        splash = Robolectric.buildActivity(welcome.class, link).setup().get();
        assertTrue(splash.isFinishing());
        Intent detail = shadowOf(splash).getNextStartedActivity();
        assertEquals(jianbaoxiangqing_Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("603", detail.getStringExtra("id"));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Feeding the same intent to the briefing screen loads 603 with its video row.
        Activity briefing = Robolectric.buildActivity(jianbaoxiangqing_Activity.class, detail).setup().get();
        ShopRule.settle();
        assertEquals(View.VISIBLE, row(briefing.findViewById(R.id.myrecycle2), 0).findViewById(R.id.play).getVisibility());

        // A link with no id starts nothing at once and falls back to the timed start, which opens
        // the statement screen.
        splash = Robolectric.buildActivity(welcome.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/details/"))).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        assertEquals(shengming_Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
