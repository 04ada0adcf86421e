/*
 * Drives the home, shopping and cart tabs, the goods detail screen and the search screen under
 * Robolectric, against the stub server from ShopRule. Each test checks two things: what the
 * screens show, and what the server stored, which it reads back through api(). Rows are measured
 * and laid out at a fixed size so their child views exist before being read or tapped. A test
 * calls started() once before a tap to drain earlier screen starts, so the next started() returns
 * the intent that tap produced.
 */
package com.dorrivik.healthwealthmall;

import static com.dorrivik.healthwealthmall.ShopRule.settle;
import static com.dorrivik.healthwealthmall.ShopRule.tap;
import static com.dorrivik.healthwealthmall.ShopRule.toast;
import static com.dorrivik.healthwealthmall.ShopRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.healthwealthmall.myActivity.MainActivity;
import com.dorrivik.healthwealthmall.myActivity.pingjia_list_Activity;
import com.dorrivik.healthwealthmall.myActivity.querendingdan_Activity;
import com.dorrivik.healthwealthmall.myActivity.shangpinxiangxi_Activity;
import com.dorrivik.healthwealthmall.myActivity.sousuo_Activity;
import com.dorrivik.healthwealthmall.myBean.dingdantjBean;
import com.dorrivik.healthwealthmall.utils.cacheUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

