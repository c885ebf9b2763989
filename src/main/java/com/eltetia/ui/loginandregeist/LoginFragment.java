/*
 * Login form. It checks that both fields are non-empty and posts them with LoginRequest. A reply
 * carrying an access_token has its credentials and tokens stored in Settings, and the login flag
 * is set. Where to go next depends on the host activity: a login host opened from a web page gets
 * a broadcast, and any other host clears the activities and opens home. In both cases the host
 * activity then finishes.
 */
package com.eltetia.ui.loginandregeist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.manager.AppManager;
import com.eltetia.api.request.regeistandlogin.LoginRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.STBaseFragment;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.Settings;
import com.eltetia.utils.UISkipUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录：成功后保存token；从网页来的只关闭登录页并把token交给网页，否则回到首页
 */
public class LoginFragment extends STBaseFragment {

    private EditText mEtPhoneNum;
    private EditText mEtPassword;
    private LoginRequest mLoginRequest = new LoginRequest();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_login, container, false);
        mEtPhoneNum = (EditText) root.findViewById(R.id.et_phone_num);
        mEtPassword = (EditText) root.findViewById(R.id.et_password);
        // Filled with the last saved login name, which onSuccess writes.
        mEtPhoneNum.setText(Settings.getLoginName());
        root.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        root.findViewById(R.id.tv_forget_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UISkipUtils.startForgotPasswordActivity(getActivity());
            }
        });
        return root;
    }

    private void login() {
        // Both values are trimmed, so the trimmed password is the one sent and saved.
        String phone = mEtPhoneNum.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        if (isEmpty(phone)) {
            toast(R.string.msg_input_phone_num);
        } else if (isEmpty(password)) {
            toast("请输入密码");
        } else {
            // onSuccess reads the name and password back from the request, so what gets saved is
            // what was sent, even if the fields change while the request runs.
            mLoginRequest.setLoginName(phone);
            mLoginRequest.setPassword(password);
            mLoginRequest.setOnResponseListener(this);
            mLoginRequest.executePost(true);
        }
    }

    /**
     * True only when the host is LoginRegisterActivity or NewLoginActivity and reports being
     * opened from a web view; any other host counts as not.
     */
    private boolean isFromWebView() {
        if (getActivity() instanceof LoginRegisterActivity) {
            return ((LoginRegisterActivity) getActivity()).isB_fromWebView();
        }
        return getActivity() instanceof NewLoginActivity && ((NewLoginActivity) getActivity()).isB_fromWebView();
    }

    @Override
    public void onFailure(BaseResponse response) {
        super.onFailure(response);
        toast("登录失败，请检查手机号和密码");
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        JSONObject json;
        try {
            // A reply that is not JSON, or has no access_token (optString gives "" when it is
            // absent), is treated as a failed login.
            json = new JSONObject(response.getResponseJson());
        } catch (JSONException e) {
            toast("登录失败，请检查手机号和密码");
            return;
        }
        String accessToken = json.optString("access_token");
        if (isEmpty(accessToken)) {
            toast("登录失败，请检查手机号和密码");
            return;
        }
        Settings.setLoginName(mLoginRequest.getLoginName());
        Settings.setPassword(mLoginRequest.getPassword());
        Settings.setAccesstoken(accessToken);
        // expires_in and refresh_token are stored as strings, or as "" when missing.
        Settings.setExpires(json.optString("expires_in"));
        Settings.setRefreshAccesstoken(json.optString("refresh_token"));
        // The login flag is set last, after every credential has been stored.
        Settings.setLoginFlag(true);
        if (isFromWebView()) {
            // 网页收到后调用tradePwdSuccess
            ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_WEBVIEW, new Bundle());
        } else {
            AppManager.getInstance().finishedAllAct();
            UISkipUtils.startHomeActivity(getActivity());
        }
        // The host finishes on both paths, after the broadcast or the home start has been issued.
        getActivity().finish();
    }
}
