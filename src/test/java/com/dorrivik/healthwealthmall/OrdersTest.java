/*
 * Exercises the order screens against the ShopRule server: status tabs, order detail, refunds,
 * reviews and tracking. Stored orders are read by field name through ShopRule's get, and api calls
 * the server over HTTP as another client would. login saves uid 1 and creates a bare host Activity
 * that each screen's launch method starts from; next() then brings up the started screen. Alipay
 * answers are set through PayTask.testResultStatus and cleared after every test. Pictures go
 * through PictureSelectorActivity, whose result is handed back by hand, and texts flattens visible
 * text into a pipe-joined string for the list assertions.
 */
package com.dorrivik.healthwealthmall;

import static com.dorrivik.healthwealthmall.ShopRule.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.dorrivik.healthwealthmall.myActivity.*;
import com.dorrivik.healthwealthmall.myBean.wuliugongsiBean;
import com.dorrivik.healthwealthmall.utils.cacheUtils;
import com.dorrivik.healthwealthmall.wxapi.WXPayEntryActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.luck.picture.lib.PictureSelectorActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Issue 7: orders by status, acting on an order, refunds, reviews and tracking. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    @Rule
    public ShopRule shop = new ShopRule();
    /**
     * Used with shadowOf to see which activity the payment flow started.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A plain activity that exists only to be the context the launch methods start screens from.
     */
    private Activity host;

    @Before
    public void login() {
        // The screens act for whatever uid is cached, so every test runs as user 1.
        cacheUtils.saveUid("1");
        host = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void unpaid() {
        // Clears a "9000" answer so it cannot make a later test's payment succeed.
        PayTask.testResultStatus = null;
    }

    // ---------- helpers ----------

    /** A field of an order in the stand-in's store. */
    private Object order(String id, String field) {
        // The store's orders map is keyed by order id as a string, such as "501", and each value's
        // fields are read by name.
        return get(((Map<?, ?>) get(get(shop.server, "store"), "orders")).get(id), field);
    }

    /**
     * Refund details live in an object nested under the order's "refund" field.
     */
    private Object refund(String id, String field) {
        return get(order(id, "refund"), field);
    }

    /** A call to the stand-in as another device would make it, e.g. "dingdantuikuan?uid=1&orderId=503&reason=x". */
    private String api(String call) throws Exception {
        // baseUrl is joined directly to "api/", so it must end with a slash; all parameters travel
        // in the query string of a POST with no body.
        HttpURLConnection c = (HttpURLConnection) new URL(shop.server.baseUrl() + "api/" + call).openConnection();
        c.setRequestMethod("POST");
        // getInputStream throws an IOException on an error status, so a refused call fails the
        // test.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is INVISIBLE or GONE is skipped along with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        // Each TextView adds its text plus '|', so three labels read "a|b|c|". Buttons and
        // EditTexts are TextViews, so their labels are included as well.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        // Children are visited depth-first in layout order, which fixes the order of the joined
        // text.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    private static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The order list of a tab of wodedingdan_Activity or pingjia_zhongxin_Activity. */
    private static View page(Activity a, int i) {
        ViewPager pager = a.findViewById(R.id.frag_page);
        // The tab's view is taken from the fragment the adapter returns for index i.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static RecyclerView tab(Activity a, int i) {
        return page(a, i).findViewById(R.id.myrecycle);
    }

    private static View row(RecyclerView list, int i) {
        // getChildAt counts laid-out rows only, so i is a position among the rows on screen, not
        // an adapter position.
        return list.getChildAt(i);
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Waits for a toast; the screens' error toasts show their text in a view of their own. */
    private static void toast(String text) {
        // The expected text is the receiver of equals, so a null from ShopRule.toast() keeps
        // waiting instead of throwing.
        waitFor(() -> text.equals(ShopRule.toast()));
    }

    private Activity open(Runnable launch) {
        // launch must start exactly one screen, which next() then brings up.
        launch.run();
        return next();
    }

    /** Taps the add tile of a picture grid, picks n pictures in the picker and hands them back. */
    private static void pick(Activity screen, RecyclerView grid, int n) {
        // The add tile is the last child of the picture grid.
        tap(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.fiv));
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, asked.intent).setup().get();
        // The picker's layout is read by position: child 1 of its root holds the picture tiles and
        // child 2 is the button that returns the pick.
        ViewGroup tiles = (ViewGroup) ((ViewGroup) picker.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        // Taps the first n tiles, so n must not exceed the number of tiles shown.
        for (int i = 0; i < n; i++) tap(((ViewGroup) tiles.getChildAt(1)).getChildAt(i));
        tap(tiles.getChildAt(2));
        // As with the address book, the picker's result is delivered to the asking screen by hand.
        shadowOf(screen).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void payWithAlipay() {
        Dialog d = ShadowDialog.getLatestDialog();
        // In the pay dialog, line2 selects Alipay and but2 confirms; line1 in place of line2
        // selects WeChat.
        tap(d.findViewById(R.id.line2));
        tap(d.findViewById(R.id.but2));
    }

    // ---------- jobs ----------

    @Test
    public void myOrdersOpenAtTheAskedTabAndEachTabListsItsStatus() throws Exception {
        // Six orders are placed over HTTP first; the goods parameter is the URL-encoded list
        // [{skuId:1011}].
        for (int i = 0; i < 6; i++) api("tjdingdan?uid=1&wantGoods=1&addressId=301&goods=%5B%7BskuId:1011%7D%5D");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((CommonTabLayout) main.findViewById(R.id.tab_layout)).setCurrentTab(4);
        settle();
        // radio_no_send on the main screen's tab 4 opens the orders screen with tab 2 selected.
        tap(main.findViewById(R.id.radio_no_send));
        Activity orders = next();
        assertEquals(2, ((TabLayout) orders.findViewById(R.id.tab_layout)).getSelectedTabPosition());
        // Expected row counts for tabs 0 to 4 on the first page.
        int[] counts = {10, 7, 1, 1, 2};
        for (int i = 0; i < 5; i++) assertEquals(counts[i], tab(orders, i).getAdapter().getItemCount());
        SmartRefreshLayout more = page(orders, 0).findViewById(R.id.refresh_lay);
        // Tab 0 shows 10 rows on its first page; the first load-more brings the 11th, and the
        // second load-more reports that there are no more.
        more.autoLoadMore();
        waitFor(() -> tab(orders, 0).getAdapter().getItemCount() == 11);
        more.autoLoadMore();
        toast("没有更多了");
        assertTrue(texts(tab(orders, 2)).startsWith("订单状态|待发货|"));
        assertTrue(texts(tab(orders, 4)).contains("|去评价|") && texts(tab(orders, 4)).contains("|查看评价|"));

        tap(main.findViewById(R.id.radio_comment));
        Activity reviews = next();
        assertTrue(texts(tab(reviews, 0)).startsWith("订单状态|待评价|即食燕麦片|"));
        assertTrue(texts(tab(reviews, 1)).startsWith("订单状态|已完成|有机五谷杂粮礼盒|"));
        assertEquals(1, tab(reviews, 1).getAdapter().getItemCount());
    }

    @Test
    public void cancelAnUnpaidOrderFromItsRow() {
        Activity orders = open(() -> wodedingdan_Activity.launch(host, 1));
        // but1 on the first unpaid row cancels it after confirmation; order 501's stored status
        // becomes 1 and the row leaves tab 1.
        tap(row(tab(orders, 1), 0).findViewById(R.id.but1));
        confirm();
        waitFor(() -> Integer.valueOf(1).equals(order("501", "status")));
        waitFor(() -> tab(orders, 1).getAdapter().getItemCount() == 0);
        settle();
        // With tab 1 empty, the screen shows its no-data text.
        assertTrue(texts(orders).contains("无数据"));
    }

    @Test
    public void payFromTheRowThenSeeThePaidOrderByItsNumber() {
        PayTask.testResultStatus = "9000";
        Activity orders = open(() -> wodedingdan_Activity.launch(host, 1));
        tap(row(tab(orders, 1), 0).findViewById(R.id.but2));
        payWithAlipay();
        // Payment finishes asynchronously, so the test waits until a screen has been started.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity done = next();
        assertEquals(zhifuchenggong_Activity.class, done.getClass());
        // Alipay is recorded as payType 1, the same value the checkout test asserts for
        // zhifu_line1.
        assertEquals(1, order("501", "payType"));
        shop.server.markPaid((String) order("501", "orderNum"));
        tap(done.findViewById(R.id.but2));
        Activity detail = next();
        // After markPaid the detail shows the new status, payTime in text10, but3 in place of
        // but2.
        waitFor(() -> "待发货".equals(((TextView) detail.findViewById(R.id.text1)).getText().toString()));
        assertEquals(order("501", "payTime"), ((TextView) detail.findViewById(R.id.text10)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.but3).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.but2).getVisibility());
    }

    @Test
    public void weChatsAnswerIsLeftToTheTabThatPaid() {
        wodedingdan_Activity.launch(host, 1);
        // The screen is built by hand rather than through open so the finally block can destroy it
        // and stop it hearing later tests' payment answers.
        ActivityController<wodedingdan_Activity> orders = Robolectric.buildActivity(wodedingdan_Activity.class, shadowOf(app).getNextStartedActivity()).setup();
        try {
            settle();
            tap(row(tab(orders.get(), 1), 0).findViewById(R.id.but2));
            Dialog d = ShadowDialog.getLatestDialog();
            tap(d.findViewById(R.id.line1));
            tap(d.findViewById(R.id.but2));
            // WeChat is recorded as payType 0 once the dialog's line1 choice is confirmed.
            waitFor(() -> Integer.valueOf(0).equals(order("501", "payType")));
            PayResp resp = new PayResp();
            resp.errCode = 0;
            Robolectric.setupActivity(WXPayEntryActivity.class).onResp(resp);
            // EventBus logs a delivery failure under its tag, so any logged exception fails the
            // test.
            for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("EventBus")) assertFalse(log.msg, log.msg.contains("Exception"));
            Activity done = next();
            assertEquals(zhifuchenggong_Activity.class, done.getClass());
            assertEquals(order("501", "orderNum"), done.getIntent().getStringExtra("oid"));
        } finally {
            orders.pause().stop().destroy();
        }
    }

    @Test
    public void confirmReceiptFromTheOrderDetail() {
        Activity orders = open(() -> wodedingdan_Activity.launch(host, 3));
        // Row 0 of tab 3 is order 503; tapping the row itself opens its detail.
        tap(row(tab(orders, 3), 0));
        Activity detail = next();
        assertEquals("待收货", ((TextView) detail.findViewById(R.id.text1)).getText().toString());
        // but4 confirms receipt; the order moves to status 6 and but5 appears.
        tap(detail.findViewById(R.id.but4));
        confirm();
        waitFor(() -> "待评价".equals(((TextView) detail.findViewById(R.id.text1)).getText().toString()));
        assertEquals(6, order("503", "status"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.but5).getVisibility());
    }

    @Test
    public void askForARefundWithReasonWordsAndPictures() throws Exception {
        Activity orders = open(() -> wodedingdan_Activity.launch(host, 2));
        // but3 on the first row of tab 2 opens the refund screen for order 502.
        tap(row(tab(orders, 2), 0).findViewById(R.id.but3));
        Activity refund = next();
        // The third reason row is chosen; its text is what the server stores as the reason.
        tap(((RecyclerView) refund.findViewById(R.id.myrecycle1)).getChildAt(2));
        ((EditText) refund.findViewById(R.id.ed1)).setText("买多了");
        pick(refund, refund.findViewById(R.id.myrecycle2), 2);
        // Pictures upload asynchronously, so the test waits until the screen's upImgList holds
        // both.
        waitFor(() -> ((java.util.List<?>) get(refund, "upImgList")).size() == 2);
        tap(refund.findViewById(R.id.but1));
        toast("提交成功");
        assertTrue(refund.isFinishing());
        assertEquals(4, order("502", "status"));
        assertEquals("价格问题", refund("502", "reason"));
        assertEquals("买多了", refund("502", "content"));
        // Picture URLs are stored joined by '|', which split needs escaped because it takes a
        // regex.
        String[] pics = ((String) refund("502", "pic")).split("\\|");
        assertEquals(2, pics.length);
        // Each stored picture URL must serve a JPEG of more than 100 bytes.
        HttpURLConnection c = (HttpURLConnection) new URL(pics[1]).openConnection();
        assertEquals("image/jpeg", c.getContentType());
        assertTrue(c.getInputStream().readAllBytes().length > 100);
    }

    @Test
    public void aReasonTickedInItsOwnBoxIsTheOnlyOneChosen() {
        Activity refund = open(() -> tuikuanyuanyin_Activity.launch(host, "502"));
        RecyclerView reasons = refund.findViewById(R.id.myrecycle1);
        tap(reasons.getChildAt(2));
        // Ticking row 0's own checkbox after choosing row 2 must move the choice to row 0; the
        // main looper runs for one second first so any posted updates land.
        tap(reasons.getChildAt(0).findViewById(R.id.check1));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(((CheckBox) reasons.getChildAt(0).findViewById(R.id.check1)).isChecked());
        assertFalse(((CheckBox) reasons.getChildAt(2).findViewById(R.id.check1)).isChecked());
        // Unticking row 0 leaves no reason chosen, so submitting is refused and order 502 stays at
        // status 2.
        tap(reasons.getChildAt(0).findViewById(R.id.check1));
        tap(refund.findViewById(R.id.but1));
        toast("请选择退款原因");
        assertEquals(2, order("502", "status"));
    }

    @Test
    public void cancelARefundFromTheDetailAndFromRefundOrders() throws Exception {
        // Refunds for 502 and 503 are opened over HTTP, so both appear in the refund list.
        api("dingdantuikuan?uid=1&orderId=502&reason=x");
        api("dingdantuikuan?uid=1&orderId=503&reason=x");
        Activity refunds = open(() -> tuikuandingdan_Activity.launch(host));
        RecyclerView list = refunds.findViewById(R.id.myrecycle);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(list).startsWith("退款状态|退款审核中|高山乌龙茶|150g罐装|￥138.00|X1|退款金额：|￥138.00|取消退款|"));
        // Row 0 is order 503's refund; cancelling it returns that order to status 6.
        tap(row(list, 0).findViewById(R.id.but1));
        confirm();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(6, order("503", "status"));

        Activity detail = open(() -> dingdanxiangqing_Activity.launch(host, "502", null));
        assertEquals("退款中", ((TextView) detail.findViewById(R.id.text1)).getText().toString());
        // but6 on the detail cancels 502's refund; the order shows its earlier state again and the
        // refund is stored with refundStatus 3.
        tap(detail.findViewById(R.id.but6));
        confirm();
        waitFor(() -> "待发货".equals(((TextView) detail.findViewById(R.id.text1)).getText().toString()));
        assertEquals(3, refund("502", "refundStatus"));
    }

    @Test
    public void refundOrdersThatFailedToLoadArePulledAgain() throws Exception {
        api("dingdantuikuan?uid=1&orderId=502&reason=x");
        // The server is offline only while the screen first loads, so the list starts empty and is
        // filled by the refresh that follows.
        shop.offline();
        Activity refunds = open(() -> tuikuandingdan_Activity.launch(host));
        shop.online();
        RecyclerView list = refunds.findViewById(R.id.myrecycle);
        ((SmartRefreshLayout) refunds.findViewById(R.id.refresh_lay)).autoRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void reviewAnOrderWithWordsAndPictures() {
        Activity centre = open(() -> pingjia_zhongxin_Activity.launch(host));
        // but5 on the first row of tab 0 opens the review form for order 504.
        tap(row(tab(centre, 0), 0).findViewById(R.id.but5));
        Activity review = next();
        ((EditText) review.findViewById(R.id.ed1)).setText("燕麦很香");
        pick(review, review.findViewById(R.id.myrecycle1), 1);
        waitFor(() -> ((java.util.List<?>) get(review, "upImgList")).size() == 1);
        tap(review.findViewById(R.id.but1));
        toast("提交成功");
        assertTrue(review.isFinishing());
        // A submitted review moves the order to status 7, and a fresh review centre then lists 2
        // rows in tab 1 and none in tab 0.
        assertEquals(7, order("504", "status"));
        Activity again = open(() -> pingjia_zhongxin_Activity.launch(host));
        assertEquals(2, tab(again, 1).getAdapter().getItemCount());
        assertEquals(0, tab(again, 0).getAdapter().getItemCount());
    }

    @Test
    public void seeMyReviewFromTheOrderDetail() {
        Activity detail = open(() -> dingdanxiangqing_Activity.launch(host, "505", null));
        // but8 on order 505's detail opens its review, whose text and 2 pictures arrive
        // asynchronously.
        tap(detail.findViewById(R.id.but8));
        Activity mine = next();
        waitFor(() -> ((TextView) mine.findViewById(R.id.text3)).getText().length() > 0);
        assertEquals("杂粮很新鲜，包装也很用心，会回购。", ((TextView) mine.findViewById(R.id.text3)).getText().toString());
        assertEquals(2, ((RecyclerView) mine.findViewById(R.id.myrecycle)).getAdapter().getItemCount());
    }

    @Test
    public void trackAnOrderTheBackOfficeShipped() {
        // Shipping 502 from the server side adds it to tab 3, where it becomes row 1 after 503.
        shop.server.shipOrder("502", "ZTO", "ZT9000000001");
        Activity orders = open(() -> wodedingdan_Activity.launch(host, 3));
        RecyclerView list = tab(orders, 3);
        assertEquals(2, list.getAdapter().getItemCount());
        // but7 opens tracking; the carrier code ZTO is shown by its company name.
        tap(row(list, 1).findViewById(R.id.but7));
        Activity track = next();
        assertEquals("中通快递", ((TextView) track.findViewById(R.id.text1)).getText().toString());
        assertEquals("ZT9000000001", ((TextView) track.findViewById(R.id.text2)).getText().toString());
        assertTrue(texts(track).contains("【中通快递】已揽收，运单号 ZT9000000001"));
    }

    @Test
    public void readAGoodsReviews() {
        Activity goods = open(() -> shangpinxiangxi_Activity.launch(host, "101"));
        // pl_line on goods 101's detail opens the list of that goods' reviews.
        tap(goods.findViewById(R.id.pl_line));
        Activity reviews = next();
        RecyclerView list = reviews.findViewById(R.id.myrecycle);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("张健康|2"));
        assertTrue(texts(list).contains("给家里老人买的，煮粥很香。"));
    }

    @Test
    public void aReviewWithoutPicturesShowsNoThumbnail() throws Exception {
        // A review for order 504 is added over HTTP without pictures and then listed under goods
        // 108.
        api("pingjia_add?uid=1&orderId=504&content=" + URLEncoder.encode("燕麦很香", "UTF-8"));
        Activity reviews = open(() -> pingjia_list_Activity.launch(host, "108"));
        RecyclerView list = reviews.findViewById(R.id.myrecycle);
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(texts(list).contains("燕麦很香"));
        // Each row has its own picture list, which stays empty for this review.
        assertEquals(0, ((RecyclerView) list.getChildAt(0).findViewById(R.id.myrecycle)).getAdapter().getItemCount());
    }

    @Test
    public void reviewsThatFailedToLoadArePulledAgain() {
        shop.offline();
        Activity reviews = open(() -> pingjia_list_Activity.launch(host, "101"));
        shop.online();
        RecyclerView list = reviews.findViewById(R.id.myrecycle);
        ((SmartRefreshLayout) reviews.findViewById(R.id.refresh_lay)).autoRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    // ---------- rules and error paths ----------

    @Test
    public void emptyFieldsAndAnUnpaidAnswerChangeNothing() {
        Activity detail = open(() -> dingdanxiangqing_Activity.launch(host, "501", null));
        // Confirming the pay dialog with no method chosen does nothing, so order 501 gets no
        // prepayId.
        tap(detail.findViewById(R.id.but2));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.but2));
        settle();
        assertNull(order("501", "prepayId"));
        tap(detail.findViewById(R.id.but2));
        // testResultStatus is null here, so Alipay fails and order 501 stays at status 0.
        payWithAlipay();
        toast("支付失败");
        assertEquals(0, order("501", "status"));

        Activity refund = open(() -> tuikuanyuanyin_Activity.launch(host, "503"));
        tap(refund.findViewById(R.id.but1));
        toast("请选择退款原因");

        Activity review = open(() -> pingjia_add_Activity.launch(host, "504"));
        // The review form checks its content first and its pictures second; after both refusals,
        // orders 503 and 504 keep statuses 3 and 6.
        tap(review.findViewById(R.id.but1));
        toast("请输入评价内容");
        ((EditText) review.findViewById(R.id.ed1)).setText("好");
        tap(review.findViewById(R.id.but1));
        toast("请上传图片");
        assertEquals(3, order("503", "status"));
        assertEquals(6, order("504", "status"));
    }

    @Test
    public void unknownOrdersAndWaybillsAreTold() {
        // An unknown order id makes the detail screen close itself with a toast.
        Activity detail = open(() -> dingdanxiangqing_Activity.launch(host, "999", null));
        waitFor(detail::isFinishing);
        toast("订单不存在");

        // Gson parses this unquoted JSON leniently into the carrier bean.
        wuliugongsiBean sf = new Gson().fromJson("{id:SF,corp:顺丰速运}", wuliugongsiBean.class);
        open(() -> wuliu_Activity.launch(host, sf, "SF0"));
        // An unknown waybill is reported in an AlertDialog rather than in the tracking list.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("暂无该运单的物流信息"));
    }
}
