/*
 * Reuses the ForgotPasswordActivity screen to change the password of the logged-in account.
 * onCreate retitles it, fills the phone field with the stored login name and disables it so it
 * cannot be edited. The overridden resetPassword sends a ChangePasswordRequest with this activity
 * as listener and the inherited REQUEST_TYPE_RESET type.
 */
package com.eltetia.ui.setting;

import android.os.Bundle;

import com.eltetia.api.request.regeistandlogin.ChangePasswordRequest;
import com.eltetia.ui.loginandregeist.ForgotPasswordActivity;
import com.eltetia.utils.Settings;

/**
 * 修改登录密码：同找回密码，手机号为当前登录账号，提交走带token的修改接口
 */
public class ChangePasswordActivity extends ForgotPasswordActivity {

    private ChangePasswordRequest mChangePasswordRequest = new ChangePasswordRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationView.setTitleBar("修改密码");
        // This runs after super.onCreate, which must already have set mEtPhone.
        mEtPhone.setText(Settings.getLoginName());
        mEtPhone.setEnabled(false);
    }

    @Override
    protected void resetPassword(String phone, String code, String password) {
        mChangePasswordRequest.setPhoneNum(phone);
        mChangePasswordRequest.setSmsCode(code);
        mChangePasswordRequest.setNewPassword(password);
        // The inherited REQUEST_TYPE_RESET type is set, so the response is tagged like the
        // parent's reset request.
        mChangePasswordRequest.setRequestType(REQUEST_TYPE_RESET);
        mChangePasswordRequest.setOnResponseListener(this);
        mChangePasswordRequest.execute(true);
    }
}
