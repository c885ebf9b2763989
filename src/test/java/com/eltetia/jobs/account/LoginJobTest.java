/*
 * Drives the login screens, the main screen's silent re-login and the trade-password dialog
 * against the stub server, then reads results from Settings and toasts. Each test registers a new
 * number and then clears or alters the stored login, so the screen under test has to log in by
 * itself. startedFrom builds the activity the previous step started, because Robolectric only
 * records the start intent. Every wait goes through waitFor, which runs the main looper where
 * answers arrive.
 */
package com.eltetia.jobs.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.eltetia.StubTest;
import com.eltetia.api.request.setting.UserInfoRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.loginandregeist.NewLoginActivity;
import com.eltetia.ui.mainview.MainFragmentActivity;
import com.eltetia.utils.Settings;
import com.eltetia.utils.UISkipUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// 作业2、3、4：登录、静默重新登录、重新输入交易密码
public class LoginJobTest extends StubTest {


    /**
     * Sets the text directly; no key events are sent.
     */
    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    @Test
    public void loginTabSavesTokensAndOpensHome() throws Exception {
        registerAndLogin("13811110001", "abc123");
        // Clearing the stored user resets the login flag, so the wait below can succeed only
        // through the screen's own login.
        Settings.clearUserInfo();
        UISkipUtils.startLoginActivity(RuntimeEnvironment.getApplication());
        Activity activity = startedFrom(RuntimeEnvironment.getApplication());
        // The login screen opens on pager page 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        // Field lookups are scoped to the login page, which is the parent of the forgot-password
        // link.
        View page = (View) activity.findViewById(R.id.tv_forget_password).getParent();
        type(page, R.id.et_phone_num, "13811110001");
        type(page, R.id.et_password, "abc123");
        page.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> Settings.getLoginFlag());
        // A successful login starts the main screen and finishes this one; both are checked here.
        assertEquals(MainFragmentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13811110001", Settings.getLoginName());
        // A new request succeeding proves the saved token is the server's current one.
        assertTrue(send(new UserInfoRequest(), false).success);
        assertTrue(activity.isFinishing());
    }

    /** The register page takes any visible ASCII in a password, so "&" and "+" are ordinary. */
    @Test
    public void loginTabTakesAPasswordWithSymbols() throws Exception {
        // The password is typed exactly as it was registered; logging in with it shows the symbols
        // reach the server unchanged.
        registerAndLogin("13811110006", "gold&a+1");
        Settings.clearUserInfo();
        UISkipUtils.startLoginActivity(RuntimeEnvironment.getApplication());
        Activity activity = startedFrom(RuntimeEnvironment.getApplication());
        View page = (View) activity.findViewById(R.id.tv_forget_password).getParent();
        type(page, R.id.et_phone_num, "13811110006");
        type(page, R.id.et_password, "gold&a+1");
        page.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> Settings.getLoginFlag());
        assertTrue(send(new UserInfoRequest(), false).success);
    }

    @Test
    public void loginScreenFromRegisterRefusesEmptyAndWrongPassword() throws Exception {
        registerAndLogin("13811110002", "abc123");
        Settings.clearUserInfo();
        UISkipUtils.startLoginActivity(RuntimeEnvironment.getApplication());
        Activity tabs = startedFrom(RuntimeEnvironment.getApplication());
        ((View) tabs.findViewById(R.id.get_verify_code_btn).getParent()).findViewById(R.id.rl_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.isFinishing());
        Activity login = startedFrom(tabs);
        assertTrue(login instanceof NewLoginActivity);
        type(login.findViewById(android.R.id.content), R.id.et_phone_num, "13811110002");
        login.findViewById(R.id.btn_submit).performClick();
        // An empty password is rejected locally with a toast; no request is sent.
        assertEquals("请输入密码", toastText());
        type(login.findViewById(android.R.id.content), R.id.et_password, "abc124");
        login.findViewById(R.id.btn_submit).performClick();
        // A password one character off gets the failure toast, leaves the flag false and keeps the
        // screen open.
        waitFor(() -> "登录失败，请检查手机号和密码".equals(toastText()));
        assertFalse(Settings.getLoginFlag());
        assertFalse(login.isFinishing());
    }

    @Test
    public void pushOpensHomeAndLogsInAgainSilently() throws Exception {
        registerAndLogin("13811110003", "abc123");
        // The stored name and password let the main screen log in again once the server refuses
        // the replaced token.
        Settings.setLoginName("13811110003");
        Settings.setPassword("abc123");
        Settings.setAccesstoken("expired");
        Robolectric.buildActivity(MainFragmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class).putExtra("article", 7)).setup();
        // The wait ends only when a new token replaces the expired one.
        waitFor(() -> !"expired".equals(Settings.getAccesstoken()));
        assertTrue(Settings.getLoginFlag());
        assertTrue(send(new UserInfoRequest(), false).success);
    }

    @Test
    public void silentLoginWithAChangedPasswordLogsOut() throws Exception {
        registerAndLogin("13811110004", "abc123");
        Settings.setLoginName("13811110004");
        // The stored password differs from the registered one, so the silent login fails. The app
        // then clears the name and the token, which is checked below.
        Settings.setPassword("old123");
        Robolectric.buildActivity(MainFragmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class).putExtra("article", 7)).setup();
        waitFor(() -> !Settings.getLoginFlag());
        assertEquals("", Settings.getLoginName());
        assertEquals("", Settings.getAccesstoken());
    }

    @Test
    public void tradePasswordDialogRenewsTokensOrSaysWrong() throws Exception {
        registerAndLogin("13811110005", "abc123");
        Settings.setLoginName("13811110005");
        // With this flag cleared, pressing buy asks for the trade password in a dialog.
        Settings.setHasBeenShowTradePassewordDialog(false);
        String before = Settings.getAccesstoken();
        UISkipUtils.startHomeStockPriceHorzActivity(RuntimeEnvironment.getApplication(), "XAU", "黄金", "XAU");
        Activity chart = startedFrom(RuntimeEnvironment.getApplication());
        chart.findViewById(R.id.btn_buy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_password)).setText("abc124");
        dialog.findViewById(R.id.btn_confirm).performClick();
        // After a wrong password the flag stays set, so the next buy asks again.
        waitFor(() -> "交易密码错误".equals(toastText()));
        assertTrue(Settings.isShowTradePassewordDialog());

        // The second press reopens the same dialog instance taken above, so its fields are reused.
        chart.findViewById(R.id.btn_buy).performClick();
        ((EditText) dialog.findViewById(R.id.et_password)).setText("abc123");
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The right password clears the flag, closes the dialog and stores a new token that
        // differs from the old one and still works.
        waitFor(() -> !Settings.isShowTradePassewordDialog());
        assertFalse(dialog.isShowing());
        assertNotEquals(before, Settings.getAccesstoken());
        assertTrue(send(new UserInfoRequest(), false).success);
    }
}
