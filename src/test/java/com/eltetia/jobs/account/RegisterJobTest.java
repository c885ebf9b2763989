/*
 * Exercises sign-up against the test `server`, both on the tabbed login/register screen and on
 * RegisterActivity. In the tab tests openRegisterTab must run first: it opens the login screen,
 * switches to the first tab and keeps in `page` the view that holds the code button. type, click
 * and getCode all look up ids inside `page`. getCode sleeps a second before each tap so the app's
 * double-click guard lets it through, and click idles the main looper so the next tap is taken.
 * Outcomes are read from toasts, popups, Settings and the SMS or captcha codes the server issued.
 */
package com.eltetia.jobs.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltetia.StubTest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.regeistandlogin.GetVerificationCodeImgRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.me.LoginRegisterPagerAdapter;
import com.eltetia.ui.loginandregeist.RegisterActivity;
import com.eltetia.ui.loginandregeist.RegisterUserFragment;
import com.eltetia.ui.mainview.MainFragmentActivity;
import com.eltetia.utils.Settings;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.viewpager.MPagerSlidingTabStrip;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// 作业1、1b：注册（短信验证码、图形验证码、邀请码、协议）
public class RegisterJobTest extends StubTest {

    /**
     * Both are set by openRegisterTab and are needed by every helper below.
     */
    private Activity activity;
    private View page;

    /** 登录注册页（app 打开的是登录页签），点第一个页签“注册”，填手机号 */
    private void openRegisterTab(String phone) throws Exception {
        UISkipUtils.startLoginActivity(RuntimeEnvironment.getApplication());
        activity = startedFrom(RuntimeEnvironment.getApplication());
        ((MPagerSlidingTabStrip) activity.findViewById(R.id.tabStrip)).getTabsContainer().getChildAt(0).performClick();
        // The code button's parent serves as the tab's root for every later id lookup.
        page = (View) activity.findViewById(R.id.get_verify_code_btn).getParent();
        type(R.id.et_phone_num, phone);
    }