/** Issue 5: the home and 购物 tabs, goods detail with specs, the cart, goods search. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /** What the store holds, asked through the server's own API. */
    static JsonObject api(ShopRule shop, String name, String... kv) {
        // Builds a form body with URL-encoded values, e.g. uid, 1, nowPage, 1 becomes
        // uid=1&nowPage=1. It posts this to the server's api path and parses the whole reply as
        // one JSON object. With an odd count of kv, the missing value throws inside the try, so it
        // surfaces like any other failure, as an AssertionError.
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2)
                form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(shop.server.baseUrl() + "api/" + name).openConnection();
            // Enabling output makes HttpURLConnection send a POST carrying the form.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream o = c.getOutputStream()) {
                o.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // The \A delimiter makes next() return the whole stream as one token.
            return JsonParser.parseString(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static JsonArray cart(ShopRule shop) {
        // Reads user 1's cart, up to 50 lines on the first page, as the data.list array.
        return api(shop, "gouwucheList", "uid", "1", "nowPage", "1", "pageCount", "50")
                .getAsJsonObject("data").getAsJsonArray("list");
    }

    /** The row views of a list, laid out as on a screen. */
    static View row(RecyclerView rv, int i) {
        // An unlaid RecyclerView has no children. A fixed 1080 width and a tall upper bound let
        // several rows be created, and getChildAt returns null for a row that was not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.getChildAt(i);
    }

    /** The view with this id outside any list row (rows reuse the screen's ids). */
    static View find(View v, int id) {
        if (v.getId() == id) return v;
        // The search stops at RecyclerViews so that an id reused inside rows is never matched. The
        // first match in depth-first order wins.
        if (!(v instanceof ViewGroup) || v instanceof RecyclerView) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), id);
            if (f != null) return f;
        }
        return null;
    }

    static String texts(View v) {
        // A TextView adds its text even when it is hidden; visibility is checked only on groups. A
        // row thus reads like 野生蓝莓果干|200g|￥39.90|2|.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    static Intent started() {
        // Pops the oldest started intent, or returns null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The shown tab's page of MainActivity. */
    static View tab(String uid, int tab) {
        // The uid is saved before the activity is set up so the tab loads that user's data. The
        // fragment at index tab is assumed to be that tab's page.
        cacheUtils.saveUid(uid);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((CommonTabLayout) main.findViewById(R.id.tab_layout)).setCurrentTab(tab);
        settle();
        return main.getSupportFragmentManager().getFragments().get(tab).getView();
    }

    static shangpinxiangxi_Activity detail(String uid, String goodsId) {
        cacheUtils.saveUid(uid);
        // goodsId is the only extra the detail screen gets here.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), shangpinxiangxi_Activity.class).putExtra("goodsId", goodsId);
        shangpinxiangxi_Activity a = Robolectric.buildActivity(shangpinxiangxi_Activity.class, i).setup().get();
        settle();
        return a;
    }

    @Test
    public void homeTabShowsTopAndPagedListsToTheEndAndOpensGoods() {
        View main = tab("1", 0);
        RecyclerView top = main.findViewById(R.id.myrecycle1), all = main.findViewById(R.id.myrecycle2);
        // Three featured goods and a first page of ten; loading more reaches 12, so the second
        // page holds two.
        assertEquals(3, top.getAdapter().getItemCount());
        assertTrue(texts(row(top, 0)).contains("会员健康大礼包"));
        assertEquals(10, all.getAdapter().getItemCount());
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh_lay);
        refresh.autoLoadMore();
        waitFor(() -> all.getAdapter().getItemCount() == 12);
        refresh.autoLoadMore();
        // A third load finds nothing more. The toast appears and the count stays at 12.
        waitFor(() -> "没有更多了".equals(toast()));
        assertEquals(12, all.getAdapter().getItemCount());
        refresh.autoRefresh();
        // Refreshing drops back to the first page of ten.
        waitFor(() -> all.getAdapter().getItemCount() == 10);
        started();
        tap(row(all, 1));
        // Row 1 of the paged list opens goods 102.
        assertEquals("102", started().getStringExtra("goodsId"));
    }

    @Test
    public void homeListLoadsMoreAgainAfterTheServerFailedToAnswer() {
        View main = tab("1", 0);
        RecyclerView all = main.findViewById(R.id.myrecycle2);
        assertEquals(10, all.getAdapter().getItemCount());
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh_lay);
        // The load below fails against the closed port.
        shop.offline();
        refresh.autoLoadMore();
        settle();
        // Once the load fails, the layout must still accept another load, so the failure is not
        // treated as the end of the list.
        assertTrue(refresh.autoLoadMore());
        settle();
        assertFalse("没有更多了".equals(toast()));
    }

    @Test
    public void shoppingTabListsTypeOneGoods() {
        View main = tab("1", 1);
        RecyclerView list = main.findViewById(R.id.myrecycle);
        // Three goods on the shopping tab; row 2 opens goods 205.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 0)).contains("深海鱼油软胶囊"));
        started();
        tap(row(list, 2));
        assertEquals("205", started().getStringExtra("goodsId"));
    }

    @Test
    public void detailSpecDialogAddsToCartAndBuysNow() {
        shangpinxiangxi_Activity a = detail("1", "101");
        // The current and old prices of the default spec appear side by side on the screen.
        assertTrue(texts(a.findViewById(R.id.text1).getRootView()).contains("128.00|268.00|"));
        assertEquals("有机五谷杂粮礼盒", ((TextView) a.findViewById(R.id.text4)).getText().toString());
        assertEquals("2.5kg装", ((TextView) a.findViewById(R.id.text5)).getText().toString());
        assertEquals("给家里老人买的，煮粥很香。", ((TextView) a.findViewById(R.id.pl_text3)).getText().toString());
        tap(a.findViewById(R.id.gg_line));
        Dialog dia = ShadowDialog.getLatestDialog();
        // Picking spec row 1 updates the dialog price to ￥228.00.
        tap(row(dia.findViewById(R.id.myrecycle), 1).findViewById(R.id.text1));
        assertEquals("￥228.00", ((TextView) dia.findViewById(R.id.text1)).getText().toString());
        // The count goes 1 to 2 to 3 and back to 2, which the cart line below confirms.
        tap(dia.findViewById(R.id.jia));
        tap(dia.findViewById(R.id.jia));
        tap(dia.findViewById(R.id.jian));
        // Confirming closes the dialog and shows the chosen spec's name on the screen.
        tap(dia.findViewById(R.id.but1));
        assertFalse(dia.isShowing());
        assertEquals("5kg装", ((TextView) a.findViewById(R.id.text5)).getText().toString());
        tap(a.findViewById(R.id.but2));
        waitFor(() -> "已加入购物车".equals(toast()));
        JsonObject line = cart(shop).get(0).getAsJsonObject();
        assertEquals("1012", line.get("skuId").getAsString());
        // The cart line holds the chosen sku with count 2.
        assertEquals(2, line.get("skuCount").getAsInt());

        tap(a.findViewById(R.id.but1));
        Intent buy = started();
        assertEquals(querendingdan_Activity.class.getName(), buy.getComponent().getClassName());
        dingdantjBean bean = (dingdantjBean) buy.getSerializableExtra("tjBean");
        // Buying now carries the same choice: 2 × 228 = 456, 2 × 268 = 536, and 536 − 456 = 80.
        assertEquals(456, bean.getSum(), 0.001);
        assertEquals(536, bean.getOldPrice(), 0.001);
        assertEquals(80, bean.getSubtractPrice(), 0.001);
        assertEquals("5kg装", bean.getGoods().get(0).getSkuName());
        // The review row opens the review list, keyed by the goods id.
        tap(a.findViewById(R.id.pl_line));
        Intent reviews = started();
        assertEquals(pingjia_list_Activity.class.getName(), reviews.getComponent().getClassName());
        assertEquals("101", reviews.getStringExtra("id"));
    }

    @Test
    public void typedGoodsOfferTheSpecsOfTheBuyersVipStateOneAtATime() {
        // User 1 sees goods 201 under the spec 会员复购装, with the add-to-cart button hidden.
        shangpinxiangxi_Activity vip = detail("1", "201");
        assertEquals("会员复购装", ((TextView) vip.findViewById(R.id.text5)).getText().toString());
        assertEquals(View.GONE, vip.findViewById(R.id.but2).getVisibility());
        tap(vip.findViewById(R.id.gg_line));
        Dialog dia = ShadowDialog.getLatestDialog();
        View locked = row(dia.findViewById(R.id.myrecycle), 0).findViewById(R.id.text1);
        // Spec row 0 has no click listener, so it cannot be chosen.
        assertFalse(locked.hasOnClickListeners());
        tap(dia.findViewById(R.id.jia));
        // The count is capped at 1; a tap on plus only toasts.
        assertEquals("该商品购买数量不能大于1", toast());
        assertEquals("1", ((TextView) dia.findViewById(R.id.num)).getText().toString());

        // User 2 gets the other spec, 会员礼包, with the clickable row swapped: row 0 is open and row
        // 1 is locked.
        shangpinxiangxi_Activity plain = detail("2", "201");
        assertEquals("会员礼包", ((TextView) plain.findViewById(R.id.text5)).getText().toString());
        tap(plain.findViewById(R.id.gg_line));
        dia = ShadowDialog.getLatestDialog();
        assertFalse(row(dia.findViewById(R.id.myrecycle), 1).findViewById(R.id.text1).hasOnClickListeners());
        assertTrue(row(dia.findViewById(R.id.myrecycle), 0).findViewById(R.id.text1).hasOnClickListeners());
    }

    @Test
    public void cartChangesCountsSelectsDeletesAndSettles() {
        View main = tab("1", 3);
        RecyclerView list = main.findViewById(R.id.myrecycle);
        TextView total = (TextView) find(main, R.id.text2);
        assertEquals(2, list.getAdapter().getItemCount());
        // Two cart lines; row 1 holds two bags at ￥39.90.
        assertTrue(texts(row(list, 1)).contains("野生蓝莓果干|200g|￥39.90|2|"));
        // With nothing selected, both settle and delete, the title bar's third child, only toast.
        tap(main.findViewById(R.id.but1));
        assertEquals("请选择要结算的商品", toast());
        tap(((ViewGroup) main.findViewById(R.id.titlebar)).getChildAt(2));
        assertEquals("请选择要删除的商品", toast());

        // Tapping line1 outside the list selects every line, and the total becomes ￥137.80.
        tap(find(main, R.id.line1));
        assertEquals("￥137.80", total.getText().toString());
        tap(row(list, 1).findViewById(R.id.img3));
        // Plus on row 1 adds one bag: 137.80 + 39.90 = 177.70.
        waitFor(() -> total.getText().toString().equals("￥177.70"));
        assertTrue(texts(row(list, 1)).contains("|3|"));
        tap(row(list, 0).findViewById(R.id.img2));
        // The server holds the new counts: 3 on row 1 after plus, 1 on row 0 after minus.
        assertEquals(3, cart(shop).get(1).getAsJsonObject().get("skuCount").getAsInt());
        assertEquals(1, cart(shop).get(0).getAsJsonObject().get("skuCount").getAsInt());

        tap(row(list, 0).findViewById(R.id.line1));
        // Deselecting row 0 leaves only row 1 in the total: 3 × 39.90 = 119.70.
        assertEquals("￥119.70", total.getText().toString());
        started();
        tap(main.findViewById(R.id.but1));
        // Settling passes only the selected line, with the same sum.
        dingdantjBean bean = (dingdantjBean) started().getSerializableExtra("tjBean");
        assertEquals(1, bean.getGoods().size());
        assertEquals(119.7, bean.getSum(), 0.001);

        tap(((ViewGroup) main.findViewById(R.id.titlebar)).getChildAt(2));
        // Deleting asks first; the positive button removes the selected line from the list and the
        // server, leaving sku 1041.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("1041", cart(shop).get(0).getAsJsonObject().get("skuId").getAsString());
        assertEquals(1, cart(shop).size());
        tap(row(list, 0));
        // The remaining row opens its goods, 104.
        assertEquals("104", started().getStringExtra("goodsId"));
    }

    @Test
    public void cartRowsKeepTheirOwnSelectionWhileTheListScrolls() {
        // Each sku's first three digits serve as its goods id. Together with the two lines already
        // present, this makes eight lines.
        for (String sku : new String[]{"1051", "1061", "1071", "1081", "1091", "1101"})
            api(shop, "addgwc", "uid", "1", "goodsId", sku.substring(0, 3), "skuId", sku, "skuCount", "1");
        View main = tab("1", 3);
        RecyclerView list = main.findViewById(R.id.myrecycle);
        TextView total = (TextView) find(main, R.id.text2);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(8, list.getAdapter().getItemCount());
        // Fewer children than lines means rows are recycled as the list scrolls.
        assertTrue(list.getChildCount() < 8);
        tap(list.getChildAt(0).findViewById(R.id.line1));
        // The first row alone totals ￥69.00.
        assertEquals("￥69.00", total.getText().toString());
        for (int i = 0; i < 20; i++) list.scrollBy(0, 100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Scrolling 2000 px down and back must neither move the selection onto reused row views
        // nor lose it.
        assertEquals("￥69.00", total.getText().toString());
        for (int i = 0; i < 20; i++) list.scrollBy(0, -100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("￥69.00", total.getText().toString());
        // The first row's checkbox is still ticked after scrolling back.
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.check)).isChecked());
    }

    @Test
    public void searchFindsGoodsAndKeepsClearableHistory() {
        cacheUtils.saveUid("1");
        sousuo_Activity s = Robolectric.setupActivity(sousuo_Activity.class);
        // The history block is hidden while the history is empty.
        assertEquals(View.GONE, s.findViewById(R.id.search_line).getVisibility());
        ((SearchView) s.findViewById(R.id.searchinput)).setQuery("黑枸杞", true);
        RecyclerView found = s.findViewById(R.id.myrecycle);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(found, 0)).contains("宁夏黑枸杞"));
        started();
        tap(row(found, 0));
        assertEquals("103", started().getStringExtra("goodsId"));

        // A fresh screen shows the history block, with the last query as its only text.
        s = Robolectric.setupActivity(sousuo_Activity.class);
        RecyclerView history = s.findViewById(R.id.lishi_recycle);
        assertEquals(View.VISIBLE, s.findViewById(R.id.search_line).getVisibility());
        assertEquals("黑枸杞|", texts(row(history, 0)));
        ((SearchView) s.findViewById(R.id.searchinput)).setQuery("没有这种商品", true);
        settle();
        // A query with no results still returns no rows, yet it is saved to history after the
        // earlier one.
        assertEquals(0, ((RecyclerView) s.findViewById(R.id.myrecycle)).getAdapter().getItemCount());
        assertEquals(Arrays.asList("黑枸杞", "没有这种商品"), cacheUtils.getSearch());
        // dell empties the stored history and the shown list, and hides the block.
        tap(s.findViewById(R.id.dell));
        assertEquals(View.GONE, s.findViewById(R.id.search_line).getVisibility());
        assertEquals(0, cacheUtils.getSearch().size());
        assertEquals(0, history.getAdapter().getItemCount());
        ((SearchView) s.findViewById(R.id.searchinput)).setQuery("", false);
        // An empty query that is not submitted leaves text2 hidden.
        assertFalse(s.findViewById(R.id.text2).isShown());
    }
}
