/*
 * Runs the forgot-password and change-password screens end to end against the test server, then
 * checks the result by sending login requests directly. reset is the shared happy path. It fills
 * the picture captcha, asks for an SMS code, waits for the server to issue that code and for the
 * success toast, then types the code and new password and submits. The last test drives the same
 * steps by hand to check each refusal.
 */
package com.eltetia.jobs.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.eltetia.StubTest;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.regeistandlogin.LoginRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.loginandregeist.ForgotPasswordActivity;
import com.eltetia.ui.mainview.MainFragmentActivity;
import com.eltetia.ui.setting.ChangePasswordActivity;
import com.eltetia.utils.Settings;
import com.eltetia.utils.UISkipUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

// 作业5、6：找回密码、修改密码（图形验证码 + 短信验证码 + 新密码）
public class PasswordJobTest extends StubTest {

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Logs in without the UI by sending the request directly, so a failed attempt changes no
     * screen state.
     */
    private static boolean canLogIn(String phone, String password) throws Exception {
        LoginRequest login = new LoginRequest();
        login.setLoginName(phone);
        login.setPassword(password);
        return send(login, true).success;
    }

    /** 页面显示的图形验证码上算式的结果（用户看图填） */
    private static String captcha() throws Exception {
        // The captcha is tied to the device id and exists only after the screen has asked for it,
        // so the test polls before reading it.
        waitFor(() -> server.captcha(HttpPathManager.mDeviceId) != null);
        return server.captcha(HttpPathManager.mDeviceId);
    }

    /** 取短信验证码，填上它和新密码，提交 */
    private static void reset(Activity screen, String phone, String password) throws Exception {
        // The captcha must be filled before btn_send; otherwise the screen only shows "请输入图形验证码",
        // as the last test checks.
        type(screen, R.id.et_pic_result, captcha());
        screen.findViewById(R.id.btn_send).performClick();
        waitFor(() -> server.smsCode(phone) != null);
        // Waiting for the toast as well as the code keeps the next toast check from reading the
        // earlier message.
        waitFor(() -> "发送验证码成功".equals(toastText()));
        type(screen, R.id.et_msg_code, server.smsCode(phone));
        type(screen, R.id.et_password, password);
        screen.findViewById(R.id.btn_submit).performClick();
        // The screen finishes only on success, so this wait is what shows the submit was accepted.
        waitFor(() -> screen.isFinishing());
        assertEquals("密码修改成功", toastText());
    }

    @Test
    public void forgotPasswordFromLoginSetsANewOne() throws Exception {
        registerAndLogin("13833330001", "abc123");
        // Clearing the stored user sends the app to the login screen instead of the main screen.
        Settings.clearUserInfo();
        UISkipUtils.startLoginActivity(RuntimeEnvironment.getApplication());
        Activity login = startedFrom(RuntimeEnvironment.getApplication());
        login.findViewById(R.id.tv_forget_password).performClick();
        Activity forgot = startedFrom(login);
        assertTrue(forgot instanceof ForgotPasswordActivity);
        type(forgot, R.id.account, "13833330001");
        // 密码里可以有空格、斜杠和井号
        reset(forgot, "13833330001", "new 4/5#6");
        assertTrue(canLogIn("13833330001", "new 4/5#6"));
        // The old password must now fail, which shows it was replaced rather than added.
        assertFalse(canLogIn("13833330001", "abc123"));
        assertEquals("", Settings.getPassword());
    }

    @Test
    public void changePasswordFromPersonalData() throws Exception {
        registerAndLogin("13833330002", "abc123");
        // The stored credentials are seeded with the old password. The final silent-login check
        // can then pass only if the new one works with the server.
        Settings.setLoginName("13833330002");
        Settings.setPassword("abc123");
        UISkipUtils.startPersonalDataActivity(RuntimeEnvironment.getApplication());
        Activity personal = startedFrom(RuntimeEnvironment.getApplication());
        personal.findViewById(R.id.layout_password).performClick();
        Activity change = startedFrom(personal);
        assertTrue(change instanceof ChangePasswordActivity);
        EditText phone = (EditText) change.findViewById(R.id.account);
        assertEquals("13833330002", phone.getText().toString());
        // The change screen fills in the logged-in phone and locks the field.
        assertFalse(phone.isEnabled());
        reset(change, "13833330002", "new/7#89");
        assertTrue(canLogIn("13833330002", "new/7#89"));
        // 之后从推送打开首页：静默登录用新密码，用户仍在登录状态
        Settings.setAccesstoken("expired");
        Robolectric.buildActivity(MainFragmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class).putExtra("article", 7)).setup();
        waitFor(() -> !"expired".equals(Settings.getAccesstoken()));
        assertTrue(Settings.getLoginFlag());
    }

    @Test
    public void resetRefusesWrongCodesAndAMissingCaptcha() throws Exception {
        registerAndLogin("13833330003", "abc123");
        Settings.clearUserInfo();
        UISkipUtils.startForgotPasswordActivity(RuntimeEnvironment.getApplication());
        Activity forgot = startedFrom(RuntimeEnvironment.getApplication());
        type(forgot, R.id.account, "13833330003");
        forgot.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入图形验证码", toastText());
        // Picks whichever of "99" and "98" differs from the real answer, so the captcha is wrong
        // for certain.
        type(forgot, R.id.et_pic_result, captcha().equals("99") ? "98" : "99");
        forgot.findViewById(R.id.btn_send).performClick();
        waitFor(() -> "图形验证码错误".equals(toastText()));
        // A wrong captcha must not lead the server to issue an SMS code.
        assertNull(server.smsCode("13833330003"));
        type(forgot, R.id.et_msg_code, "000000");
        type(forgot, R.id.et_password, "new456");
        forgot.findViewById(R.id.btn_submit).performClick();
        // With no code issued, the server answers "验证码不存在" instead of a mismatch.
        waitFor(() -> "验证码不存在".equals(toastText()));

        type(forgot, R.id.et_pic_result, captcha());
        forgot.findViewById(R.id.btn_send).performClick();
        waitFor(() -> server.smsCode("13833330003") != null);
        // Same trick as for the captcha: a six-digit code that cannot match the issued one.
        type(forgot, R.id.et_msg_code, server.smsCode("13833330003").equals("111111") ? "222222" : "111111");
        forgot.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "验证码错误".equals(toastText()));
        assertFalse(forgot.isFinishing());
        // After both refusals the screen stays open and the original password still logs in.
        assertTrue(canLogIn("13833330003", "abc123"));
    }
}
