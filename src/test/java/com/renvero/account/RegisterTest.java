/*
 * Drives the register and forgotten-password screens opened from the login screen, against the
 * test shop. Each test fills the form field by field and checks which toast the button gives, so
 * the order of each screen's checks is part of what is tested. Successful runs are confirmed
 * through the shop's stored user record, the token and the stored uid.
 */
package com.renvero.account;

import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.renvero.R;
import com.renvero.ui.activity.MainActivity;
import com.renvero.ui.activity.login.ForgetPswActivity;
import com.renvero.ui.activity.login.LoginActivity;
import com.renvero.ui.activity.login.RegisterActivity;
import com.renvero.util.CommonUtil;
import com.renvero.util.PrefsUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering (and the welcome after it) and resetting a forgotten password, from the login screen. */
public class RegisterTest extends AccountTestBase {
    /**
     * A phone distinct from LoginTest's, and never added to the shop here.
     */
    private static final String NEW_PHONE = "13900000003";

    @Test
    public void registersLogsInAndTheMeTabWelcomesTheNewUser() {
        MainActivity main = openMeTab();
        LoginActivity login = openLogin(main);
        tap(login, R.id.tv_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.edt_phone, NEW_PHONE);
        assertEquals("发送成功", toastAfter(register, R.id.tv_obtain_verification_code));
        type(register, R.id.edt_verification_code, shop.lastCode(NEW_PHONE));
        type(register, R.id.edt_psw, "pass1234");
        type(register, R.id.edt_psw_again, "pass1234");
        tap(register, R.id.ibtn_register_btn);
        waitFor(register::isFinishing);
        // The shop's record keeps the password as typed, so it is compared directly.
        assertEquals("pass1234", shop.user(NEW_PHONE).get("password").getAsString());
        assertNotNull(CommonUtil.getToken());
        assertEquals(shop.user(NEW_PHONE).get("uid").getAsString(), PrefsUtil.getString(RuntimeEnvironment.getApplication(), "uid"));
        // the login screen closes on the register screen's result
        result(login, register);
        assertTrue(login.isFinishing());
        settle(main);
        // After registering, the me tab shows a welcome popup. It closes when its iv_old_doctor
        // view is tapped, and the masked new phone then shows.
        PopupWindow welcome = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(welcome.isShowing());
        welcome.getContentView().findViewById(R.id.iv_old_doctor).performClick();
        assertFalse(welcome.isShowing());
        assertTrue(shows(main).contains("139****0003"));
    }

    @Test
    public void registerChecksItsInputAndTheShopsAnswer() {
        shop.addUser(PHONE, PASSWORD);
        LoginActivity login = openLogin(openMeTab());
        tap(login, R.id.tv_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.edt_phone, NEW_PHONE);
        type(register, R.id.edt_psw, "pass1234");
        // "pass1" has five characters, below the six the pattern asks for.
        type(register, R.id.edt_psw_again, "pass1");
        assertEquals("请输入6至20位英文字母与数字组合", toastAfter(register, R.id.ibtn_register_btn));
        type(register, R.id.edt_psw_again, "pass12345");
        // The pattern now passes, but the code is checked before the two passwords are compared,
        // so the missing code is reported first.
        assertEquals("请输入验证码", toastAfter(register, R.id.ibtn_register_btn));
        toastAfter(register, R.id.tv_obtain_verification_code);
        type(register, R.id.edt_verification_code, shop.lastCode(NEW_PHONE));
        assertEquals("两次输入的密码不一致", toastAfter(register, R.id.ibtn_register_btn));
        type(register, R.id.edt_psw_again, "pass1234");
        // A six-digit code that surely differs from the issued one lets the shop reject it. Next,
        // the already registered PHONE is refused.
        type(register, R.id.edt_verification_code, "000000".equals(shop.lastCode(NEW_PHONE)) ? "000001" : "000000");
        assertEquals("验证码错误", toastAfter(register, R.id.ibtn_register_btn));
        type(register, R.id.edt_phone, PHONE);
        assertEquals("该手机号已注册", toastAfter(register, R.id.ibtn_register_btn));
        // without the agreement ticked the button sends nothing
        type(register, R.id.edt_phone, NEW_PHONE);
        type(register, R.id.edt_verification_code, shop.lastCode(NEW_PHONE));
        ((CheckBox) register.findViewById(R.id.protocol_chose)).setChecked(false);
        ShadowToast.reset();
        tap(register, R.id.ibtn_register_btn);
        // No toast, no user in the shop and an open screen show the tap was ignored, even though
        // every other field is valid.
        assertNull(ShadowToast.getLatestToast());
        assertNull(shop.user(NEW_PHONE));
        assertFalse(register.isFinishing());
    }

    @Test
    public void resetsAForgottenPasswordAndLogsInWithIt() {
        shop.addUser(PHONE, PASSWORD);
        LoginActivity login = openLogin(openMeTab());
        tap(login, R.id.tv_forget);
        ForgetPswActivity forget = next(login, ForgetPswActivity.class);
        type(forget, R.id.edt_phone, PHONE);
        assertEquals("发送成功", toastAfter(forget, R.id.tv_obtain_verification_code));
        type(forget, R.id.edt_verification_code, shop.lastCode(PHONE));
        type(forget, R.id.edt_psw, "newpass1");
        // an empty confirmation also fails the pattern, whose toast comes last
        assertEquals("请输入6至20位英文字母与数字组合", toastAfter(forget, R.id.ibtn_forget_btn));
        type(forget, R.id.edt_psw_again, "newpass2");
        assertEquals("两次输入的密码不一致", toastAfter(forget, R.id.ibtn_forget_btn));
        type(forget, R.id.edt_psw_again, "newpass1");
        // The matching pair resets the password in the shop and closes the screen. The login
        // screen, still open beneath it, then logs in with the new password.
        assertEquals("密码已重置", toastAfter(forget, R.id.ibtn_forget_btn));
        assertTrue(forget.isFinishing());
        assertEquals("newpass1", shop.user(PHONE).get("password").getAsString());

        type(login, R.id.edt_phone, PHONE);
        type(login, R.id.edt_psw, "newpass1");
        tap(login, R.id.ibtn_login_btn);
        waitFor(login::isFinishing);
        assertNotNull(CommonUtil.getToken());
    }
}
