/*
 * Drives the checkout screens under Robolectric against the ShopRule server. A goods detail or the
 * cart tab opens querendingdan_Activity, whose pay button places an order that each test then
 * reads back through the server's API. Screens are opened through open, which records every
 * controller in a static list so closeScreens can tear them all down after each test. Payment
 * answers come from PayTask.testResultStatus for Alipay and from a PayResp handed to
 * WXPayEntryActivity for WeChat. The address book is opened from the confirm screen, and its
 * picked address is handed back to that screen by hand.
 */
package com.dorrivik.healthwealthmall;

import static com.dorrivik.healthwealthmall.ShopRule.tap;
import static com.dorrivik.healthwealthmall.ShopRule.waitFor;
import static com.dorrivik.healthwealthmall.ShoppingTest.api;
import static com.dorrivik.healthwealthmall.ShoppingTest.cart;
import static com.dorrivik.healthwealthmall.ShoppingTest.detail;
import static com.dorrivik.healthwealthmall.ShoppingTest.row;
import static com.dorrivik.healthwealthmall.ShoppingTest.started;
import static com.dorrivik.healthwealthmall.ShopRule.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.dorrivik.healthwealthmall.myActivity.add_shouhuodizhi_Activity;
import com.dorrivik.healthwealthmall.myActivity.dingdanxiangqing_Activity;
import com.dorrivik.healthwealthmall.myActivity.querendingdan_Activity;
import com.dorrivik.healthwealthmall.myActivity.shouhuodizhi_Activity;
import com.dorrivik.healthwealthmall.myActivity.zhifuchenggong_Activity;
import com.dorrivik.healthwealthmall.wxapi.WXPayEntryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Issue 6: checkout, payment and the address book. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    /**
     * Supplies the server these tests query through api, orders and addresses, along with the
     * statically imported tap, waitFor and toast helpers.
     */
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * Static because the static open helper adds to it; closeScreens empties it after every test.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Screens still registered on EventBus would hear the next test's payment answers. */
    @After
    public void closeScreens() {
        // Each screen goes through pause, stop and destroy in that order, the path a running
        // activity takes when it closes.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // Cleared so the next test does not destroy these controllers a second time.
        opened.clear();
    }

    /**
     * The Class returned by Class.forName is untyped, so it is cast to Class<T> to match the
     * caller's expected screen type.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Intent i) {
        try {
            // The screen class comes from the intent's component, so the intent must name an
            // explicit component; getComponent returns null for an implicit one. setup runs the
            // activity up to resumed before ShopRule.settle is called.
            ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup();
            opened.add(c);
            ShopRule.settle();
            return c;
        } catch (ClassNotFoundException e) {
            // A class that cannot be loaded fails the test outright instead of surfacing as a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    /** The confirm-order screen for "buy now" on a goods' detail. */
    static querendingdan_Activity buyNow(String uid, String goodsId) {
        // but1 on the detail screen is the buy-now button; started() returns the intent that tap
        // launched, and the confirm screen is built from it.
        tap(detail(uid, goodsId).findViewById(R.id.but1));
        return (querendingdan_Activity) open(started()).get();
    }

    static String text(Activity a, int id) {
        return ((TextView) ShoppingTest.find(a.getWindow().getDecorView(), id)).getText().toString();
    }

    static JsonArray orders(ShopRule shop, String uid) {
        // Asks for page 1 with room for 50 orders of one user, passing type 9; the tests treat
        // element 0 as the order they just placed.
        return api(shop, "dingdanlist", "uid", uid, "type", "9", "nowPage", "1", "pageCount", "50").getAsJsonObject("data").getAsJsonArray("list");
    }

    static JsonArray addresses(ShopRule shop) {
        // The address list is always fetched for uid 1.
        return api(shop, "addresslist", "uid", "1").getAsJsonArray("dataList");
    }

    static void confirm() {
        // Presses the positive button of the most recently shown dialog, so a prompt must already
        // be on screen and must be an AlertDialog.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void confirmOrderWithDefaultAddressAndRemarksLeavesItUnpaid() {
        querendingdan_Activity q = buyNow("1", "101");
        // The default address arrives asynchronously, so the test polls until text5 holds it
        // before reading the prices.
        waitFor(() -> text(q, R.id.text5).equals("浙江省杭州市西湖区文三路100号健康大厦8楼"));
        // The four price fields are joined with '|' so one assertion checks them all: 268.00 minus
        // 140.00 leaves 128.00, which both text3 and text4 show.
        assertEquals("￥268.00|-140.00|￥128.00|￥128.00", text(q, R.id.text1) + "|" + text(q, R.id.text2) + "|" + text(q, R.id.text3) + "|" + text(q, R.id.text4));
        // With no payment method chosen, the pay button is refused and no order is placed.
        tap(q.findViewById(R.id.but1));
        assertEquals("请选择支付方式", toast());
        ((EditText) q.findViewById(R.id.ed1)).setText("请尽快发货");
        // zhifu_line1 picks the method that the stored order later records as payType 1.
        tap(q.findViewById(R.id.zhifu_line1));
        tap(q.findViewById(R.id.but1));
        // PayTask.testResultStatus is unset here, so the payment step fails, but by then the order
        // is already stored with its remarks and address.
        waitFor(() -> "支付失败".equals(toast()));
        JsonObject o = orders(shop, "1").get(0).getAsJsonObject();
        assertEquals(0, o.get("status").getAsInt());
        assertEquals(1, o.get("payType").getAsInt());
        assertEquals(128, o.get("sum").getAsDouble(), 0.001);
        assertEquals("请尽快发货", o.get("remarks").getAsString());
        assertEquals("浙江省杭州市西湖区文三路100号健康大厦8楼", o.get("addressDetail").getAsString());
    }

    @Test
    public void settlingTheCartOrdersItsLinesAndWeChatsAnswerIsHandedOn() {
        // Opens tab 3 of the main screen for user 1; tapping its line1 and then but1 settles the
        // cart.
        View page = ShoppingTest.tab("1", 3);
        tap(ShoppingTest.find(page, R.id.line1));
        tap(page.findViewById(R.id.but1));
        querendingdan_Activity q = (querendingdan_Activity) open(started()).get();
        // Two cart lines add up to 137.80, matching the sum and the two order details asserted
        // below.
        assertEquals("￥137.80", text(q, R.id.text3));
        tap(q.findViewById(R.id.zhifu_line2));
        tap(q.findViewById(R.id.but1));
        // The cart is emptied once the order is placed, so its size reaching 0 signals the order
        // exists.
        waitFor(() -> cart(shop).size() == 0);
        JsonObject o = orders(shop, "1").get(0).getAsJsonObject();
        assertEquals(137.8, o.get("sum").getAsDouble(), 0.001);
        assertEquals(2, o.getAsJsonArray("yfOrderDetailList").size());
        // payType 0 marks the zhifu_line2 choice; it is polled rather than read once.
        waitFor(() -> orders(shop, "1").get(0).getAsJsonObject().get("payType").getAsInt() == 0);

        WXPayEntryActivity wx = Robolectric.setupActivity(WXPayEntryActivity.class);
        PayResp resp = new PayResp();
        // In the WeChat SDK, -2 is the user-cancel code.
        resp.errCode = -2;
        wx.onResp(resp);
        assertEquals("支付取消", wx.mResultTv.getText().toString());
        assertEquals("支付失败", toast());
        // On any answer the entry screen finishes, so a fresh WXPayEntryActivity is set up for the
        // success answer that follows.
        assertTrue(wx.isFinishing());
        // 0 is the WeChat SDK's success code.
        resp.errCode = 0;
        Robolectric.setupActivity(WXPayEntryActivity.class).onResp(resp);
        Intent done = started();
        assertEquals(zhifuchenggong_Activity.class.getName(), done.getComponent().getClassName());
        assertEquals(o.get("orderNum").getAsString(), done.getStringExtra("oid"));
        // The confirm screen, still open and registered, receives the success answer, starts the
        // success screen with the order number as "oid" and finishes itself.
        assertTrue(q.isFinishing());
        // The WeChat answer alone leaves the stored status at 0; only the server changes it.
        assertEquals(0, orders(shop, "1").get(0).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void wantGoodsChoiceVipPricesAndMissingAddress() {
        querendingdan_Activity q = buyNow("1", "204");
        // Goods 204 shows a choice row, and paying is refused until one of its buttons is picked.
        assertEquals(View.VISIBLE, q.findViewById(R.id.line1).getVisibility());
        tap(q.findViewById(R.id.zhifu_line1));
        tap(q.findViewById(R.id.but1));
        assertEquals("请选择是否要货", toast());
        tap(q.findViewById(R.id.yb_but2));
        // yb_but2 gives 780.00 and hides the address row; yb_but1 gives 880.00, so the two choices
        // differ by 100.00.
        assertEquals("￥780.00", text(q, R.id.text3));
        assertEquals(View.GONE, q.findViewById(R.id.dz_line).getVisibility());
        tap(q.findViewById(R.id.yb_but1));
        assertEquals("￥880.00", text(q, R.id.text3));
        // yb_but2 is chosen again so the stored order carries wantGoods 0, sum 780 and an empty
        // addressName.
        tap(q.findViewById(R.id.yb_but2));
        tap(q.findViewById(R.id.but1));
        waitFor(() -> "支付失败".equals(toast()));
        JsonObject o = orders(shop, "1").get(0).getAsJsonObject();
        assertEquals(0, o.get("wantGoods").getAsInt());
        assertEquals(780, o.get("sum").getAsDouble(), 0.001);
        assertEquals("", o.get("addressName").getAsString());

        // User 5 has no address, so paying is refused and no order is stored for that user.
        querendingdan_Activity noAddress = buyNow("5", "101");
        tap(noAddress.findViewById(R.id.zhifu_line2));
        tap(noAddress.findViewById(R.id.but1));
        assertEquals("请选择收货地址", toast());
        assertEquals(0, orders(shop, "5").size());
    }

    @Test
    public void paidOrderLeadsToTheSuccessScreenAndTheOrdersDetail() {
        // A "9000" answer makes the Alipay step succeed; the finally block clears it so later
        // tests pay unsuccessfully again.
        PayTask.testResultStatus = "9000";
        try {
            querendingdan_Activity q = buyNow("1", "101");
            waitFor(() -> !text(q, R.id.text5).isEmpty());
            tap(q.findViewById(R.id.zhifu_line1));
            tap(q.findViewById(R.id.but1));
            // On success the confirm screen finishes after starting the success screen.
            waitFor(q::isFinishing);
        } finally {
            PayTask.testResultStatus = null;
        }
        Intent done = started();
        String num = done.getStringExtra("oid");
        assertEquals(orders(shop, "1").get(0).getAsJsonObject().get("orderNum").getAsString(), num);
        // markPaid moves the order to status 2, which the next assertion checks.
        shop.server.markPaid(num);
        assertEquals(2, orders(shop, "1").get(0).getAsJsonObject().get("status").getAsInt());
        zhifuchenggong_Activity ok = (zhifuchenggong_Activity) open(done).get();
        // but2 opens the order detail keyed by orderNum and closes the success screen.
        tap(ok.findViewById(R.id.but2));
        Intent detail = started();
        assertEquals(dingdanxiangqing_Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals(num, detail.getStringExtra("orderNum"));
        assertTrue(ok.isFinishing());
        // The earlier success screen has finished, so it is reopened from the same intent to try
        // but1, which only closes it.
        ok = (zhifuchenggong_Activity) open(done).get();
        tap(ok.findViewById(R.id.but1));
        assertTrue(ok.isFinishing());
    }

    @Test
    public void addressBookAddsEditsSetsDefaultDeletesAndPicksForAnOrder() {
        querendingdan_Activity q = buyNow("1", "101");
        // dz_line starts the address book for a result; pickIntent is kept so that result can be
        // handed back to the confirm screen later.
        tap(q.findViewById(R.id.dz_line));
        Intent pickIntent = shadowOf(q).getNextStartedActivityForResult().intent;
        ActivityController<shouhuodizhi_Activity> book = open(pickIntent);
        RecyclerView list = book.get().findViewById(R.id.myrecycle);
        assertEquals(2, list.getAdapter().getItemCount());

        tap(book.get().findViewById(R.id.but1));
        add_shouhuodizhi_Activity add = (add_shouhuodizhi_Activity) open(started()).get();
        // Each tap on save is refused with the message for the first empty field, and that field
        // is then filled: name at i=0, phone at i=1, detail at i=2. At i=3 the refusal concerns
        // the region, which is chosen through the dialog below.
        String[] refusals = {"请输入收货人姓名", "请输入手机号", "请输入详细地址", "请先选择地址"};
        int[] fields = {R.id.ed1, R.id.ed2, R.id.ed3};
        String[] values = {"王五", "13900000000", "天河路1号"};
        for (int i = 0; i < 4; i++) {
            tap(add.findViewById(R.id.but1));
            assertEquals(refusals[i], toast());
            if (i < 3) ((EditText) add.findViewById(fields[i])).setText(values[i]);
        }
        tap(add.findViewById(R.id.dz_text));
        confirm();
        assertEquals("北京市北京市东城区", text(add, R.id.dz_text));
        tap(add.findViewById(R.id.line1));
        tap(add.findViewById(R.id.but1));
        waitFor(add::isFinishing);
        assertEquals("添加成功", toast());
        // The added address is third in the list, after the two that existed at the start, and it
        // is stored with isDefault 0.
        JsonObject added = addresses(shop).get(2).getAsJsonObject();
        assertEquals("王五|0|东城区", added.get("name").getAsString() + "|" + added.get("isDefault").getAsInt() + "|" + added.get("county").getAsString());

        // Pausing and resuming the book makes it reload its list, which then shows 3 rows.
        book.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // line1 on a row asks to make that address the default; once confirmed, the server stores
        // isDefault 1.
        tap(row(list, 2).findViewById(R.id.line1));
        confirm();
        waitFor(() -> "设置成功".equals(toast()));
        assertEquals(1, addresses(shop).get(2).getAsJsonObject().get("isDefault").getAsInt());
        // img1 opens the same add screen in edit mode, identified by its title.
        tap(row(list, 1).findViewById(R.id.img1));
        add = (add_shouhuodizhi_Activity) open(started()).get();
        assertEquals("修改收货地址", ((com.hjq.bar.TitleBar) add.findViewById(R.id.titlebar)).getTitleView().getText().toString());
        ((EditText) add.findViewById(R.id.ed3)).setText("世纪大道300号");
        tap(add.findViewById(R.id.but1));
        waitFor(() -> "修改成功".equals(toast()));
        assertEquals("世纪大道300号", addresses(shop).get(1).getAsJsonObject().get("detail").getAsString());
        // img2 deletes row 0 after confirmation, taking the list from 3 addresses to 2, so the
        // edited address moves up to row 0.
        tap(row(list, 0).findViewById(R.id.img2));
        confirm();
        waitFor(() -> "删除成功".equals(toast()));
        assertEquals(2, addresses(shop).size());

        book.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        tap(row(list, 0));
        assertTrue(book.get().isFinishing());
        // Robolectric does not pass the finished book's result back on its own, so its code and
        // data are handed to the confirm screen here.
        shadowOf(q).receiveResult(pickIntent, shadowOf(book.get()).getResultCode(), shadowOf(book.get()).getResultIntent());
        assertEquals("上海市上海市浦东新区世纪大道300号", text(q, R.id.text5));
        tap(q.findViewById(R.id.zhifu_line1));
        tap(q.findViewById(R.id.but1));
        waitFor(() -> "支付失败".equals(toast()));
        assertEquals("上海市上海市浦东新区世纪大道300号", orders(shop, "1").get(0).getAsJsonObject().get("addressDetail").getAsString());
    }
}