    private void type(int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** 点击后让主线程跑一下：ButterKnife 的点击要等主线程把它重新放开 */
    private void click(int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextView getCode() throws Exception {
        final TextView getCode = (TextView) page.findViewById(R.id.get_verify_code_btn);
        Thread.sleep(1000);     // 一秒内的连点不算（Tools.isFastDoubleLongClick）
        getCode.performClick();
        return getCode;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void registerTabSendsCodeRegistersAndLogsIn() throws Exception {
        openRegisterTab("13822220001");
        final TextView getCode = getCode();
        // The code button is disabled after a successful send, so waiting on that keeps the toast
        // from being read too early.
        waitFor(() -> !getCode.isEnabled());
        assertEquals("发送验证码成功", toastText());
        // server.smsCode gives the code the server issued to that phone.
        type(R.id.et_msg_code, server.smsCode("13822220001"));
        type(R.id.et_password, "abc123");
        click(R.id.btn_submit);
        // Registration logs the user in; the flag flips in the background, and then the main
        // screen is the next started activity.
        waitFor(() -> Settings.getLoginFlag());
        assertEquals("注册成功", toastText());
        assertEquals(MainFragmentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13822220001", Settings.getLoginName());
    }

    @Test
    public void imageCaptchaWhenTheServerAsksForIt() throws Exception {
        openRegisterTab("13822220002");
        // The first page of the pager adapter is the register fragment.
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        RegisterUserFragment fragment = (RegisterUserFragment) ((LoginRegisterPagerAdapter) pager.getAdapter()).getItem(0);
        BaseResponse ask = new BaseResponse();
        ask.setRequestType(8);
        ask.setResponseJson("{\"state\":\"200\",\"desc\":\"OK\",\"data\":1}");
        // Its onSuccess is handed a response of request type 8 with data 1; after that, tapping
        // the code button opens the image-captcha dialog instead of sending an SMS.
        fragment.onSuccess(ask);
        final TextView getCode = getCode();
        View dialog = popup().getContentView();
        final TextView message = (TextView) dialog.findViewById(R.id.tv_message);
        EditText answer = (EditText) dialog.findViewById(R.id.et_pic_result);
        // 替身的图片控件不下载网络图：用户看图，由测试用页面自己的图片请求取一次
        GetVerificationCodeImgRequest image = new GetVerificationCodeImgRequest();
        image.setDeviceId(HttpPathManager.mDeviceId);
        send(image, false);
        String right = server.captcha(HttpPathManager.mDeviceId);
        // Types any other answer: 99, or 98 when the right one is 99. No button is pressed;
        // setting the text alone leads to the error message.
        answer.setText(right.equals("99") ? "98" : "99");
        waitFor(() -> "验证码错误".equals(message.getText().toString()));
        // A wrong captcha answer issues no SMS code.
        assertNull(server.smsCode("13822220002"));

        // The image is fetched again, and the right answer is only read from the server after this
        // second request.
        send(image, false);
        answer.setText("");
        answer.setText(server.captcha(HttpPathManager.mDeviceId));
        // The right answer closes the dialog, and the SMS code is sent.
        waitFor(() -> !getCode.isEnabled());
        assertEquals("验证成功", message.getText().toString());
        assertFalse(popup().isShowing());
        assertNotNull(server.smsCode("13822220002"));
    }

    @Test
    public void oldRegisterScreenSendsCode() throws Exception {
        Activity old = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)).setup().get();
        ((EditText) old.findViewById(R.id.account)).setText("13822220003");
        // The old screen sends the code with no agreement or captcha step; both the code and the
        // toast show up in the background.
        old.findViewById(R.id.btn_send).performClick();
        waitFor(() -> server.smsCode("13822220003") != null);
        waitFor(() -> "发送验证码成功".equals(toastText()));
    }

    @Test
    public void takenPhoneGoesToLoginAndWrongCodeIsRefused() throws Exception {
        registerAndLogin("13822220004", "abc123");
        // Clearing the saved user lets the register tab open as a logged-out visitor, while the
        // account stays on the server.
        Settings.clearUserInfo();
        openRegisterTab("13822220004");
        getCode();
        waitFor(() -> popup() != null && popup().isShowing());
        assertEquals("该手机号已注册,请登录", ((TextView) popup().getContentView().findViewById(R.id.tv_message)).getText().toString());
        popup().getContentView().findViewById(R.id.btn_done).performClick();
        // Confirming the "already registered" popup switches the pager to index 1, the login tab.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());

        openRegisterTab("13822220005");
        final TextView getCode = getCode();
        waitFor(() -> !getCode.isEnabled());
        String code = server.smsCode("13822220005");
        // Any six digits other than the issued code: 222222 if the code is 111111, else 111111.
        type(R.id.et_msg_code, code.equals("111111") ? "222222" : "111111");
        type(R.id.et_password, "abc123");
        click(R.id.btn_submit);
        waitFor(() -> "验证码错误".equals(toastText()));
        type(R.id.et_msg_code, code);
        // Password length is checked before any request, so a three-character password only shows
        // a toast and nobody gets logged in.
        type(R.id.et_password, "abc");
        click(R.id.btn_submit);
        assertEquals("密码长度不能小于6位", toastText());
        assertFalse(Settings.getLoginFlag());
    }

    @Test
    public void screenChecksPhoneAndAgreement() throws Exception {
        // With an empty phone, the code button only shows a toast; a seven-digit number fails the
        // format check.
        openRegisterTab("");
        getCode();
        assertEquals("请输入手机号码", toastText());
        type(R.id.et_phone_num, "1382222");
        getCode();
        assertEquals("手机号码格式不正确", toastText());
        click(R.id.tv_login_hint);
        // The agreement hint opens a web page whose intent_key_url extra ends with the agreement's
        // path.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("intent_key_url").endsWith("/#/messagedetailcode/xieyishu_hg/app"));
        click(R.id.iv_xieyi);
        type(R.id.et_phone_num, "13822220006");
        type(R.id.et_msg_code, "123456");
        type(R.id.et_password, "abc123");
        // After the checkbox icon is tapped, submit is still enabled, but it is refused with a
        // toast asking the user to agree to the user agreement.
        assertTrue(page.findViewById(R.id.btn_submit).isEnabled());
        click(R.id.btn_submit);
        assertEquals("请先阅读并同意用户协议", toastText());
    }
}
