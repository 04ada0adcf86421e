/*
 * Robolectric tests cover the newer own-account screens against ShopRule's server: editing the
 * profile, withdrawing and the wallet history, settings, deleting the account, downloading and
 * installing an update, customer service, feedback, the invitation screen, fans and managed
 * members. Most tests log user 1 in through mine(), which waits until the 我的 tab has saved the
 * profile that the other screens read from cacheUtils. Server data is set up or read directly
 * through helpers shared with AccountTest and ShoppingTest: api sends a request, and user and
 * store read what the server holds. ShopRule's waitFor and settle are used to let asynchronous
 * loads finish. Locking the server's store object holds its answers back, so scrolling can be
 * tested while a refresh is still waiting.
 */
package com.dorrivik.healthwealthmall;

import static com.dorrivik.healthwealthmall.AccountTest.store;
import static com.dorrivik.healthwealthmall.AccountTest.tapSees;
import static com.dorrivik.healthwealthmall.AccountTest.text;
import static com.dorrivik.healthwealthmall.AccountTest.type;
import static com.dorrivik.healthwealthmall.AccountTest.user;
import static com.dorrivik.healthwealthmall.ShopRule.get;
import static com.dorrivik.healthwealthmall.ShopRule.next;
import static com.dorrivik.healthwealthmall.ShopRule.settle;
import static com.dorrivik.healthwealthmall.ShopRule.tap;
import static com.dorrivik.healthwealthmall.ShopRule.toast;
import static com.dorrivik.healthwealthmall.ShopRule.waitFor;
import static com.dorrivik.healthwealthmall.ShoppingTest.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.healthwealthmall.myActivity.MainActivity;
import com.dorrivik.healthwealthmall.myActivity.jianchagengxinActivity;
import com.dorrivik.healthwealthmall.myActivity.kefuzhongxin_Activity;
import com.dorrivik.healthwealthmall.myActivity.loginActivity;
import com.dorrivik.healthwealthmall.myActivity.wodefensi_Activity;
import com.dorrivik.healthwealthmall.myActivity.wodeguanli_Activity;
import com.dorrivik.healthwealthmall.myActivity.qianbao_Activity;
import com.dorrivik.healthwealthmall.myActivity.qianbaomingxi_Activity;
import com.dorrivik.healthwealthmall.myActivity.yaoqing_Activity;
import com.dorrivik.healthwealthmall.myBean.userinfoBean;
import com.dorrivik.healthwealthmall.utils.cacheUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.king.zxing.util.CodeUtils;
import com.luck.picture.lib.PictureSelectorActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

/** Issue 10: the main generation's own-account screens. */
@RunWith(RobolectricTestRunner.class)
public class OwnAccountTest {
    /**
     * Each test gets a new rule, so withdrawals, deleted accounts and feedback do not carry over
     * between tests.
     */
    @Rule
    public ShopRule shop = new ShopRule();

    /** Logs user 1 in and opens the 我的 tab, which saves the profile the screens read. */
    private MainActivity mine() {
        // Logging out first clears any profile cached earlier, so the wait below passes only once
        // this tab has saved user 1's profile again.
        cacheUtils.loginOut();
        cacheUtils.saveUid("1");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((CommonTabLayout) main.findViewById(R.id.tab_layout)).setCurrentTab(4);
        waitFor(() -> cacheUtils.getUserInfoBean() != null);
        return main;
    }

