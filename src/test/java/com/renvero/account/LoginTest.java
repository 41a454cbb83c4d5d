/*
 * Drives the login screen against the test shop. It covers a password login and an SMS-code login
 * that registers an unknown phone. It checks each mode's input checks in the order they are
 * reported, a start with a token the shop no longer knows, and the agreement page. Every test
 * reaches the screen through openMeTab and openLogin, reads answers with toastAfter, and checks
 * results through the shop's records and the stored preferences.
 */
package com.renvero.account;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.renvero.R;
import com.renvero.ui.activity.MainActivity;
import com.renvero.ui.activity.login.LoginActivity;
import com.renvero.ui.activity.other.WebViewActivity;
import com.renvero.util.CommonUtil;
import com.renvero.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in with a password or an SMS code, the forced login on a stale token, the agreement page. */
public class LoginTest extends AccountTestBase {
    /**
     * This phone is never added to the shop in these tests, so the shop answers for it as for an
     * unregistered phone.
     */
    private static final String NEW_PHONE = "13900000002";

    @Test
    public void logsInWithPasswordAndTheMeTabShowsTheUser() {
        shop.addUser(PHONE, PASSWORD);
        MainActivity main = openMeTab();
        LoginActivity login = openLogin(main);
        type(login, R.id.edt_phone, PHONE);
        type(login, R.id.edt_psw, PASSWORD);
        tap(login, R.id.ibtn_login_btn);
        // The screen finishing is the sign that the login went through; the stored phone and the
        // me tab are checked only after it.
        waitFor(login::isFinishing);
        assertEquals(PHONE, PrefsUtil.getString(RuntimeEnvironment.getApplication(), "user_phone"));
        // the stored token is the shop's: the user request with it fills the me tab
        TextView nickname = main.findViewById(R.id.tv_me_nickname);
        // The me tab shows the phone with its middle four digits masked, and avatar photo_id 1 for
        // a user added this way.
        waitFor(() -> "138****0001".equals(nickname.getText().toString()));
        assertAvatar(1, main.findViewById(R.id.ibtn_me_head_portrait));
    }

    @Test
    public void passwordLoginChecksItsInputAndTheShopsAnswer() {
        shop.addUser(PHONE, PASSWORD);
        LoginActivity login = openLogin(openMeTab());
        // The checks come in this order: empty phone, a twelve-digit phone, empty password, a
        // 21-character password, a well-formed six-character wrong password, and finally an
        // unregistered phone. Each step keeps the text typed into the other field before it.
        assertEquals("请输入手机号码", toastAfter(login, R.id.ibtn_login_btn));
        type(login, R.id.edt_phone, PHONE + "1");
        assertEquals("请输入正确的手机号码", toastAfter(login, R.id.ibtn_login_btn));
        type(login, R.id.edt_phone, PHONE);
        assertEquals("请输入密码", toastAfter(login, R.id.ibtn_login_btn));
        type(login, R.id.edt_psw, "abcdefghij01234567890");
        assertEquals("请输入正确的密码", toastAfter(login, R.id.ibtn_login_btn));
        type(login, R.id.edt_psw, "abc124");
        assertEquals("手机号或密码错误", toastAfter(login, R.id.ibtn_login_btn));
        type(login, R.id.edt_phone, NEW_PHONE);
        assertEquals("该手机号未注册", toastAfter(login, R.id.ibtn_login_btn));
        // A failed login neither closes the screen nor stores a token.
        assertFalse(login.isFinishing());
        assertNull(CommonUtil.getToken());
    }

