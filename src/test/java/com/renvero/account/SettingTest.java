/*
 * Drives the settings of a logged-in user, reached from the me tab: the password, nickname and
 * avatar screens, and logging out, all against the test shop. Each test starts from loggedIn and
 * opens a sub-screen from settings. It then checks both the shop's record and that the settings
 * and me tab views follow the change. Logging out returns the me tab to its login prompt.
 */
package com.renvero.account;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.renvero.R;
import com.renvero.ui.activity.MainActivity;
import com.renvero.ui.activity.login.LoginActivity;
import com.renvero.ui.activity.setting.ChangeNicknameActivity;
import com.renvero.ui.activity.setting.ChangePswActivity;
import com.renvero.ui.activity.setting.HeadPortraitActivity;
import com.renvero.ui.activity.setting.SettingActivity;
import com.renvero.util.CommonUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The settings of a logged-in user: password, nickname, avatar, logging out. */
public class SettingTest extends AccountTestBase {

    /**
     * Taps the settings entry on the main screen and returns the settings screen it started.
     */
    private SettingActivity openSetting(MainActivity main) {
        tap(main, R.id.setting);
        return next(main, SettingActivity.class);
    }

    @Test
    public void changesThePasswordCheckingTheOldOne() {
        loggedIn();
        SettingActivity setting = openSetting(openMeTab());
        tap(setting, R.id.setting_change_psw);
        ChangePswActivity change = next(setting, ChangePswActivity.class);
        // The checks run in this order: empty old password, empty new one, empty confirmation,
        // then a confirmation whose hyphen fails the pattern. After that comes the old password
        // against the shop, and only then the match of the two new ones. The wrong old password is
        // reported even though the new ones still differ.
        assertEquals("请输入原密码", toastAfter(change, R.id.ibtn_change_psw_btn));
        type(change, R.id.edt_change_psw_old, "wrong1");
        assertEquals("请输入新密码", toastAfter(change, R.id.ibtn_change_psw_btn));
        type(change, R.id.edt_change_psw_new, "newpass1");
        assertEquals("请确认新密码", toastAfter(change, R.id.ibtn_change_psw_btn));
        type(change, R.id.edt_change_psw_news, "new-pass1");
        assertEquals("请输入6至20位英文字母或数字组合的密码", toastAfter(change, R.id.ibtn_change_psw_btn));
        type(change, R.id.edt_change_psw_news, "newpass2");
        assertEquals("原密码错误", toastAfter(change, R.id.ibtn_change_psw_btn));
        type(change, R.id.edt_change_psw_old, PASSWORD);
        assertEquals("两次输入的新密码不一致", toastAfter(change, R.id.ibtn_change_psw_btn));
        type(change, R.id.edt_change_psw_news, "newpass1");
        assertEquals("密码修改成功", toastAfter(change, R.id.ibtn_change_psw_btn));
        assertTrue(change.isFinishing());
        assertEquals("newpass1", shop.user(PHONE).get("password").getAsString());
    }

    @Test
    public void changesTheNicknameOnTheMeTabAndInTheSettings() {
        loggedIn();
        MainActivity main = openMeTab();
        SettingActivity setting = openSetting(main);
        assertEquals("138****0001", text(setting, R.id.setting_nick_name));
        tap(setting, R.id.setting_change_nickname);
        ChangeNicknameActivity change = next(setting, ChangeNicknameActivity.class);
        assertEquals("请输入昵称", toastAfter(change, R.id.ibtn_change_nickname_btn));
        // Thirteen characters, one more than the twelve allowed.
        type(change, R.id.edt_change_nickname, "一二三四五六七八九十一二三");
        assertEquals("昵称字数不能超过12个字", toastAfter(change, R.id.ibtn_change_nickname_btn));
        type(change, R.id.edt_change_nickname, "采药人");
        tap(change, R.id.ibtn_change_nickname_btn);
        waitFor(change::isFinishing);
        assertEquals("采药人", shop.user(PHONE).get("nickname").getAsString());
        // Both the settings screen and the me tab update after the change screen closes, without
        // being reopened.
        waitFor(() -> "采药人".equals(text(setting, R.id.setting_nick_name)));
        waitFor(() -> "采药人".equals(text(main, R.id.tv_me_nickname)));
    }

    @Test
    public void changesTheAvatarOnTheMeTabAndInTheSettings() {
        loggedIn();
        MainActivity main = openMeTab();
        SettingActivity setting = openSetting(main);
        assertAvatar(1, setting.findViewById(R.id.iv_setting_head_portrait));
        tap(setting, R.id.rl_setting_account);
        HeadPortraitActivity pictures = next(setting, HeadPortraitActivity.class);
        GridView grid = pictures.findViewById(R.id.gv_head_portrait);
        // The grid holds the sixteen built-in avatars. Position 4 is photo_id 5, because photo_ids
        // start at 1.
        assertEquals(16, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        waitFor(pictures::isFinishing);
        assertEquals(5, shop.user(PHONE).get("photo_id").getAsInt());
        assertAvatar(5, setting.findViewById(R.id.iv_setting_head_portrait));
        assertAvatar(5, main.findViewById(R.id.ibtn_me_head_portrait));
    }

    @Test
    public void logsOutAndTheMeTabAsksToLogIn() {
        loggedIn();
        MainActivity main = openMeTab();
        SettingActivity setting = openSetting(main);
        tap(setting, R.id.ibtn_setting_logout);
        // Confirming the logout dialog clears the token and closes the settings screen.
        confirm();
        waitFor(setting::isFinishing);
        assertNull(CommonUtil.getToken());
        settle(main);
        assertEquals("点击登录", text(main, R.id.tv_me_nickname));
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_me).getVisibility());
        // The me tab shows its login prompt again. A dialog is already showing, and its OK opens
        // the login screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        confirm();
        next(main, LoginActivity.class);
    }

    /**
     * Reads a TextView's text by id, and throws if the view is missing or is not a TextView.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
