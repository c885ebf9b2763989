/*
 * Recovers a password in two server steps. A picture code must be entered before ForgotCodeRequest
 * is sent, and the device id goes to both the image request and, as the token, to the code
 * request. ForgetResetPasswordRequest then sends the SMS code with the new password. Both requests
 * report to this activity, and onSuccess tells them apart by the request type stored on each. A
 * failed code step reloads the picture code.
 */
package com.eltetia.ui.loginandregeist;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.NetStatus;
import com.eltetia.api.manager.DescTransverter;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.regeistandlogin.ForgetResetPasswordRequest;
import com.eltetia.api.request.regeistandlogin.ForgotCodeRequest;
import com.eltetia.api.request.regeistandlogin.GetVerificationCodeImgRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseActivity;
import com.eltetia.utils.Settings;
import com.eltetia.utils.StringUtils;

/**
 * 找回密码：手机号 + 图形验证码取短信验证码，再用验证码设新密码
 */
public class ForgotPasswordActivity extends STBaseActivity implements View.OnClickListener {

    /**
     * Request type tags, read back from BaseResponse.getRequestType in onSuccess, so the two
     * values must differ.
     */
    protected static final int REQUEST_TYPE_CODE = 1;
    protected static final int REQUEST_TYPE_RESET = 2;

    /**
     * Each request object is created once and reused for every attempt; its fields are overwritten
     * before each execute.
     */
    private GetVerificationCodeImgRequest mImgRequest = new GetVerificationCodeImgRequest();
    private ForgotCodeRequest mCodeRequest = new ForgotCodeRequest();
    private ForgetResetPasswordRequest mResetRequest = new ForgetResetPasswordRequest();

    protected EditText mEtPhone;
    private EditText mEtPicCode, mEtMsgCode, mEtPassword;
    private ImageView mIvPicCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_activity_refresh_scroll);
        notRefreshFlag(R.id.refresh_scroll, R.layout.activity_forget_password);
        showBackBtn();
        navigationView.setTitleBar("找回密码");
        mEtPhone = (EditText) findViewById(R.id.account);
        mEtPicCode = (EditText) findViewById(R.id.et_pic_result);
        mIvPicCode = (ImageView) findViewById(R.id.iv_refresh);
        mEtMsgCode = (EditText) findViewById(R.id.et_msg_code);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.btn_send).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        mIvPicCode.setOnClickListener(this);
        // The device id must be set before the first loadPicCode, which takes its URL from this
        // request.
        mImgRequest.setDeviceId(HttpPathManager.mDeviceId);
        loadPicCode();
    }

    // 图形验证码地址不变，不走缓存
    private void loadPicCode() {
        Glide.with(getApplicationContext()).load(mImgRequest.getRequestUrl()).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(mIvPicCode);
    }

    @Override
    public void onClick(View v) {
        // The phone is read on every click, including picture refreshes, which ignore it.
        String phone = getViewStr(mEtPhone);
        switch (v.getId()) {
            case R.id.iv_refresh:
                loadPicCode();
                break;
            case R.id.btn_send:
                if (checkPhone(phone)) {
                    // Here the picture code is only checked for being non-empty.
                    if (isEmpty(getViewStr(mEtPicCode))) {
                        toast("请输入图形验证码");
                        return;
                    }
                    mCodeRequest.setPhoneNum(phone);
                    mCodeRequest.setToken(HttpPathManager.mDeviceId);
                    mCodeRequest.setResultCode(getViewStr(mEtPicCode));
                    mCodeRequest.setRequestType(REQUEST_TYPE_CODE);
                    mCodeRequest.setOnResponseListener(this);
                    mCodeRequest.execute(true);
                }
                break;
            case R.id.btn_submit:
                String code = getViewStr(mEtMsgCode);
                String password = getViewStr(mEtPassword);
                // The phone is checked again on submit. After that, the SMS code and the new
                // password are checked only for being empty, in that order, so at most one toast
                // shows.
                if (!checkPhone(phone)) {
                    return;
                }
                if (isEmpty(code)) {
                    toast("请输入短信验证码");
                } else if (isEmpty(password)) {
                    toast("请输入新密码");
                } else {
                    resetPassword(phone, code, password);
                }
                break;
        }
    }

    /**
     * Returns false after a toast. An empty value gets the enter-phone message, and a non-empty
     * value that fails StringUtils.isMobile gets the enter-a-correct-phone message.
     */
    private boolean checkPhone(String phone) {
        if (StringUtils.isEmpty(phone)) {
            toast(R.string.msg_input_phone_num);
            return false;
        } else if (!StringUtils.isMobile(phone)) {
            toast(R.string.msg_input_right_phone_num);
            return false;
        }
        return true;
    }

    /**
     * Tags the request with REQUEST_TYPE_RESET, so onSuccess handles the reply in its reset
     * branch.
     */
    protected void resetPassword(String phone, String code, String password) {
        mResetRequest.setPhoneNum(phone);
        mResetRequest.setCode(code);
        mResetRequest.setNewpassword(password);
        mResetRequest.setRequestType(REQUEST_TYPE_RESET);
        mResetRequest.setOnResponseListener(this);
        mResetRequest.execute(true);
    }

    @Override
    public void onFailure(BaseResponse response) {
        // A failure of either request shows the no-network message after the base handling.
        super.onFailure(response);
        toast(R.string.no_network);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        // The response data is cast to NetStatus. A missing status or desc becomes "", so the desc
        // translators always get a non-null string.
        NetStatus status = (NetStatus) response.getData();
        String desc = status == null || status.getDesc() == null ? "" : status.getDesc();
        // In the code step, the translated desc is shown whether the step succeeded or not. If it
        // failed or there is no status, the picture code is reloaded, so the next try needs a new
        // one.
        if (response.getRequestType() == REQUEST_TYPE_CODE) {
            toast(DescTransverter.transformDescFromRegisterRequest(this, desc));
            if (status == null || !status.isOk()) {
                loadPicCode();
            }
        } else if (status != null && status.isOk()) {
            // 改的是当前登录账号的密码：存下新密码，推送打开首页时的静默登录用它
            if (getViewStr(mEtPhone).equals(Settings.getLoginName())) {
                Settings.setPassword(getViewStr(mEtPassword));
            }
            // Only a successful reset closes the screen; after a failure the fields stay filled
            // for another try.
            toast("密码修改成功");
            finish();
        } else {
            // A failed reset translates desc with the check-code translator, not the register one
            // used for the code step.
            toast(DescTransverter.transformDescFromCheckValidCode(this, desc));
        }
    }
}
