/*
 * Runs the registration screen: the user enters a phone number, SMS code, password and invite
 * code, and the fragment turns these into a chain of requests. Asking for a code either sends a
 * code request directly or opens a verification popup, depending on appRegisterSwitch. Submitting
 * checks the code first; an "OK" reply triggers registration, and a 200 register reply triggers a
 * login with the same phone and password. Every reply comes back through onSuccess and is routed
 * by the request type it carries. The get-code button's view tag holds the countdown's remaining
 * seconds, shared between a Timer thread and the main-thread handler.
 */
package com.eltetia.ui.loginandregeist;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.analytics.UMAnalyticsManager;
import com.eltetia.analytics.UMEventKey;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.manager.AppManager;
import com.eltetia.api.manager.DescTransverter;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.regeistandlogin.LoginRequest;
import com.eltetia.api.request.regeistandlogin.NewSendVerifyCodeForRegisterRequest;
import com.eltetia.api.request.regeistandlogin.RegisterUser;
import com.eltetia.event.FragmentSwitchEvent;
import com.eltetia.kim.R;
import com.eltetia.ui.base.STBaseFragment;
import com.eltetia.utils.MetaDataUtil;
import com.eltetia.utils.PasswordWatcher;
import com.eltetia.utils.Settings;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.ToastHelper;
import com.eltetia.utils.Tools;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.dragtop.event.EventBus;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.popupdialog.dialog.PopupDialogWidget;
import com.eltetia.widget.popupdialog.dialog.PopupDialogYanZhengMaWidget;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterUserFragment extends STBaseFragment implements OnResponseListener {


    /**
     * Each request is tagged with one of these codes, and onSuccess switches on the code the
     * response carries back to decide which step of the chain comes next.
     */
    private static final int REQUEST_TYPE_REGISTER_USER = 2;
    private static final int REQUEST_TYPE_LOGIN = 3;
    private static final int REQUEST_TYPE_CHECK_VALID_CODE = 4;
    private static final int REQUEST_TYPE_GETCODE = 5;//获取验证码请求码

    /**
     * Replies tagged 8 only update appRegisterSwitch in onSuccess.
     */
    private static final int REQUEST_TYPE_CHECK_METHOD = 8;

    public static final String INTENT_KEY_MOBILE = "intent_key_mobile";
    public static final String INTENT_KEY_VERIFYCODE = "intent_key_verifycode";
    public static final String INTENT_KEY_PASSWORD = "intent_key_password";

    /**
     * Only bCheckXieyi has an initializer, so the agreement starts out accepted. bshowPassowrd
     * starts false, meaning the password starts masked.
     */
    private boolean bshowPassowrd, bCheckXieyi = true;

    @Bind(R.id.et_password)
    EditText mEtPassword;

    @Bind(R.id.et_phone_num)
    EditText mEtPhoneNum;

    @Bind(R.id.et_msg_code)
    EditText mEtMsgNum;

    @Bind(R.id.et_yaoqingma)
    EditText mYaoqingma;

    @Bind(R.id.btn_submit)
    Button mBtnSend;

    @Bind(R.id.get_verify_code_btn)
    TextView mGetVerifyCodeBtn;

    @Bind(R.id.sdv_calculate)
    SimpleDraweeView mSdvCalculate;

    @Bind(R.id.iv_showpassword)
    ImageView mShowPassword;

    @Bind(R.id.tv_login_hint) //协议
    TextView m_login_hint;

    @Bind(R.id.iv_xieyi) //协议图片
    ImageView m_xieyi;

    /**
     * Kept in a field so showLoginDialog can dismiss the verification popup before opening its own
     * dialog.
     */
    PopupDialogYanZhengMaWidget popupDialogYanZhengMaWidget;

    /**
     * The code-check and login request objects are created once and reused, with their fields
     * overwritten before each send.
     */
    private CheckValidCodeRequest mCheckValidCodeRequest = new CheckValidCodeRequest();
    private RegisterUser mRegisterUser = new RegisterUser();
    private LoginRequest mLoginRequest = new LoginRequest();
    private Timer mCurrentTimer;
    /**
     * Setting this true makes the next timer tick treat the count as 0 and finish the countdown.
     */
    private boolean mStopCount = false;

    private NewSendVerifyCodeForRegisterRequest mNewSendVerifyCodeForRegisterRequest = new NewSendVerifyCodeForRegisterRequest();


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_register_user, container, false);
        ButterKnife.bind(this, root);

        // Underlines the agreement-terms text so it reads as a link. Clicking it opens the terms
        // page in onClick.
        m_login_hint.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        m_login_hint.getPaint().setAntiAlias(true);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This listener is set by hand rather than through @OnClick, so it uses
        // Tools.isFastDoubleLongClick to drop repeated taps.
        mGetVerifyCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Tools.isFastDoubleLongClick()) {
                    return;
                }
                UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E27);
                if (checkInputForVerificationCode()) {

                    // When appRegisterSwitch is 1, the popup handles the code request itself, and
                    // its onRight callback starts the countdown. Otherwise the request goes out
                    // here, and onSuccess starts the countdown once the reply arrives.
                    if (appRegisterSwitch == 1) {
                        closeBoard(getActivityContext());
                        showYanzhengDiolag();
                    } else {
                        mNewSendVerifyCodeForRegisterRequest.setRequestType(REQUEST_TYPE_GETCODE);
                        mNewSendVerifyCodeForRegisterRequest.setPhoneNum(mEtPhoneNum.getText().toString().trim());
                        mNewSendVerifyCodeForRegisterRequest.setOnResponseListener(RegisterUserFragment.this);
                        mNewSendVerifyCodeForRegisterRequest.executePost(false);
                        UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E11);
                    }

                }
            }
        });

        // The invite-code field is not watched, because checkBtnSendEnable ignores it.
        addWatchForInput(mEtPhoneNum);
        addWatchForInput(mEtMsgNum);
        addWatchForInput(mEtPassword);

        passwordFilter(mEtPassword);


    }

    /**
     * Uses OR, so it returns true as soon as any one of phone, password or code has text. For
     * example, with only the phone typed it returns true.
     */
    public boolean checkInputContent() {
        return !isEmpty(mEtPhoneNum.getText().toString())
                || !isEmpty(mEtPassword.getText().toString())
                || !isEmpty(mEtMsgNum.getText().toString());
    }

    private boolean checkInputForVerificationCode() {
        return checkPhoneNum();
    }

    private void passwordFilter(EditText tvRechargePassword) {
        PasswordWatcher passwordWatcher = new PasswordWatcher();
        passwordWatcher.set(tvRechargePassword);

    }

    /**
     * Starts at 0, which selects the direct code-request path. Only a reply tagged
     * REQUEST_TYPE_CHECK_METHOD changes it.
     */
    int appRegisterSwitch = 0;

    /**
     * The button's tag holds the remaining seconds. The Timer fires immediately and then every
     * 1000 ms on its own thread, and each tick posts the decrement to the handler. Trace: the tag
     * starts at 60, the first tick shows "59秒", and the tag reaches 0 after 60 decrements. The
     * next tick cancels the timer and posts sendVerifyCode(false), which re-enables the button
     * with the "again" label.
     */
    private void countdownVerifyCode() {
        mGetVerifyCodeBtn.setTag(60);
        mGetVerifyCodeBtn.setText(String.format("%s(60)", getResourcesStr(R.string.get_verify_code)));
        mGetVerifyCodeBtn.setEnabled(false);
        final Timer timer = new Timer();
        // The timer is remembered so onDestroy and the user-exists reply can cancel it.
        mCurrentTimer = timer;
        // The Handler binds to the thread calling this method, so the text and tag updates run
        // there and not on the Timer thread.
        final Handler handler = new Handler();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                int c = (Integer) mGetVerifyCodeBtn.getTag();
                if (mStopCount) {
                    c = 0;
                }
                if (c == 0) {
                    timer.cancel();
                    mStopCount = false;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            sendVerifyCode(false);
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            int c = (Integer) mGetVerifyCodeBtn.getTag();
                            c--;
                            mGetVerifyCodeBtn.setTag(c);
                            mGetVerifyCodeBtn.setText(String.format("%d秒", c));
                        }
                    });
                }
            }
        };

        timer.schedule(task, 0, 1000);
    }


    /**
     * bFirstTime picks the label: true shows the plain get-code string, and false shows the retry
     * string used after a countdown.
     */
    private void sendVerifyCode(boolean bFirstTime) {
        if (mGetVerifyCodeBtn == null) {
            return;
        }
        mGetVerifyCodeBtn.setTag(-1);
        mGetVerifyCodeBtn.setText(bFirstTime ? getResources().getString(R.string.get_verify_code) : getResources().getString(R.string.get_verify_code_again));
        mGetVerifyCodeBtn.setEnabled(true);
    }


    /**
     * Sends trimmed phone and code values. The REQUEST_TYPE_CHECK_VALID_CODE reply goes to
     * onSuccess, which calls registerUser only when the returned desc is "OK".
     */
    private void checkValidCode() {
        mCheckValidCodeRequest.setRequestType(REQUEST_TYPE_CHECK_VALID_CODE);
        mCheckValidCodeRequest.setCode(mEtMsgNum.getText().toString().trim());
        mCheckValidCodeRequest.setPhoneNum(mEtPhoneNum.getText().toString().trim());
        mCheckValidCodeRequest.setOnResponseListener(this);
        mCheckValidCodeRequest.execute();
    }

    private void addWatchForInput(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkBtnSendEnable();
            }
        });
    }

    /**
     * The button is enabled only when phone, password and code are all non-empty. bCheckXieyi is
     * not consulted here; the submit click checks it again instead.
     */
    private void checkBtnSendEnable() {
        mBtnSend.setEnabled(
                !isEmpty(mEtPhoneNum.getText().toString())
                        && !isEmpty(mEtPassword.getText().toString())
                        && !isEmpty(mEtMsgNum.getText().toString())
        );
    }


    /**
     * Logs in with the untrimmed phone text and the password, as typed. On success, onSuccess
     * reads those same values back from mLoginRequest and stores them in Settings.
     */
    private void login() {

        mLoginRequest.setLoginName(mEtPhoneNum.getText().toString());
        mLoginRequest.setPassword(mEtPassword.getText().toString());
        mLoginRequest.setOnResponseListener(this);
        mLoginRequest.setDevice(HttpPathManager.mDeviceId);
        mLoginRequest.setRequestType(REQUEST_TYPE_LOGIN);
        mLoginRequest.executePost();
    }

    /**
     * A fresh RegisterUser is built on each call. Unlike checkValidCode, the phone, password, code
     * and invite code are sent without trimming.
     */
    private void registerUser() {
        mRegisterUser = new RegisterUser();
        mRegisterUser.setRequestType(REQUEST_TYPE_REGISTER_USER);
        mRegisterUser.setOnResponseListener(this);
        mRegisterUser.setMobile(mEtPhoneNum.getText().toString());
        mRegisterUser.setTradePassword(mEtPassword.getText().toString());
        mRegisterUser.setVerifyCode(mEtMsgNum.getText().toString());
        mRegisterUser.setInviteCode(mYaoqingma.getText().toString());
        // The channel is read from the app's meta-data under the key "UMENG_CHANNEL".
        mRegisterUser.setChannel(MetaDataUtil.getAppMetaData(getActivityContext(), "UMENG_CHANNEL"));
        mRegisterUser.executePost(false);
    }

    /**
     * 监听通信
     */
    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);

        int requestType = response.getRequestType();
        JSONObject jsonObject = null;

        String responseJson = response.getResponseJson();
        String desc = "";
        String state = "";

        // optString returns "" for a missing key. If parsing fails, desc and state keep their
        // empty defaults.
        try {
            jsonObject = new JSONObject(responseJson);
            desc = jsonObject.optString("desc");
            state = jsonObject.optString("state");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        switch (requestType) {
            case REQUEST_TYPE_REGISTER_USER:
                desc = DescTransverter.transformDescFromRegisterUser(getActivityContext(), desc);
                ToastHelper.toastMessage(getActivityContext(), desc);
                // Only state "200" continues to login(), after setting the "fisrtregiest" flag.
                // State "500" only records an analytics event. The translated desc is shown as a
                // toast in every case.
                if ("200".equals(state)) {
                    UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E33);
                    Settings.setVal("fisrtregiest", true);
                    login();
                } else if ("500".equals(state)) {
                    UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E34);
                }

                break;
            case REQUEST_TYPE_LOGIN:

                try {
                    jsonObject = new JSONObject(responseJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // The login reply's tokens come from the top level of the JSON.
                String access_token = jsonObject.optString("access_token");
                String refresh_token = jsonObject.optString("refresh_token");
                String expires_in = jsonObject.optString("expires_in");

                // When access_token is empty, this branch does nothing and shows nothing.
                if (!StringUtils.isEmpty(access_token)) {
                    Settings.setLoginName(mLoginRequest.getLoginName());
                    Settings.setPassword(mLoginRequest.getPassword());
                    Settings.setAccesstoken(access_token);
                    Settings.setExpires(expires_in);
                    Settings.setRefreshAccesstoken(refresh_token);
                    Settings.setLoginFlag(true);

                    // Finishes every activity tracked by AppManager, then starts home and finishes
                    // this fragment's activity, so the registration screens leave the back stack.
                    AppManager.getInstance().finishedAllAct();
                    UISkipUtils.startHomeActivity(getActivity());
                    getActivity().finish();
                }
                break;
            case REQUEST_TYPE_CHECK_VALID_CODE:

                String toastText = DescTransverter.transformDescFromCheckValidCode(getActivityContext(), desc);

                ToastHelper.toastMessage(getActivityContext(), toastText);
                // The comparison uses the raw desc, not the translated toast text, so registration
                // proceeds only on a literal "OK".
                if ("OK".equals(desc)) {
                    registerUser();
                }
                break;
            case REQUEST_TYPE_GETCODE:
                desc = DescTransverter.transformDescFromRegisterRequest(getActivityContext(), desc);

                // The success string only picks which analytics event is recorded. The branch
                // below decides the flow.
                if (desc.equalsIgnoreCase("发送验证码成功")) {
                    //发验证码
                    UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E29);
                } else {

                    //不发验证码
                    UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E30);
                }

                // If the phone is already registered, the login dialog is shown, the keyboard is
                // closed, any countdown is cancelled and the button is reset to its first-time
                // label.
                if (desc.equals(getString(R.string.user_already_exist))) {
                    showLoginDialog();//温馨提示窗口
                    closeBoard(getActivityContext());//关闭输入法

                    if (mCurrentTimer != null)
                        mCurrentTimer.cancel();//关闭Timer
                    //重置 获取验证码
                    sendVerifyCode(true);
                } else {
                    //倒计时
                    countdownVerifyCode();
                    // Any other translated reply starts the 60-second countdown and is shown as a
                    // toast.
                    toast(desc);
                }

                break;
            // Reads the integer "data" field into appRegisterSwitch. A parse failure or missing
            // key leaves the previous value unchanged.
            case REQUEST_TYPE_CHECK_METHOD:
                JSONObject jsonObject1 = null;
                try {
                    jsonObject1 = new JSONObject(response.getResponseJson());
                    appRegisterSwitch = jsonObject1.getInt("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    public static void closeBoard(Context context) {

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state rather than always hiding it, and it
        // runs only while the input method manager reports itself active.
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 温馨提示窗口
     */
    private void showLoginDialog() {
        // The verification popup is dismissed first so it does not stay open underneath the login
        // dialog.
        if(popupDialogYanZhengMaWidget!=null)
            popupDialogYanZhengMaWidget.dismiss();

        PopupDialogWidget popupDialogWidget = new PopupDialogWidget(getActivityContext());
        popupDialogWidget.setMessage("该手机号已注册,请登录");
        popupDialogWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
            @Override
            public void onEventClick(PopupObject obj) {
                //去登录
                postLoginEvent();
            }
        });
        popupDialogWidget.showPopupWindow();
    }

    /**
     * Passes the untrimmed phone text to the popup. onExist opens the login dialog, and onRight
     * closes the popup and starts the countdown.
     */
    private void showYanzhengDiolag() {
        popupDialogYanZhengMaWidget = new PopupDialogYanZhengMaWidget(getActivityContext(), mEtPhoneNum.getText().toString());
        popupDialogYanZhengMaWidget.setUserExistListener(new PopupDialogYanZhengMaWidget.UserExistListener() {
            @Override
            public void onExist() {
                //去登录
                showLoginDialog();
            }
        });

        popupDialogYanZhengMaWidget.setUserRightListener(new PopupDialogYanZhengMaWidget.UserRightListener() {
            @Override
            public void onRight() {
                popupDialogYanZhengMaWidget.dismiss();
                countdownVerifyCode();
            }
        });
        popupDialogYanZhengMaWidget.showPopupWindow();
    }

    /**
     * Posts a type-2 FragmentSwitchEvent on the default event bus.
     */
    private void postLoginEvent() {
        FragmentSwitchEvent fragmentSwitchEvent = new FragmentSwitchEvent();
        fragmentSwitchEvent.setType(2);
        EventBus.getDefault().post(fragmentSwitchEvent);
    }

    /**
     * One handler serves all eight click ids bound through the ViewBinder. The get-code button is
     * handled separately in onActivityCreated.
     */
    @OnClick({R.id.iv_showpassword, R.id.iv_delete, R.id.sdv_calculate, R.id.btn_submit, R.id.iv_close, R.id.rl_login, R.id.tv_login_hint, R.id.iv_xieyi})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                mEtPhoneNum.setText("");
                break;
            case R.id.iv_showpassword:
                // HideReturnsTransformationMethod shows the password as plain text. Each click
                // flips bshowPassowrd, so clicks alternate between showing and masking, and the
                // icon follows.
                if (!bshowPassowrd) {
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                    mShowPassword.setImageResource(R.drawable.login_btn_notsee);
                } else {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                    mShowPassword.setImageResource(R.drawable.login_btn_see);
                }
                bshowPassowrd = !bshowPassowrd;
                break;
            case R.id.btn_submit://提交注册
                UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E31);

                // The analytics event above is recorded on every click. Validation and
                // checkValidCode run only while the agreement is accepted.
                if (bCheckXieyi){
                    if (checkInput()) {
                        //验证码提交，添加友盟
                        UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E12);
                        checkValidCode();
                    }
                } else {
                    ToastHelper.toastMessage(getActivity(), getResourcesStr(R.string.msg_input_agreement));
                }
                break;
            case R.id.iv_close:
                //关闭
                UISkipUtils.startHomeActivity(getActivity());
                // Both close and go-to-login finish the hosting activity after starting the next
                // screen.
                getActivity().finish();
                break;
            case R.id.rl_login:
                //去登录
                UISkipUtils.startNewLoginActivity(getActivity());

                getActivity().finish();
                break;
            case R.id.tv_login_hint:
                // Fills "xieyishu_hg" into the CMS detail URL pattern, using the default locale.
                String rechargeUrl = String.format(Locale.getDefault(), HttpPathManager.URL_CMS_DETAIL_CODE, "xieyishu_hg");
                UISkipUtils.startWebUrlActivity(getActivityContext(), "协议条款", rechargeUrl);
                break;
            case R.id.iv_xieyi:// 协议开关
                // Unchecking disables submit. Checking again enables it even when fields are
                // empty, because checkInput still validates on the next click.
                if (bCheckXieyi) {
                    m_xieyi.setImageResource(R.drawable.me_login_icon_agreement_nor);
                    mBtnSend.setEnabled(false);
                } else {
                    mBtnSend.setEnabled(true);
                    m_xieyi.setImageResource(R.drawable.me_login_icon_agreement_sel);
                }
                bCheckXieyi = !bCheckXieyi;

                break;
        }
    }

    /**
     * Tests in order: empty, then mobile format. Only the first failing rule shows a toast.
     */
    private boolean checkPhoneNum() {
        boolean bValid = false;

        if (StringUtils.isEmpty(mEtPhoneNum.getText().toString())) {
            toast(R.string.msg_input_phone_num);
        } else if (!StringUtils.isMobile(mEtPhoneNum.getText().toString())) {
            toast(R.string.toast_incorrect_phone_num);
        } else {
            bValid = true;
        }

        return bValid;
    }

    /**
     * Checks run in order: phone, code, password presence, then length. Each failure toasts once
     * and stops there; the invite code is not checked.
     */
    private boolean checkInput() {
        boolean bValid = false;

        if (checkPhoneNum()) {
            if (StringUtils.isEmpty(mEtMsgNum.getText().toString())) {
                toast(R.string.msg_input_msg_code);
            } else if (StringUtils.isEmpty(mEtPassword.getText().toString())) {
                toast(R.string.msg_input_password);
            } else if (isReasonableLength(mEtPassword.getText().toString())) {
                bValid = true;
            }
        }

        return bValid;
    }

    /**
     * Accepts 6 to 12 characters inclusive. A 5-character password fails, 12 passes and 13 fails.
     */
    private boolean isReasonableLength(String pwd) {
        boolean isValid = false;
        if (pwd.length() < 6) {
            toast("密码长度不能小于6位");
        } else if (pwd.length() > 12) {
            toast("密码长度不能大于12位");
        } else {
            isValid = true;
        }
        return isValid;
    }


    /**
     * Cancels any running countdown so its ticks stop once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCurrentTimer != null) {
            mCurrentTimer.cancel();
        }
    }
}