    @Test
    public void editTheProfileWithANewAvatar() {
        MainActivity main = mine();
        assertEquals("张健康(管理)", text(main, R.id.txt_name));
        tap(main.findViewById(R.id.rl_person_info));
        Activity profile = next();
        assertEquals("张健康", text(profile, R.id.ed1));
        tap(profile.findViewById(R.id.line1));
        // The avatar line starts the picker for a result. The test builds PictureSelectorActivity
        // from that same intent, taps the first tile and hands the picker's result back to the
        // profile screen.
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).setup().get();
        ArrayList<View> tiles = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(tiles, "picture 1", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        tap(tiles.get(0));
        shadowOf(profile).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The screen's url field changes to a server files path only once the picked image has
        // been uploaded, so saving has to wait for it.
        waitFor(() -> String.valueOf(get(profile, "url")).contains("/files/"));
        type(profile, R.id.ed1, "张新名");
        tapSees(profile, R.id.but1, "修改成功！");
        assertTrue(profile.isFinishing());
        // Saving stores both the new name and the uploaded icon path on the server, under user 1's
        // phone.
        String icon = (String) user(shop, "13800000001", "icon");
        assertEquals("张新名", user(shop, "13800000001", "name"));
        assertTrue(icon.startsWith(shop.server.baseUrl() + "files/up"));
        // Settling lets the tab reload, so it shows the new name with the role suffix kept.
        settle();
        assertEquals("张新名(管理)", text(main, R.id.txt_name));
        tap(main.findViewById(R.id.rl_person_info));
        Activity again = next();
        assertEquals("张新名", text(again, R.id.ed1));
        // Reopening the profile shows the server's stored icon, not only the locally picked image.
        assertEquals(icon, get(again, "url"));
    }

