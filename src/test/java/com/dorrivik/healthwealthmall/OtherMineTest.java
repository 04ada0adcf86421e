/*
 * Robolectric tests drive the older "mine" screens against the server that ShopRule starts for
 * each test: the profile tab, the wallet and withdrawal, messages and settings, the promotion
 * centre and its teams, agents and rewards, applying for a level, and the address book. Each test
 * starts as user 1, because the @Before method saves uid 1. Tests that need another user save a
 * different uid before opening a screen. The tests check what the screens show, and then check the
 * server's state through StoreView, such as balances, roles, order pictures and saved addresses.
 * Some state lives outside a single screen and is read across steps: the uid in cacheUtils and the
 * static AddressActivity.addressList.
 */
package com.dorrivik.healthwealthmall;

import static com.dorrivik.healthwealthmall.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.healthwealthmall.app.ui.mine.*;
import com.dorrivik.healthwealthmall.app.util.SharedPreferencesUtil;
import com.dorrivik.healthwealthmall.myActivity.*;
import com.dorrivik.healthwealthmall.utils.cacheUtils;
import com.example.xrecyclerview.XRecyclerView;
import com.flyco.tablayout.CommonTabLayout;
import com.ybao.pullrefreshview.layout.BaseFooterView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import shopstub.StoreView;