    @Test
    public void logsInWithAnSmsCodeRegisteringAnUnknownPhone() {
        MainActivity main = openMeTab();
        LoginActivity login = openLogin(main);
        // The fast-login link switches the screen to SMS-code mode. Its hint says an unknown phone
        // is registered on login.
        tap(login, R.id.tv_fast_login);
        assertTrue(shows(login).contains("登录时将自动注册"));
        type(login, R.id.edt_phone, NEW_PHONE);
        assertEquals("发送成功", toastAfter(login, R.id.tv_obtain_verification_code));
        // the code button counts down for a minute
        TextView codeButton = login.findViewById(R.id.tv_obtain_verification_code);
        // Idling one second of fake main-looper time moves the countdown to 59 seconds. The button
        // stays disabled until sixty more seconds have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重新获取", codeButton.getText().toString());
        assertFalse(codeButton.isEnabled());
        // lastCode reads the code the shop issued for this phone, so the login succeeds and the
        // shop then holds a user for it.
        type(login, R.id.edt_verification_code, shop.lastCode(NEW_PHONE));
        tap(login, R.id.ibtn_login_btn);
        waitFor(login::isFinishing);
        assertNotNull(shop.user(NEW_PHONE));
        TextView nickname = main.findViewById(R.id.tv_me_nickname);
        waitFor(() -> "139****0002".equals(nickname.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", codeButton.getText().toString());
        assertTrue(codeButton.isEnabled());
    }

    @Test
    public void codeLoginChecksItsInputAndTheCode() {
        LoginActivity login = openLogin(openMeTab());
        tap(login, R.id.tv_fast_login);
        assertEquals("请输入手机号码", toastAfter(login, R.id.tv_obtain_verification_code));
        // A twelve-digit phone is rejected both by the code button and by the login button.
        type(login, R.id.edt_phone, NEW_PHONE + "0");
        assertEquals("请输入正确的手机号码", toastAfter(login, R.id.tv_obtain_verification_code));
        assertEquals("请输入正确的手机号码", toastAfter(login, R.id.ibtn_login_btn));
        type(login, R.id.edt_phone, NEW_PHONE);
        assertEquals("请输入验证码", toastAfter(login, R.id.ibtn_login_btn));
        // Seven digits fail the code format check before anything is sent.
        type(login, R.id.edt_verification_code, "1234567");
        assertEquals("请输入正确的验证码", toastAfter(login, R.id.ibtn_login_btn));
        // A code is requested so that a well-formed wrong code reaches the shop. The six-digit
        // pick below always differs from the issued code, and the rejected login leaves no user
        // behind.
        toastAfter(login, R.id.tv_obtain_verification_code);
        String code = shop.lastCode(NEW_PHONE);
        type(login, R.id.edt_verification_code, code.equals("000000") ? "000001" : "000000");
        assertEquals("验证码错误", toastAfter(login, R.id.ibtn_login_btn));
        assertNull(shop.user(NEW_PHONE));
        // the password mode comes back with the same link
        tap(login, R.id.tv_fast_login);
        assertTrue(login.findViewById(R.id.edt_psw).isShown());
    }

    @Test
    public void aStaleTokenOpensLoginAndBackReturnsHome() {
        // Resetting the shop after logging in makes the stored token unknown to it. The user is
        // added again so that only the session is missing.
        loggedIn();
        shop.reset(); // the shop forgot the session
        shop.addUser(PHONE, PASSWORD);
        startApp();
        // The app starts the login screen on its own and clears the token. Robolectric does not
        // run started screens, so the test builds that screen from the recorded intent.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        assertNull(CommonUtil.getToken());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, opened).setup().get();
        // Pressing back on this forced login finishes it and starts the main screen.
        login.onBackPressed();
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAgreementPageComesFromTheShop() throws Exception {
        LoginActivity login = openLogin(openMeTab());
        tap(login, R.id.tv_fast_login);
        tap(login, R.id.tv_protocol);
        WebViewActivity page = next(login, WebViewActivity.class);
        assertTrue(shows(page).contains("用户服务协议"));
        // The web view's last loaded address is fetched again over the network. This checks that
        // the agreement text really comes from the shop.
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("用户服务协议"));
        }
    }
}
