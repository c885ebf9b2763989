/*
 * Asks the server to send a registration verification code to a phone number the user typed.
 * onNextClick validates the number and, if it passes, executes the request with this activity as
 * its listener. The reply arrives in onSuccess, where the desc field is turned into a message and
 * shown as a toast.
 */
package com.eltetia.ui.loginandregeist;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.manager.DescTransverter;
import com.eltetia.api.request.regeistandlogin.SendVerifyCodeForRegisterRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseActivity;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends STBaseActivity {

    /**
     * A single request object serves the activity and is reconfigured with the current number on
     * each valid click.
     */
    private SendVerifyCodeForRegisterRequest request = new SendVerifyCodeForRegisterRequest();

    private EditText account;

    private Button btn_send;

    public static final String AGENT_CODE = "agent_code";

    private String mAgentCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_activity_refresh_scroll);
        notRefreshFlag(R.id.refresh_scroll, R.layout.activity_forget_password);
        initTitle();
        account = (EditText) findViewById(R.id.account);
        btn_send = (Button) findViewById(R.id.btn_send);

        // The agent code passed by the caller; null when the extra is absent.
        mAgentCode = getIntent().getStringExtra(AGENT_CODE);
    }

    private void initTitle() {
        navigationView.setIcon(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        navigationView.setTitleBar(R.string.title_register);
    }

    @Override
    public void onStart(BaseResponse response) {
        super.onStart(response);
    }

    @Override
    public void onFailure(BaseResponse response) {
        super.onFailure(response);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);

        // Every desc, "ok" or not, is mapped through DescTransverter and toasted. A missing desc
        // becomes "" through optString, and a body that is not valid JSON only prints the stack
        // trace and shows nothing.
        String responseJson = response.getResponseJson();
        try {
            JSONObject jsonObject = new JSONObject(responseJson);
            String desc = jsonObject.optString("desc");
            String errorMsg = DescTransverter.transformDescFromRegisterRequest(getActivityContext(), desc);
            toast(errorMsg);
            if (desc.equalsIgnoreCase("ok")) {
                if (!(StringUtils.isEmpty(mAgentCode))) {
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order: an empty number shows one message, a number StringUtils.isMobile
     * rejects shows another, and only a number passing both is sent. For example, an empty field
     * never reaches the request.
     */
    public void onNextClick(View view) {
        String phone = getViewStr(account);
        if (StringUtils.isEmpty(phone)) {
            ToastHelper.toastMessage(this, R.string.msg_input_phone_num);
        } else if (!StringUtils.isMobile(phone)) {
            ToastHelper.toastMessage(this, R.string.msg_input_right_phone_num);
        } else {
            request.setOnResponseListener(this);
            request.setPhoneNum(phone);
            request.execute();
        }
    }

}