/** The other generation's 我的 tab and the screens it leads to, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OtherMineTest {
    /**
     * JUnit builds a new rule for each test, so each test starts from the same server contents.
     * Its server's baseUrl is used to build request and image URLs, and offline and online are
     * called around requests that must first fail and then succeed.
     */
    @Rule
    public ShopRule shop = new ShopRule();

    @Before
    public void logIn() {
        // Every test runs as user 1 unless it saves another uid before opening a screen, as the
        // level application test does with uid 2.
        cacheUtils.saveUid("1");
    }

    /** MainActivity on its 我的 tab. */
    private static Activity myTab() {
        // setupActivity takes the activity through create, start and resume, so the tabs exist
        // before index 4 is selected.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((CommonTabLayout) main.findViewById(R.id.tab_layout)).setCurrentTab(4);
        return main;
    }

    @Test
    public void myTabShowsTheProfileAndKeepsItForTheMainScreens() {
        Activity main = myTab();
        // User 1's nickname is shown with a role suffix in brackets. User 2, later in this test,
        // shows a different suffix, and the same real-name entry then leads to a different screen.
        see(main, "张健康(管理)");
        see(main, "我的管理");
        ImageView icon = main.findViewById(R.id.img_usreicon);
        // the avatar (240 px, sampled to 120) replaces the 48 px placeholder; the share's title is the nickname
        until(() -> ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 120, () -> "avatar");
        // The profile loaded by the tab is expected in both SharedPreferences and the cached user
        // bean, so the checks read it back from both places rather than from the screen.
        assertEquals("张健康", SharedPreferencesUtil.getSharePreStr(main, "userNickname"));
        assertEquals("13800000001", cacheUtils.getUserInfoBean().getPhone());
        assertEquals(500.0, cacheUtils.getUserInfoBean().getBalance(), 0.001);
        // The NAME and ICON broadcasts change the tab while it is showing. Only the name part
        // changes; the role suffix stays.
        main.sendBroadcast(new Intent("NAME").putExtra("name", "张三"));
        see(main, "张三(管理)");
        // The drawable is kept so that the wait below compares by identity: any newly set drawable
        // object counts as the new icon.
        Drawable before = icon.getDrawable();
        main.sendBroadcast(new Intent("ICON").putExtra("url", shop.server.baseUrl() + "img/avatar-2.png"));
        until(() -> icon.getDrawable() != before, () -> "new icon");
        tap(main, R.id.radio_realname);
        next(main, MyDLActivity.class);

        // With uid 2 saved, a new MainActivity must load user 2's profile instead of reusing user
        // 1's cached one, and its real-name entry then opens ChooseTypeActivity.
        cacheUtils.saveUid("2");
        main = myTab();
        see(main, "李财富(普通用户)");
        tap(main, R.id.radio_realname);
        next(main, ChooseTypeActivity.class);
    }

    @Test
    public void myTabLetsGoOfItsProfileReceiversWithTheMainScreen() {
        // The controller is kept so the test itself can take the activity through pause, stop and
        // destroy.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        ((CommonTabLayout) screen.get().findViewById(R.id.tab_layout)).setCurrentTab(4);
        see(screen.get(), "张健康(管理)");
        screen.pause().stop().destroy();
        // Once the activity is destroyed, no receiver in the application may still match NAME or
        // ICON, since a remaining one would keep the destroyed screen referenced.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("NAME")));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("ICON")));
    }

    @Test
    public void walletShowsFiguresAndPagedRecordsAndWithdrawsToAlipay() {
        // StoreView.addWallet changes user 1's wallet on the server before the screen opens, so
        // the totals checked next are the ones the server reports after this addition.
        StoreView.addWallet(shop.server, "1", 8);
        WalletActivity wallet = open(WalletActivity.class);
        see(wallet, "|508.00|568.00|累计收入|508.00|可提现|60.00|已提现|");
        // The second page of records is loaded and its oldest entry is seen before the same submit
        // view opens ReflectActivity.
        tap(wallet, R.id.tv_submit);
        loadMore(wallet);
        see(wallet, "2024-02-25 10:00:00");
        ReflectActivity reflect = next(wallet, ReflectActivity.class);
        see(reflect, "钱包总金额：￥508.00");
        tap(reflect, R.id.tv_submit);
        // The withdrawal form checks in a fixed order: empty amount, over the cap, missing Alipay
        // account, missing real name, balance, then the minimum. Each later message appears only
        // once the earlier fields pass.
        toast("请输入提现金额");
        // A lone decimal point is typed first; the amount field must cope with it before real
        // digits arrive.
        type(reflect, R.id.et_money, ".");
        type(reflect, R.id.et_money, "2000");
        toast("提现金额不能超过1000元");
        // The 2000 typed is rewritten in the field itself to the 1000 cap, not only warned about.
        assertEquals("1000", ((TextView) reflect.findViewById(R.id.et_money)).getText().toString());
        tap(reflect, R.id.tv_submit);
        toast("请输入支付宝账号");
        type(reflect, R.id.et_alipay, "pay@example.com");
        tap(reflect, R.id.tv_submit);
        toast("请输入支付宝账号绑定真实姓名");
        type(reflect, R.id.et_alipayName, "张健康");
        tap(reflect, R.id.tv_submit);
        // A 1000 withdrawal is more than the 508.00 balance, so the balance check stops it before
        // the minimum check is reached.
        toast("余额不足");
        type(reflect, R.id.et_money, "5");
        tap(reflect, R.id.tv_submit);
        // An amount of 5 is within the balance but below the 10 minimum.
        toast("提现金额不能小于10元");
        type(reflect, R.id.et_money, "100");
        tap(reflect, R.id.tv_submit);
        // The amount of 100 passes every check, and the confirm dialog appears only after the
        // request round trip, so the test waits for it.
        until(() -> ShadowDialog.getLatestDialog() instanceof com.dorrivik.healthwealthmall.app.view.ReflectDialog, () -> "dialog");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        assertTrue(reflect.isFinishing());
        // After the confirm, the server holds 508 − 100 = 408 for user 1.
        assertEquals(408.0, StoreView.balance(shop.server, "1"), 0.001);
    }

    @Test
    public void messagesServiceCentreAndSettings() throws Exception {
        MessageActivity messages = open(MessageActivity.class);
        see(messages, "|订单支付提醒|2024-03-01 10:30:00|您有一笔订单尚未支付，请尽快完成支付。|");
        // the account is closed on another phone: the next pull is refused, and the pull ends
        new OkHttpClient().newCall(new Request.Builder().url(shop.server.baseUrl() + "api/zhuxiao")
                .post(new FormBody.Builder().add("uid", "1").build()).build()).execute().close();
        // The refresh is started by hand on the list, so the refused answer has to end a pull that
        // is in progress.
        XRecyclerView list = messages.findViewById(R.id.recyclerView);
        list.refresh();
        // Child 0 of the XRecyclerView is the pull indicator. It is taken before the refused
        // answer arrives so its height can be watched.
        View pull = list.getChildAt(0);
        toast("请先登录");
        // A height of zero shows the pull was closed even though the server answered with the
        // login prompt instead of messages.
        until(() -> pull.getHeight() == 0, () -> "the pull's indicator still shown");
        SettingActivity settings = open(SettingActivity.class);
        // The dot is shown only after the version check answers with a version newer than the
        // installed 1.0.
        until(() -> settings.findViewById(R.id.ic_spot).getVisibility() == View.VISIBLE, () -> "update dot");
        tap(settings, R.id.rel_version);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("当前版本：1.0，发现新版本：1.1.0，是否更新？", ((TextView) update.findViewById(R.id.tv_title)).getText().toString());
        update.findViewById(R.id.tv_yes).performClick();
        // Confirming the update starts another activity with the download link, and only the end
        // of that link is checked.
        assertTrue(shadowOf(settings).getNextStartedActivity().getDataString().endsWith("/download/healthwealthmall-1.1.0.apk"));
        tap(settings, R.id.rl_clear_cache);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm).performClick();
        // Once the clear is confirmed in its dialog, the cache size shown drops to 0KB.
        see(settings, "|0KB|");
        tap(settings, R.id.rl_change_pswd);
        next(settings, wangjimimaActivity.class);
        tap(settings, R.id.rl_customer_center);
        CustomerServiceCenterActivity service = next(settings, CustomerServiceCenterActivity.class);
        see(service, "|400-800-1234|白天客服|( 服务时间：09:00-18:00 )|0571-88880001|夜间客服|");
        // Logging out opens the login screen, finishes settings and leaves an empty uid.
        tap(settings, R.id.rel_out_login);
        next(settings, loginActivity.class);
        assertTrue(settings.isFinishing());
        assertEquals("", cacheUtils.getUid());
    }

    @Test
    public void promotionCentreSharesTheCodeAndOpensTheTeams() {
        ExtendCenterActivity centre = open(ExtendCenterActivity.class);
        see(centre, "|1|3|8|0|0|0|0|0|0|0|1|");
        see(centre, "共3人");
        tap(centre, R.id.txt_share);
        // Item 0 of the share list is picked; with no share target available in the test, the app
        // reports failure.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        toast("分享失败");
        tap(centre, R.id.rl_first_team);
        FirstTeamActivity first = next(centre, FirstTeamActivity.class);
        see(first, "|2|会员人数|128.00|消费总额|560.00|我的收益|");
        see(first, "|赵高管|消费额：0.00|成员数：0|");
        // Tapping a member in the first-level team opens SecondTeam1Activity with that member's
        // own invitees.
        touch(first, "李财富");
        see(next(first, SecondTeam1Activity.class), "|王小福|消费额：0.00|");
        tap(centre, R.id.rl_second_team);
        see(next(centre, SecondTeamActivity.class), "|1|会员人数|0.00|消费总额|0.00|我的收益|王小福|");
        tap(centre, R.id.rl_wddl);
        next(centre, MyDLActivity.class);

        // a longer team: the member without an icon shows the placeholder in a row that showed another member
        StoreView.addInvitees(shop.server, "1", 8);
        FirstTeamActivity team = open(FirstTeamActivity.class);
        RecyclerView rows = team.findViewById(R.id.recyclerView);
        see(team, "|李财富|");
        // The wait passes only when no visible row still shows the placeholder drawable, so every
        // loaded avatar has replaced it.
        until(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                ImageView icon = rows.getChildAt(i).findViewById(R.id.img_memberIcon);
                if (icon != null && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.gerenxinxi) return false;
            }
            return true;
        }, () -> "avatars");
        // The list scrolls 40 px at a time, at most 40 times, and stops early once it cannot
        // scroll further. Idling the main looper after each step binds the rows that scroll in.
        for (int i = 0; i < 40 && rows.canScrollVertically(1); i++) {
            rows.scrollBy(0, 40);
            ShadowLooper.idleMainLooper();
        }
        // The member without an icon is reached only after scrolling, so its row has been reused
        // from a member that had an avatar. The placeholder must still be set there.
        ImageView none = row(team, "成员8").findViewById(R.id.img_memberIcon);
        assertEquals(R.drawable.gerenxinxi, shadowOf(none.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void myAgentsAndTheirRewards() {
        MyDLActivity agents = open(MyDLActivity.class);
        // The count in the heading comes from the server, one agent for user 1.
        see(agents, "我的管理(1人)");
        see(agents, "|赵高管(高级管理)|");
        ((ListView) agents.findViewById(R.id.list_workexam)).getChildAt(0).findViewById(R.id.tvRecord).performClick();
        assertEquals("4", next(agents, MyRewardActivity.class).getIntent().getStringExtra("uid"));
        tap(agents, R.id.tv_right);
        MyRewardActivity rewards = next(agents, MyRewardActivity.class);
        see(rewards, "|下级消费获得（李财富）|2024-02-10 10:00:00|+￥300.00|");
    }

    @Test
    public void myAgentsNextPageLoadsOnceTheNetworkIsBack() {
        // With 10 more agents there are 11, one more than the first page of 10 that the wait below
        // expects.
        StoreView.addAgents(shop.server, "1", 10);
        MyDLActivity agents = open(MyDLActivity.class);
        see(agents, "我的管理(11人)");
        ListView list = agents.findViewById(R.id.list_workexam);
        until(() -> list.getCount() == 10, () -> "page 1");
        BaseFooterView footer = agents.findViewById(R.id.foot_view);
        // The first footer load fails while the server is offline and shows a toast. Back online,
        // the next footer load must still fetch page 2, bringing the count from 10 to 11.
        shop.offline();
        footer.startLoad();
        until(() -> ShadowToast.getLatestToast() != null, () -> "the failed load");
        shop.online();
        footer.startLoad();
        until(() -> list.getCount() == 11, () -> "page 2, " + list.getCount() + " shown");
    }

    @Test
    public void applyingForALevelSendsTheIdPhotosAndPaysFromTheBalance() {
        // User 2 holds the role that sends the real-name entry to the type choice, and has a
        // balance too small for the fee.
        cacheUtils.saveUid("2");
        ChooseTypeActivity choose = open(ChooseTypeActivity.class);
        see(choose, "|管理|管理：享受直推奖励与团队管理权限|￥999.00|");
        tap(choose, R.id.tv_next);
        // Pressing next without a selected type is refused.
        toast("请选择类型");
        ((ListView) choose.findViewById(R.id.lvType)).performItemClick(null, 0, 0);
        tap(choose, R.id.tv_next);
        RealNameActivity form = next(choose, RealNameActivity.class);
        see(form, "|管理|");
        see(form, "|999.00|");
        // Each empty field gets its own toast, in the order name, ID number, phone, and then one
        // message for the missing photos.
        tap(form, R.id.tv_right);
        toast("请输入您身份证上的姓名");
        type(form, R.id.et_applerName, "李财富");
        tap(form, R.id.tv_right);
        toast("请输入您的身份证号码");
        type(form, R.id.et_applerCardID, "330100199001010011");
        tap(form, R.id.tv_right);
        toast("请输入您的联系方式");
        type(form, R.id.et_applerPhone, "13800000002");
        tap(form, R.id.tv_right);
        toast("请完善资料");
        allowPhotos();
        // Each of the three ID photo slots takes one picked image, and the server later counts
        // exactly these 3 pictures.
        for (int id : new int[]{R.id.img_certificateIdCardUp, R.id.img_certificateIdCardDown, R.id.img_certificateIdCardHand}) {
            tap(form, id);
            pickPhotos(form, 1);
        }
        tap(form, R.id.tv_right);
        PayActivity pay = next(form, PayActivity.class);
        see(pay, "￥999.00");
        // The balance option shows user 2's balance, which starts with 50 and is too little for
        // 999.00.
        see(pay, "余额支付 (50");
        tap(pay, R.id.tv_submit);
        toast("请选择支付方式");
        tap(pay, R.id.rb_yue);
        tap(pay, R.id.tv_submit);
        toast("余额不足");
        // Raising user 2's balance on the server to 1200 lets the same submit succeed without
        // reopening the screen, leaving 1200 − 999 = 201.
        StoreView.setBalance(shop.server, "2", 1200);
        tap(pay, R.id.tv_submit);
        until(() -> shadowOf(pay).peekNextStartedActivity() != null, () -> "paid");
        tap(next(pay, PaySuccessActivity.class), R.id.tv_submit);
        assertEquals(201.0, StoreView.balance(shop.server, "2"), 0.001);
        // After the payment, the server records role 2 for user 2.
        assertEquals(2, StoreView.role(shop.server, "2"));
        assertEquals(3, StoreView.applicationPictures(shop.server, "2"));
    }

    @Test
    public void addressesAreListedAddedEditedMadeDefaultDeletedAndPicked() {
        // The controller is kept so that pause and resume can make the list load again after an
        // address is added.
        ActivityController<AddressActivity> book = Robolectric.buildActivity(AddressActivity.class).setup();
        AddressActivity list = book.get();
        see(list, "|张健康|13800000001|默认|浙江省杭州市西湖区文三路100号健康大厦8楼|");
        tap(list, R.id.tv_right);
        AddAddressActivity add = next(list, AddAddressActivity.class);
        tap(add, R.id.tv_submit);
        toast("请输入姓名");
        addWangWu(add);
        assertTrue(add.isFinishing());
        // Pausing and resuming makes the book reload, and the new address shows among the rows.
        book.pause().resume();
        see(list, "|王五|13900000000|北京市北京市东城区长安街1号|");
        touch(list, "编辑");
        EditAddressActivity edit = next(list, EditAddressActivity.class);
        type(edit, R.id.et_address_1, "文三路200号");
        tap(edit, R.id.tv_submit);
        toast("修改成功");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The checkbox at adapter position 2 makes that address the default, and the delete view
        // at position 3 removes another one after its dialog. The server then keeps the two listed
        // addresses, with the starred one as the default.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.checkbox).performClick();
        toast("设置成功");
        rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.txt_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm).performClick();
        toast("删除成功");
        assertEquals(Arrays.asList("张健康 13800000001 浙江省杭州市西湖区 文三路200号",
                "张健康 13800000001 上海市上海市浦东新区 世纪大道200号 *"), StoreView.addresses(shop.server, "1"));
        // the default address deleted, the other one is made the default
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.txt_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm).performClick();
        // AddressActivity.addressList is static, so the test reads the screen's data from it
        // directly while waiting for the delete to land.
        until(() -> AddressActivity.addressList.size() == 1, () -> "deleted");
        // With one address left, its row is at adapter position 1, so position 0 of this adapter
        // is not an address.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkbox).performClick();
        toast("设置成功");
        see(list, "|张健康|13800000001|默认|浙江省杭州市西湖区文三路100号健康大厦8楼|");
        // Tapping a row's body returns that address to the caller, with result code 7000 and
        // receiverId 301.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(7000, shadowOf(list).getResultCode());
        assertEquals("301", shadowOf(list).getResultIntent().getStringExtra("receiverId"));
    }

    @Test
    public void anAddressAddedWhileTheSecondPageIsShownIsListedOnce() {
        // Ten extra addresses on top of user 1's two make 12, which is a first page of 10 plus a
        // second page of 2.
        StoreView.addAddresses(shop.server, "1", 10);
        ActivityController<AddressActivity> book = Robolectric.buildActivity(AddressActivity.class).setup();
        AddressActivity list = book.get();
        until(() -> AddressActivity.addressList.size() == 10, () -> "page 1");
        loadMore(list);
        see(list, "|收货人9|");
        // The list now holds both pages, 10 + 2 = 12 entries.
        assertEquals(12, AddressActivity.addressList.size());
        tap(list, R.id.tv_right);
        AddAddressActivity add = next(list, AddAddressActivity.class);
        addWangWu(add);
        book.pause().resume();
        // After resume, the list is loaded again from page 1. It holds 10 entries instead of 12,
        // because the old pages are replaced rather than appended to.
        until(() -> AddressActivity.addressList.size() != 12, () -> "the list again");
        assertEquals(10, AddressActivity.addressList.size());
        loadMore(list);
        see(list, "|王五|13900000000|北京市北京市东城区长安街1号|");
        // The second page then brings the 2 older addresses and the new one, 10 + 3 = 13, so the
        // added address is listed once.
        assertEquals(13, AddressActivity.addressList.size());
    }

    /** Fills the new address form with 王五's address in Beijing and saves it. */
    private static void addWangWu(AddAddressActivity add) {
        type(add, R.id.et_name, "王五");
        type(add, R.id.et_phone, "13900000000");
        type(add, R.id.et_address_1, "长安街1号");
        // The region row opens a picker whose confirm accepts its current selection, which fills
        // in province, city and district before the form is saved.
        tap(add, R.id.rl_address);
        // The picker is a PopupWindow, not a dialog, so it is found as the application's latest
        // popup window.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.txt_confirm).performClick();
        tap(add, R.id.tv_submit);
        toast("添加成功");
    }
}
