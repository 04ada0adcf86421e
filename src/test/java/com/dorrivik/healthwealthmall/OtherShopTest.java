/*
 * Robolectric tests drive the older home page, goods page, ordering and payment, order tabs,
 * bulletins and goods reviews against the server that ShopRule provides. The main test follows one
 * purchase from the home page's goods through choosing an address, paying from the balance and
 * seeing the order, then repeats the purchase as user 2 and tries it as user 5, who has no
 * address. The order test moves orders through receipt, review and refund, and reads the resulting
 * order status and picture count back from the server through StoreView. The class runs on a tall
 * screen so that long pages lay out in full; the paging test narrows the screen so its lists need
 * a second page.
 */
package com.dorrivik.healthwealthmall;

import static com.dorrivik.healthwealthmall.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.healthwealthmall.app.ui.mine.*;
import com.dorrivik.healthwealthmall.app.ui.shouye.*;
import com.dorrivik.healthwealthmall.app.ui.summaryReport.*;
import com.dorrivik.healthwealthmall.myActivity.webviewActivity;
import com.dorrivik.healthwealthmall.myActivity.wodedingdan_Activity;
import com.dorrivik.healthwealthmall.utils.cacheUtils;
import com.ybao.pullrefreshview.layout.BaseFooterView;
import com.ybao.pullrefreshview.layout.BaseHeaderView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import shopstub.StoreView;