    /**
     * Reads one text from row i of a screen's list. It first waits until at least i + 1 rows are
     * bound, because the list fills in asynchronously.
     */
    private static String row(Activity list, int i, int id) {
        RecyclerView r = list.findViewById(R.id.myrecycle);
        waitFor(() -> r.getChildCount() > i);
        return ((TextView) r.getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    public void withdrawToAlipayMovesTheBalanceAndTheHistory() {
        mine();
        ActivityController<qianbao_Activity> wallet = Robolectric.buildActivity(qianbao_Activity.class).setup();
        // User 1 starts with a balance of 500.00, which the wallet and the withdrawal form both
        // show.
        assertEquals("500.00", text(wallet.get(), R.id.text1));
        tap(wallet.get().findViewById(R.id.line1));
        Activity out = next();
        assertEquals("￥500.00", text(out, R.id.text5));
        tap(out.findViewById(R.id.line4));
        // The WeChat option tries an authorisation that fails in the test, and its error toast is
        // expected.
        waitFor(() -> "授权失败：错误码：2008 错误信息：没有安装应用".equals(toast()));
        type(out, R.id.ed1, "20");
        // While WeChat is chosen without an account, submitting is refused. line2 then switches
        // the form to Alipay.
        tapSees(out, R.id.but1, "请先获取微信提现账号");
        tap(out.findViewById(R.id.line2));
        type(out, R.id.ed1, "9.99");
        tapSees(out, R.id.but1, "提现金额不能小于10元");
        // The amount of 600 passes the minimum, but the balance check comes after the account and
        // name checks, so those messages appear first.
        type(out, R.id.ed1, "600");
        tapSees(out, R.id.but1, "请输入支付宝账号");
        type(out, R.id.ed2, "zfb@example.com");
        tapSees(out, R.id.but1, "请输入真实姓名");
        type(out, R.id.ed3, "张健康");
        tapSees(out, R.id.but1, "余额不足");
        type(out, R.id.ed1, "120");
        // A 120 withdrawal from 500 is accepted, leaving 380 on the server.
        tapSees(out, R.id.but1, "提交成功");
        assertTrue(out.isFinishing());
        assertEquals(380.0, user(shop, "13800000001", "balance"));
        // Pausing and resuming makes the wallet reload its balance from the server.
        wallet.pause().resume();
        assertEquals("380.00", text(wallet.get(), R.id.text1));
        tap(wallet.get().findViewById(R.id.line1));
        // The withdrawal form opened again is prefilled with the last Alipay account.
        assertEquals("zfb@example.com", text(next(), R.id.ed2));
        tap(wallet.get().findViewById(R.id.line2));
        Activity history = next();
        // The newest record is first and shows the balance left after it. The record at row 3 is
        // one the user already had before this test.
        assertEquals("提现到支付宝（审核中）", row(history, 0, R.id.text1));
        assertEquals("-120.00", row(history, 0, R.id.text2));
        assertEquals("380.00", row(history, 0, R.id.text4));
        assertEquals("下级消费获得（李财富）", row(history, 3, R.id.text1));
    }

    @Test
    public void anAlipayAccountWithAnUnderscoreIsRememberedWhole() {
        mine();
        ActivityController<qianbao_Activity> wallet = Robolectric.buildActivity(qianbao_Activity.class).setup();
        tap(wallet.get().findViewById(R.id.line1));
        Activity out = next();
        tap(out.findViewById(R.id.line2));
        type(out, R.id.ed1, "120");
        // An account containing an underscore must come back unchanged in the prefilled form,
        // together with the real name.
        type(out, R.id.ed2, "zhang_jk@example.com");
        type(out, R.id.ed3, "张健康");
        tapSees(out, R.id.but1, "提交成功");
        tap(wallet.get().findViewById(R.id.line1));
        Activity again = next();
        assertEquals("zhang_jk@example.com", text(again, R.id.ed2));
        assertEquals("张健康", text(again, R.id.ed3));
    }

    /** Ten more withdrawals: user 1's wallet history then holds 13 records, two pages. */
    private void tenWithdrawals() {
        // Each call withdraws 10 directly through the API, which adds 10 records to the 3 the user
        // already had.
        for (int i = 0; i < 10; i++) {
            api(shop, "tixian", "uid", "1", "type", "1", "money", "10", "account", "zfb@example.com", "realName", "张健康");
        }
        // The uid is saved again after the direct API calls, so the screen opened next is user
        // 1's.
        cacheUtils.saveUid("1");
    }

    @Test
    public void aWalletPageThatFailedToLoadIsAskedForAgain() {
        tenWithdrawals();
        Activity history = Robolectric.setupActivity(qianbaomingxi_Activity.class);
        RecyclerView list = history.findViewById(R.id.myrecycle);
        // The first page holds 10 of the 13 records.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        SmartRefreshLayout pull = history.findViewById(R.id.refresh_lay);
        shop.offline();
        // The load-more while offline fails and settle lets it finish. Back online, the next
        // load-more must still ask for the second page, bringing the count to 13.
        pull.autoLoadMore();
        settle();
        shop.online();
        pull.autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 13);
    }

    @Test
    public void scrollingTheWalletHistoryWhileItReloadsKeepsIt() {
        tenWithdrawals();
        Activity history = Robolectric.setupActivity(qianbaomingxi_Activity.class);
        RecyclerView list = history.findViewById(R.id.myrecycle);
        assertEquals("提现到支付宝（审核中）", row(history, 0, R.id.text1));
        SmartRefreshLayout pull = history.findViewById(R.id.refresh_lay);
        shop.offline();
        // The refresh starts offline, and the list is scrolled while that refresh is failing. Back
        // online, a new refresh must fill the list again with the first page of 10.
        pull.autoRefresh();
        ShadowLooper.idleMainLooper();
        list.scrollBy(0, 2000);
        settle();
        shop.online();
        pull.autoRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    /**
     * Presses the positive button of the most recent AlertDialog.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void settingsClearTheCacheOpenTheAgreementsAndLogOut() throws Exception {
        MainActivity main = mine();
        File junk = new File(main.getCacheDir(), "junk");
        // A 4096-byte file in the cache directory shows as 4.00KB in settings.
        Files.write(junk.toPath(), new byte[4096]);
        tap(main.findViewById(R.id.image_right));
        Activity settings = next();
        assertEquals("1.0", text(settings, R.id.text1));
        assertEquals("4.00KB", text(settings, R.id.text2));
        tapSees(settings, R.id.line2, "已清理");
        assertEquals("0KB", text(settings, R.id.text2));
        // Clearing empties the cache directory itself, not only the figure shown.
        assertFalse(junk.exists());
        tap(settings.findViewById(R.id.line3));
        // line3 and line4 open the same agreement screen, told apart by the type extra 0 and 1.
        assertEquals(0, shadowOf(settings).getNextStartedActivity().getIntExtra("type", -1));
        tap(settings.findViewById(R.id.line4));
        assertEquals(1, shadowOf(settings).getNextStartedActivity().getIntExtra("type", -1));
        tap(settings.findViewById(R.id.line1));
        assertEquals(jianchagengxinActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        tap(settings.findViewById(R.id.but1));
        // After the logout is confirmed, the uid is emptied, both settings and the main screen
        // finish, and the cached profile is removed.
        confirm();
        waitFor(() -> "".equals(cacheUtils.getUid()));
        assertEquals(loginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing() && main.isFinishing());
        assertNull(cacheUtils.getUserInfoBean());
    }

    @Test
    public void deletingTheAccountRemovesItFromTheServer() {
        MainActivity main = mine();
        tap(main.findViewById(R.id.image_right));
        Activity settings = next();
        // line5 deletes the account once confirmed, and the app logs out just as the logout button
        // does.
        tap(settings.findViewById(R.id.line5));
        confirm();
        waitFor(() -> "".equals(cacheUtils.getUid()));
        assertTrue(settings.isFinishing() && main.isFinishing());
        // The server no longer has a user with that phone.
        assertNull(user(shop, "13800000001", "id"));
        Activity login = next();
        // line on the login screen switches to the password form, where logging in with the
        // deleted phone is refused as unregistered.
        tap(login.findViewById(R.id.line));
        type(login, R.id.ed1, "13800000001");
        type(login, R.id.ed2, "123456");
        tapSees(login, R.id.login_bt, "该手机号未注册");
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        Activity check = Robolectric.setupActivity(jianchagengxinActivity.class);
        // The installed version is shown as V1.0 before the check.
        assertEquals("V1.0", text(check, R.id.text1));
        tap(check.findViewById(R.id.but1));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "立即更新", View.FIND_VIEWS_WITH_TEXT);
        tap(found.get(0));
        // After the download, the app asks for permission to install unknown apps for a result,
        // instead of starting the installer straight away.
        waitFor(() -> shadowOf(check).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult ask = shadowOf(check).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.intent.getAction());
        File apk = new File(check.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update_2.apk");
        // The downloaded file opens as a non-empty zip, so a real archive was written to the app's
        // downloads folder.
        assertTrue(new ZipFile(apk).size() > 0);
        shadowOf(check.getPackageManager()).setCanRequestPackageInstalls(true);
        // With installs allowed and RESULT_OK returned, the app starts the installer with the APK
        // MIME type.
        shadowOf(check).receiveResult(ask.intent, Activity.RESULT_OK, null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void theUpdateScreenRebuiltWhileTheUserAllowsInstallsTakesTheAnswerAndChecksAgain() {
        // Installs start out disallowed, so the update screen has to ask for permission.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
        ActivityController<jianchagengxinActivity> screen = Robolectric.buildActivity(jianchagengxinActivity.class).setup();
        tap(screen.get().findViewById(R.id.but1));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        tapInDialog("立即更新");
        waitFor(() -> shadowOf(screen.get()).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult ask = shadowOf(screen.get()).getNextStartedActivityForResult();
        // The screen is rebuilt between asking and the answer. The new instance must take the
        // result and, when checked again, show a new dialog.
        Activity check = screen.recreate().get();
        shadowOf(check).receiveResult(ask.intent, Activity.RESULT_OK, null);
        Dialog first = ShadowDialog.getLatestDialog();
        tap(check.findViewById(R.id.but1));
        // A showing dialog other than the one before the tap shows that the rebuilt screen can run
        // the check again.
        waitFor(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Taps the first view in the latest dialog that shows the given text, waiting until such a
     * view exists. found is only filled, never cleared, which does not matter because the first
     * match is used once it appears.
     */
    private static void tapInDialog(String text) {
        ArrayList<View> found = new ArrayList<>();
        waitFor(() -> {
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        tap(found.get(0));
    }

    @Test
    public void customerServiceShowsTheNumbersAndDials() {
        Activity service = Robolectric.setupActivity(kefuzhongxin_Activity.class);
        // The numbers come from the server, so the screen is read only once the service line has
        // been filled in.
        waitFor(() -> "400-800-1234".equals(text(service, R.id.text1)));
        assertEquals("浙江省杭州市西湖区文三路100号健康大厦", text(service, R.id.text4));
        // Tapping text2 starts a dial intent with that number, not a call.
        tap(service.findViewById(R.id.text2));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88880001", dial.getDataString());
    }

    @Test
    public void feedbackRefusesAnEmptyTextAndIsStored() {
        MainActivity main = mine();
        tap(main.findViewById(R.id.rl_question));
        Activity feedback = next();
        tapSees(feedback, R.id.but1, "请输入内容");
        type(feedback, R.id.ed1, "希望增加夜间模式");
        tapSees(feedback, R.id.but1, "提交成功！");
        assertTrue(feedback.isFinishing());
        // The feedback text is stored as the first entry of the server's feedback list.
        assertEquals("希望增加夜间模式", get(((List<?>) store(shop, "feedback")).get(0), "content"));
    }

    @Test
    public void inviteShowsTheQrCodeCopiesSharesAndSaves() {
        // The profile is saved into the cache directly, without the server, because the invitation
        // screen only reads the phone from it.
        cacheUtils.saveUserInfoBean(new Gson().fromJson("{name:'张健康',phone:'13800000001',balance:500}", userinfoBean.class));
        Activity invite = Robolectric.setupActivity(yaoqing_Activity.class);
        Bitmap qr = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.img1)).getDrawable()).getBitmap();
        // The QR bitmap decodes to an invitation link that carries the user's phone as the
        // inviter.
        assertEquals("https://invite.example/register/?inviter=13800000001", CodeUtils.parseQRCode(qr));
        tapSees(invite, R.id.but1, "已复制到剪切板");
        ClipboardManager clip = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the plain phone on the clipboard, not the link.
        assertEquals("13800000001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        tap(invite.findViewById(R.id.but2));
        // Sharing opens a list dialog whose first target is WeChat.
        assertEquals("微信", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(0));
        // The Gallery provider is registered under the MediaStore authority so that saving to the
        // gallery has somewhere to insert. The output stream registered for its fixed URI then
        // captures the bytes written.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        shadowOf(invite.getContentResolver()).registerOutputStream(Gallery.SAVED, picture);
        tapSees(invite, R.id.but3, "图片已保存到相册");
        Bitmap saved = BitmapFactory.decodeByteArray(picture.toByteArray(), 0, picture.size());
        // The saved picture is as wide as the root view, so the whole invitation layout was drawn
        // into it.
        assertEquals(invite.findViewById(R.id.rootview).getWidth(), saved.getWidth());
    }

    @Test
    public void fansInTwoTabsAndManagedMembersWithTheirCounts() {
        cacheUtils.saveUid("1");
        Activity fans = Robolectric.setupActivity(wodefensi_Activity.class);
        TabLayout tabs = fans.findViewById(R.id.tab_layout);
        // The tab titles carry the server's counts, 2 direct invitees and 1 recommended member,
        // and only show once both are loaded.
        waitFor(() -> tabText(tabs, 0).equals("直邀(2)") && tabText(tabs, 1).equals("推荐(1)"));
        assertEquals("13800000002", row(fans, 0, R.id.text2));
        assertEquals("13800000004", row(fans, 1, R.id.text2));
        Activity managed = Robolectric.setupActivity(wodeguanli_Activity.class);
        // The title bar of the managed members screen shows their count, 1.
        waitFor(() -> "管理（1）".equals(((TitleBar) managed.findViewById(R.id.titlebar)).getTitleView().getText().toString()));
        assertEquals("13800000004", row(managed, 0, R.id.text2));
    }

    @Test
    public void fansTabsAndCountsComeBackWhenTheScreenIsRecreated() {
        cacheUtils.saveUid("1");
        ActivityController<wodefensi_Activity> fans = Robolectric.buildActivity(wodefensi_Activity.class).setup();
        // After recreation, the tabs must be built again with their counts, and the list must be
        // filled again.
        fans.recreate();
        TabLayout tabs = fans.get().findViewById(R.id.tab_layout);
        waitFor(() -> tabText(tabs, 0).equals("直邀(2)") && tabText(tabs, 1).equals("推荐(1)"));
        assertEquals("13800000002", row(fans.get(), 0, R.id.text2));
    }

    @Test
    public void fansRefreshEndsWhenTheServerCannotBeReached() {
        cacheUtils.saveUid("1");
        Activity fans = Robolectric.setupActivity(wodefensi_Activity.class);
        TabLayout tabs = fans.findViewById(R.id.tab_layout);
        waitFor(() -> tabText(tabs, 0).equals("直邀(2)"));
        SmartRefreshLayout refresh = fans.findViewById(R.id.refresh_lay);
        shop.offline();
        refresh.autoRefresh();
        settle();
        // A refresh cannot start while another is still running, so true here shows that the
        // offline refresh was closed.
        assertTrue(refresh.autoRefresh());
    }

    /** A phone that registers with user 1's phone as its invitation code. */
    private void invitee(String phone) {
        // Requests an SMS code and registers with it through the login call with type 4. The new
        // uid is then bound to user 1's phone as the inviter.
        api(shop, "getyzm", "phone", phone);
        String uid = api(shop, "login", "phone", phone, "type", "4", "password", shop.server.lastSmsCode(phone), "newPassword", "123456")
                .getAsJsonObject("data").get("uid").getAsString();
        api(shop, "setyqm", "uid", uid, "inviter", "13800000001");
    }

    @Test
    public void scrollingTheFansWhileTheyRefresh() {
        // Eight new invitees plus user 1's two existing ones make 10 direct fans.
        for (int i = 0; i < 8; i++) invitee("1390000000" + i);
        cacheUtils.saveUid("1");
        Activity fans = Robolectric.setupActivity(wodefensi_Activity.class);
        TabLayout tabs = fans.findViewById(R.id.tab_layout);
        waitFor(() -> tabText(tabs, 0).equals("直邀(10)"));
        RecyclerView list = fans.findViewById(R.id.myrecycle);
        waitFor(() -> list.getChildCount() > 0);
        // Fewer than 10 bound rows means rows are recycled, so scrolling during the refresh really
        // rebinds them.
        assertTrue(list.getChildCount() < 10);
        SmartRefreshLayout refresh = fans.findViewById(R.id.refresh_lay);
        synchronized (get(shop.server, "store")) {
            // The server holds the refresh's answer until the list has been scrolled.
            refresh.autoRefresh();
            ShadowLooper.idleMainLooper();
            // The list is scrolled by its own height while the refresh's answer is still held
            // back.
            list.scrollBy(0, list.getHeight());
        }
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Once the refresh lands, the list is back at 10 items with the first fan first.
        assertEquals("13800000002", row(fans, 0, R.id.text2));
    }

    private static String tabText(TabLayout tabs, int i) {
        // Each fans tab uses a custom view, and its text view holds the title with the count.
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_item_textview)).getText().toString();
    }

    /** The phone's gallery (MediaStore), which Robolectric does not have: it takes one picture. */
    public static class Gallery extends ContentProvider {
        /**
         * The one URI that every insert returns, and that the test registers an output stream for.
         */
        static final Uri SAVED = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return SAVED;
        }

        @Override
        public int update(Uri uri, ContentValues values, String s, String[] a) {
            return 1;
        }

        /**
         * The remaining operations are not needed for saving: there are no queries, no types and
         * nothing to delete.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    }
}
