/*
 * Drives the account screens with Robolectric against the server held by ShopRule: password login,
 * SMS-code login, registration, password reset and the agreement pages. Each test taps views with
 * ShopRule.tap and waits with waitFor, either for a toast or for cacheUtils.getUid to change. It
 * then checks the next started activity or reads the server's store through user(). The cached uid
 * is how success is judged: it stays "" on every refused path and becomes the account's id once a
 * login or reset goes through.
 */
package com.dorrivik.healthwealthmall;

import static com.dorrivik.healthwealthmall.ShopRule.get;
import static com.dorrivik.healthwealthmall.ShopRule.next;
import static com.dorrivik.healthwealthmall.ShopRule.tap;
import static com.dorrivik.healthwealthmall.ShopRule.toast;
import static com.dorrivik.healthwealthmall.ShopRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.healthwealthmall.myActivity.MainActivity;
import com.dorrivik.healthwealthmall.myActivity.loginActivity;
import com.dorrivik.healthwealthmall.myActivity.shengming_Activity;
import com.dorrivik.healthwealthmall.myActivity.webviewActivity;
import com.dorrivik.healthwealthmall.myActivity.yaoqingma_Activity;
import com.dorrivik.healthwealthmall.utils.Utils;
import com.dorrivik.healthwealthmall.utils.cacheUtils;
import com.hjq.bar.TitleBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Issue 4: the main generation's account screens, from the login screen to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Supplies shop.server, whose store of users and whose last sent SMS code per phone the tests
     * read to check what the screens sent.
     */
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * Replaces the whole text of the EditText with this id; it throws ClassCastException if the
     * view is some other type.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps and waits for this toast (a refusal of the screen or of the server). */
    static void tapSees(Activity a, int id, String toast) {
        // Clears earlier toasts so the wait below can only match a toast raised by this tap, not
        // one with the same text left over from an earlier step.
        ShadowToast.reset();
        tap(a.findViewById(id));
        // toast.equals(toast()) is false while no toast has been shown, so a null latest toast
        // keeps the wait going.
        waitFor(() -> toast.equals(toast()));
    }

    static String started(Activity a) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the
        // following start, or returns null, which makes this line throw.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** A field of the stand-in's store, or of one of its users (by phone; null when gone). */
    static Object store(ShopRule shop, String name) {
        // Goes through ShopRule.get twice: first the server's "store", then the named field of
        // that store.
        return get(get(shop.server, "store"), name);
    }

    static Object user(ShopRule shop, String phone, String field) {
        // Scans the users map in full and returns the asked field of the first user whose phone
        // matches; it returns null when no user has that phone.
        for (Object u : ((Map<?, ?>) store(shop, "users")).values()) {
            if (phone.equals(get(u, "phone"))) {
                return get(u, field);
            }
        }
        return null;
    }

    /**
     * Opens the login screen, ticks the agreement box (R.id.line) and fills in phone and password
     * without submitting, so each test chooses when to tap login.
     */
    private Activity loginScreen(String phone, String password) {
        Activity login = Robolectric.setupActivity(loginActivity.class);
        // Without this tick, login is refused with the agreement toast, which is the first check
        // in the refusal test below.
        tap(login.findViewById(R.id.line));
        type(login, R.id.ed1, phone);
        type(login, R.id.ed2, password);
        return login;
    }

    @Test
    public void passwordLoginCachesTheUidAndOpensMain() {
        Activity login = loginScreen("13800000001", "123456");
        tap(login.findViewById(R.id.login_bt));
        // Uid "1" belongs to the seeded account 13800000001; the wait ends once login has cached
        // it.
        waitFor(() -> "1".equals(cacheUtils.getUid()));
        assertEquals(MainActivity.class.getName(), started(login));
        assertTrue(login.isFinishing());
        // Login sends the JPush registration id, and the server keeps it as that user's token.
        assertEquals(cn.jpush.android.api.JPushInterface.getRegistrationID(login), user(shop, "13800000001", "token"));
    }

    @Test
    public void passwordLoginRefusesIncompleteFormsAndWrongAccounts() {
        Activity login = Robolectric.setupActivity(loginActivity.class);
        // Each step fixes only the previous complaint, so the expected toasts follow the screen's
        // order of checks: agreement, empty phone, the 10-digit 1380000000, missing password,
        // wrong password, and finally an unregistered number.
        tapSees(login, R.id.login_bt, "请阅读用户协议及隐私协议，并选择同意后登陆");
        tap(login.findViewById(R.id.line));
        tapSees(login, R.id.login_bt, "请输入手机号");
        type(login, R.id.ed1, "1380000000");
        tapSees(login, R.id.login_bt, "请输入正确的手机号");
        type(login, R.id.ed1, "13800000001");
        tapSees(login, R.id.login_bt, "请输入密码");
        type(login, R.id.ed2, "654321");
        tapSees(login, R.id.login_bt, "密码错误");
        type(login, R.id.ed1, "13900000000");
        tapSees(login, R.id.login_bt, "该手机号未注册");
        // After six refusals nothing is cached and the login screen stays open.
        assertEquals("", cacheUtils.getUid());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aNewAccountEntersItsInviterBeforeMain() {
        // 13800000005 has no inviter yet, so a correct login opens the invite-code screen instead
        // of MainActivity and leaves the uid uncached.
        Activity login = loginScreen("13800000005", "123456");
        tap(login.findViewById(R.id.login_bt));
        Activity invite = next();
        assertTrue(invite instanceof yaoqingma_Activity);
        assertEquals("", cacheUtils.getUid());
        tapSees(invite, R.id.login_bt, "请输入邀请码");
        // The invite code is the inviter's phone. An unknown phone is refused; 13800000001 is
        // accepted, and the server stores that user's id "1" as inviterId.
        type(invite, R.id.ed1, "13900000000");
        tapSees(invite, R.id.login_bt, "邀请码不存在");
        type(invite, R.id.ed1, "13800000001");
        tap(invite.findViewById(R.id.login_bt));
        waitFor(() -> "5".equals(cacheUtils.getUid()));
        assertEquals(MainActivity.class.getName(), started(invite));
        assertEquals("1", user(shop, "13800000005", "inviterId"));
    }

    @Test
    public void smsCodeLoginWithTheResendCountdown() {
        Activity login = Robolectric.setupActivity(loginActivity.class);
        tap(login.findViewById(R.id.text2));
        Activity phone = next();
        tap(phone.findViewById(R.id.line));
        type(phone, R.id.ed1, "13800000002");
        tap(phone.findViewById(R.id.login_bt));
        Activity code = next();
        // Waits until the server holds a code and the resend button (text1) is disabled, which
        // means the countdown has started.
        waitFor(() -> shop.server.lastSmsCode("13800000002") != null && !code.findViewById(R.id.text1).isEnabled());
        assertEquals("验证码已发送", toast());
        // text2 shows the last four digits of the phone after a space: 13800000002 gives " 0002".
        assertEquals(" 0002", text(code, R.id.text2));
        assertTrue(text(code, R.id.text1).endsWith("s后重新获取"));
        // Runs 61 seconds of main-looper time, enough for the countdown to end and re-enable the
        // resend button.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("重新获取", text(code, R.id.text1));
        assertTrue(code.findViewById(R.id.text1).isEnabled());
        tapSees(code, R.id.login_bt, "请输入验证码");
        String sent = shop.server.lastSmsCode("13800000002");
        // Makes sure the typed code differs from the real one: if the sent code is "000000" it
        // types "111111", otherwise "000000".
        type(code, R.id.ed1, sent.equals("000000") ? "111111" : "000000");
        tapSees(code, R.id.login_bt, "验证码错误");
        type(code, R.id.ed1, sent);
        tap(code.findViewById(R.id.login_bt));
        waitFor(() -> "2".equals(cacheUtils.getUid()));
        assertEquals(MainActivity.class.getName(), started(code));
    }

    @Test
    public void registerSetsThePasswordAndAsksForTheInviter() {
        Activity login = Robolectric.setupActivity(loginActivity.class);
        tap(login.findViewById(R.id.text1));
        Activity form = next();
        tap(form.findViewById(R.id.line));
        type(form, R.id.ed1, "13900000009");
        // A phone with no password gets the set-password toast before any code is sent.
        tapSees(form, R.id.login_bt, "请设置登录密码");
        type(form, R.id.ed2, "abc123");
        tap(form.findViewById(R.id.login_bt));
        Activity code = next();
        // In the registration flow the code screen labels its button 下一步 rather than login.
        assertEquals("下一步", text(code, R.id.login_bt));
        waitFor(() -> shop.server.lastSmsCode("13900000009") != null);
        type(code, R.id.ed1, shop.server.lastSmsCode("13900000009"));
        tap(code.findViewById(R.id.login_bt));
        Activity invite = next();
        assertTrue(invite instanceof yaoqingma_Activity);
        // By the time the invite screen opens, the server has created the user. Its id travels as
        // the "uid" extra, its password is stored as the MD5 of the plain text, and nothing is
        // cached yet.
        assertEquals(user(shop, "13900000009", "id"), invite.getIntent().getStringExtra("uid"));
        assertEquals(Utils.stringToMD5("abc123"), user(shop, "13900000009", "password"));
        assertEquals("", cacheUtils.getUid());
    }

    @Test
    public void resetPasswordReplacesTheOldOne() {
        Activity login = Robolectric.setupActivity(loginActivity.class);
        tap(login.findViewById(R.id.wjmm));
        Activity reset = next();
        // but1 sends the code and, once the code is sent, is disabled; but2 submits code and new
        // password, each checked in turn.
        tapSees(reset, R.id.but1, "请输入手机号");
        type(reset, R.id.ed1, "13800000003");
        tapSees(reset, R.id.but1, "验证码已发送");
        assertFalse(reset.findViewById(R.id.but1).isEnabled());
        tapSees(reset, R.id.but2, "请输入验证码");
        String sent = shop.server.lastSmsCode("13800000003");
        type(reset, R.id.ed2, sent);
        tapSees(reset, R.id.but2, "请输入新密码");
        type(reset, R.id.ed3, "newpass");
        tap(reset.findViewById(R.id.but2));
        // A successful reset also logs in, caching uid 3 and opening MainActivity.
        waitFor(() -> "3".equals(cacheUtils.getUid()));
        assertEquals(MainActivity.class.getName(), started(reset));
        // Submitting again with the same code is refused as expired, so a reset code works only
        // once.
        tapSees(reset, R.id.but2, "验证码已失效，请重新获取");
        // Clears the cached uid so the following login proves that the old password fails and the
        // new one works.
        cacheUtils.loginOut();
        Activity old = loginScreen("13800000003", "123456");
        tapSees(old, R.id.login_bt, "密码错误");
        type(old, R.id.ed2, "newpass");
        tap(old.findViewById(R.id.login_bt));
        waitFor(() -> "3".equals(cacheUtils.getUid()));
    }

    @Test
    public void agreementsFromLoginRegisterAndStatementAndTheUrlForm() {
        Activity login = Robolectric.setupActivity(loginActivity.class);
        String[] titles = {"用户协议", "隐私政策"};
        int[] links = {R.id.yhxy, R.id.ysxy};
        // Both agreement links open a page whose title bar and loaded HTML each contain the
        // matching title.
        for (int i = 0; i < 2; i++) {
            tap(login.findViewById(links[i]));
            Activity page = next();
            assertEquals(titles[i], ((TitleBar) page.findViewById(R.id.titlebar)).getTitleView().getText().toString());
            assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadData().data.contains(titles[i]));
        }
        tap(login.findViewById(R.id.text1));
        Activity form = next();
        tap(form.findViewById(R.id.ysxy));
        // The privacy link on the registration form passes type 1; the first clickable span on the
        // statement screen passes type 0.
        assertEquals(1, shadowOf(form).getNextStartedActivity().getIntExtra("type", -1));
        Activity statement = Robolectric.setupActivity(shengming_Activity.class);
        TextView text = statement.findViewById(R.id.text1);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        assertEquals(0, shadowOf(statement).getNextStartedActivity().getIntExtra("type", -1));
        // Launched with a URL, the web page loads that URL itself instead of HTML data.
        webviewActivity.launch(login, "关于我们", shop.server.baseUrl() + "page/about");
        Activity page = next();
        assertEquals("关于我们", ((TitleBar) page.findViewById(R.id.titlebar)).getTitleView().getText().toString());
        assertEquals(shop.server.baseUrl() + "page/about", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