/** The other generation's home page, goods, buying, orders and bulletins, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OtherShopTest {
    /**
     * A new rule for each test gives each test the same starting orders, balances and goods on the
     * server.
     */
    @Rule
    public ShopRule shop = new ShopRule();

    @Before
    public void logIn() {
        cacheUtils.saveUid("1");
        // Photo access is prepared before every test because review and refund both pick images.
        allowPhotos();
    }

    @Test
    public void homePageGoodsPageAndBuyingPaidFromTheBalance() {
        Activity home = host(new ShouYeFragment());
        see(home, "|健康资讯|养生课堂|会员权益|关于我们|");
        tap(home, R.id.ll_externalWeb_1);
        // The home page's first external link opens the web screen with a page on the same server.
        assertEquals(shop.server.baseUrl() + "page/health", next(home, webviewActivity.class).getIntent().getStringExtra("url"));
        touch(home, "有机五谷杂粮礼盒");
        GoodInfoActivity goods = next(home, GoodInfoActivity.class);
        see(goods, "|￥128.00|库存：198|");
        see(goods, "|商品详情|用户评价(2)|");
        see(goods, "|给家里老人买的，煮粥很香。|");
        // Reducing from the starting quantity leaves nothing to buy, so buying is refused. Two
        // increases then give 2 units at 128.00, which is 256.00.
        tap(goods, R.id.tv_reduce);
        tap(goods, R.id.tv_buy);
        toast("您还没有选择商品");
        tap(goods, R.id.tv_plus);
        tap(goods, R.id.tv_plus);
        tap(goods, R.id.tv_buy);
        GoodBuyActivity buy = next(goods, GoodBuyActivity.class);
        see(buy, "|张健康|13800000001|浙江省杭州市西湖区文三路100号健康大厦8楼|");
        see(buy, "|￥256.00|");
        tap(buy, R.id.ll_address);
        // Picking another row in the address book replaces the delivery address on the order form.
        answer(buy, AddressActivity.class, book -> row(book, "上海市上海市浦东新区世纪大道200号").performClick());
        see(buy, "|上海市上海市浦东新区世纪大道200号|");
        type(buy, R.id.et_content, "周末送");
        tap(buy, R.id.tv_submit);
        // the order's total is the price of both units
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("json");
        // The last log entry under the "json" tag is the order request that was sent. Its total
        // must be 2 × 128.00 = 256.00, with the key spelled as the request spells it.
        assertTrue(sent.get(sent.size() - 1).msg, sent.get(sent.size() - 1).msg.contains("\"oderAllPrice\":\"256.00\""));
        until(() -> shadowOf(buy).peekNextStartedActivity() != null, () -> "bought");
        PayActivity pay = next(buy, PayActivity.class);
        see(pay, "|￥256.00|");
        see(pay, "|余额支付 (500.00) |");
        // Paying through Alipay is refused because Alipay is not installed, so payment moves to
        // the balance option.
        tap(pay, R.id.rb_alipay);
        tap(pay, R.id.tv_submit);
        toast("您尚未安装支付宝");
        tap(pay, R.id.rb_yue);
        tap(pay, R.id.tv_submit);
        until(() -> shadowOf(pay).peekNextStartedActivity() != null, () -> "paid");
        PaySuccessActivity paid = next(pay, PaySuccessActivity.class);
        // User 1's balance drops from 500 to 500 − 256 = 244.
        assertEquals(244.0, StoreView.balance(shop.server, "1"), 0.001);
        // The order named in PaySuccessActivity's intent now has status 2 on the server.
        assertEquals(2, StoreView.status(shop.server, paid.getIntent().getStringExtra("orderId")));
        tap(paid, R.id.tv_submit);
        MyOrderActivity orders = next(paid, MyOrderActivity.class);
        see(orders, "|待发货|有机五谷杂粮礼盒|￥256.00|×2|");
        // The order detail screen is launched directly with order index 2, and shows the order
        // just paid.
        wodedingdan_Activity.launch(orders, 2);
        see(next(orders, wodedingdan_Activity.class), "|订单状态|待发货|有机五谷杂粮礼盒|2.5kg装|￥128.00|X2|");

        // one price per goods: a buyer who is no VIP pays the price the goods page shows
        cacheUtils.saveUid("2");
        StoreView.setBalance(shop.server, "2", 300);
        GoodInfoActivity member;
        synchronized (ShopRule.get(shop.server, "store")) { // the goods' details have not come yet
            // While the block holds the lock, the goods page opens with an empty title and the
            // quantity taps happen before the details arrive, yet the price shown afterwards must
            // be 299.00.
            member = open(GoodInfoActivity.class, "id", "201", "title", "");
            tap(member, R.id.tv_plus);
            tap(member, R.id.tv_reduce);
        }
        see(member, "|￥299.00|");
        tap(member, R.id.tv_buy);
        GoodBuyActivity one = next(member, GoodBuyActivity.class);
        see(one, "|李财富|13800000002|");
        tap(one, R.id.tv_submit);
        until(() -> shadowOf(one).peekNextStartedActivity() != null, () -> "bought");
        PayActivity payOne = next(one, PayActivity.class);
        see(payOne, "|￥299.00|");
        tap(payOne, R.id.rb_yue);
        tap(payOne, R.id.tv_submit);
        until(() -> shadowOf(payOne).peekNextStartedActivity() != null, () -> "paid");
        // User 2 pays 299 from a balance of 300, leaving 1.
        assertEquals(1.0, StoreView.balance(shop.server, "2"), 0.001);

        // User 5 has no saved address: the buying form warns when it opens, and submitting is
        // refused.
        cacheUtils.saveUid("5");
        GoodBuyActivity nowhere = open(GoodBuyActivity.class, "id", "101", "title", "", "url", "", "num", "1", "price", "128.00");
        toast("请先添加收货地址");
        tap(nowhere, R.id.tv_submit);
        toast("请选择或填写收货地址");
    }

    /** The order tab's list, once shown. */
    private static View tab(MyOrderActivity orders, int index) {
        // Selecting the page and idling the main looper lets the pager create and lay out that
        // tab's fragment before its view is read.
        ViewPager pager = orders.findViewById(R.id.viewpage_discount);
        pager.setCurrentItem(index);
        ShadowLooper.idleMainLooper();
        // The view comes from the fragment the adapter returns for that index, which must be the
        // one the pager shows.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    @Test
    public void ordersInTheirTabsWithDetailsReceiptRefundAndReview() {
        MyOrderActivity orders = open(MyOrderActivity.class, "index", "0");
        View all = tab(orders, 0);
        see(all, "|订单号：501|未付款|");
        see(all, "|订单号：505|已评价|");
        see(tab(orders, 1), "|订单号：502|待发货|宁夏黑枸杞 等2件商品|￥157.00|×2|");
        // Tapping an order row in the all tab opens a detail screen that depends on the order's
        // state; here orders 502, 503 and 504 each lead to a different one.
        row(all, "订单号：502").performClick();
        see(next(orders, NotOfferOrderDetailActivity.class), "|张健康|13800000001|浙江省杭州市西湖区文三路100号健康大厦8楼|");
        row(all, "订单号：503").performClick();
        see(next(orders, ConfirmOrderDetailActivity.class), "|高山乌龙茶|￥138.00|×1|订单号： 503|付款时间：20");
        row(all, "订单号：504").performClick();
        see(next(orders, CommentOrderDetailActivity.class), "|即食燕麦片|￥89.70|×3|订单号： 504|");

        // Receipt is confirmed on order 503 through its button and the dialog that follows. Order
        // 503 then shows as awaiting review in the all tab, without reopening it.
        row(tab(orders, 0), "订单号：503").findViewById(R.id.txt_agree).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm).performClick();
        toast("已确认收货");
        see(all, "|订单号：503|待评价|");
        // The other orders keep the states they had.
        see(all, "|订单号：501|未付款|");
        // The server records status 6 for order 503 after the receipt is confirmed.
        assertEquals(6, StoreView.status(shop.server, "503"));

        // On tab 3, the txt_refund view of order 504 opens the review screen, CommentActivity.
        row(tab(orders, 3), "订单号：504").findViewById(R.id.txt_refund).performClick();
        CommentActivity review = next(orders, CommentActivity.class);
        tap(review, R.id.tv_right);
        toast("请输入评价内容");
        type(review, R.id.et, "燕麦很香");
        review.findViewById(R.id.iv_image).performClick();
        pickPhotos(review, 1);
        tap(review, R.id.tv_right);
        toast("评价成功");
        // The review moves order 504 to status 7 and stores its one picture.
        assertEquals(7, StoreView.status(shop.server, "504"));
        assertEquals(1, StoreView.pictures(shop.server, "504"));

        // Shipping order 502 on the server moves it into tab 2, where the same button starts a
        // refund.
        shop.server.shipOrder("502", "SF", "SF0000000502");
        row(tab(orders, 2), "订单号：502").findViewById(R.id.txt_refund).performClick();
        ApplyRefundActivity refund = next(orders, ApplyRefundActivity.class);
        tap(refund, R.id.tv_right);
        toast("请输入退款原因");
        type(refund, R.id.et, "不想要了");
        refund.findViewById(R.id.iv_image).performClick();
        pickPhotos(refund, 2);
        // the add button's cell, used again for a photo, shows the photo with its delete button
        GridView photos = refund.findViewById(R.id.gv_image);
        // The cell for position 0 is passed back in as the convertView for position 1, so the
        // adapter must rebind a reused add button cell as a photo cell.
        View cell = photos.getAdapter().getView(1, photos.getAdapter().getView(0, null, photos), photos);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.tv_delete).getVisibility());
        cell.findViewById(R.id.iv_image).performClick();
        // Tapping a photo that is already chosen must not open the picker again.
        assertNull(shadowOf(refund).getNextStartedActivity());
        tap(refund, R.id.tv_right);
        toast("退款申请已提交");
        // After the refund, order 502 has status 4 on the server and 2 pictures.
        assertEquals(4, StoreView.status(shop.server, "502"));
        assertEquals(2, StoreView.pictures(shop.server, "502"));
        row(tab(orders, 4), "订单号：502").performClick();
        see(next(orders, RefoundOrderDetailActivity.class), "申请退款：20");
    }

    @Test
    @Config(qualifiers = "w360dp-h480dp")
    public void bulletinsAndGoodsReviewsArePaged() {
        // The short screen this test configures, together with 10 extra bulletins and 10 extra
        // reviews for goods 101, makes every list here need a second page.
        StoreView.addBulletinsAndReviews(shop.server, "101", 10);
        Activity report = host(new TabSummaryReportFragment());
        see(report, "|公告9|内容9|");
        loadMore(report);
        see(report, "|平台升级公告|商城将于本周六凌晨进行系统升级，期间暂停服务两小时。|");
        Activity view = host(new TabSummaryViewFragment());
        see(view, "|公告9|");
        ((BaseFooterView) view.findViewById(R.id.foot_view)).startLoad();
        ListView list = view.findViewById(R.id.list_workexam);
        // The footer load is started by hand, and the wait lasts until the second page raises the
        // list's count to 13.
        until(() -> list.getCount() == 13, () -> "page 2");
        // Selecting the last position brings the final bulletin on screen so that touch can find
        // its text.
        list.setSelection(12);
        touch(view, "平台升级公告");
        // A bulletin's link is a page on the same server, ending in the bulletin's id.
        assertEquals(shop.server.baseUrl() + "page/bulletin/901", next(view, webviewActivity.class).getIntent().getStringExtra("url"));
        GoodInfoActivity goods = open(GoodInfoActivity.class, "id", "101", "title", "有机五谷杂粮礼盒");
        // The review count shown in the tab is the server total, 12, although the first page shows
        // fewer.
        see(goods, "|用户评价(12)|");
        see(goods, "|评价9|");
        loadMore(goods);
        see(goods, "|杂粮很新鲜，包装也很用心，会回购。|");
    }

    @Test
    public void bulletinsWithoutPicturesAndAnEmptyBoard() {
        // A bulletin without pictures must still be listed in both fragments and still open the
        // web screen.
        StoreView.addBulletin(shop.server, "停水通知", "周二上午仓库停水，发货顺延。");
        see(host(new TabSummaryReportFragment()), "|停水通知|周二上午仓库停水，发货顺延。|");
        Activity view = host(new TabSummaryViewFragment());
        touch(view, "停水通知");
        next(view, webviewActivity.class);
        // With every bulletin removed, the refresh gets an empty board, and the header must still
        // return to NONE.
        StoreView.clearBulletins(shop.server);
        BaseHeaderView header = view.findViewById(R.id.head_view);
        header.startRefresh();
        until(() -> header.getState() == BaseHeaderView.NONE, () -> "the refresh ends");
    }
}
