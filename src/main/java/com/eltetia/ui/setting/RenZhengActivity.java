/*
 * Handles identity verification with two requests that share this activity as listener; onSuccess
 * tells them apart by request type. onCreate wires the submit button and then fetches the current
 * status right away; a non-null status record switches the screen to a read-only summary through
 * showRenZheng. Submit checks that the name and then the ID number are non-empty and posts
 * RenZhengRequest. An ok NetStatus closes the screen; otherwise its description is shown in a
 * toast.
 */
package com.eltetia.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.NetStatus;
import com.eltetia.api.data.setting.RenZhengInfo;
import com.eltetia.api.request.setting.GetRenZhengRequest;
import com.eltetia.api.request.setting.RenZhengRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseActivity;

/**
 * 实名认证：先取认证状态。未认证时填真实姓名和身份证号提交，成功后返回个人资料页；
 * 已认证只显示姓名和打码的身份证号
 */
public class RenZhengActivity extends STBaseActivity {

    /**
     * The two request-type values must differ, because onSuccess switches on them to tell the
     * responses apart.
     */
    public static final int REQUEST_TYPE_GET_RENZHENG = 1;

    public static final int REQUEST_TYPE_RENZHENG = 2;

    private GetRenZhengRequest mGetRenZhengRequest = new GetRenZhengRequest();
    private RenZhengRequest mRenZhengRequest = new RenZhengRequest();
    private EditText mEdName;
    private EditText mEdIdentity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renzheng);
        showBackBtn();
        navigationView.setTitleBar("实名认证");
        mEdName = (EditText) findViewById(R.id.ed_name);
        mEdIdentity = (EditText) findViewById(R.id.ed_identity);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = getViewStr(mEdName);
                String identity = getViewStr(mEdIdentity);
                if (isEmpty(name)) {
                    toast("请输入真实姓名");
                    return;
                }
                if (isEmpty(identity)) {
                    toast("请输入身份证号");
                    return;
                }
                mRenZhengRequest.setRealName(name);
                mRenZhengRequest.setIdCard(identity);
                mRenZhengRequest.setRequestType(REQUEST_TYPE_RENZHENG);
                mRenZhengRequest.setOnResponseListener(RenZhengActivity.this);
                mRenZhengRequest.executePost(true);
            }
        });

        // The status fetch starts after the button is wired, so the form can be submitted before
        // the status arrives.
        mGetRenZhengRequest.setRequestType(REQUEST_TYPE_GET_RENZHENG);
        mGetRenZhengRequest.setOnResponseListener(this);
        mGetRenZhengRequest.execute(true);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        // A response with any other request type matches no case and is ignored.
        switch (response.getRequestType()) {
            case REQUEST_TYPE_GET_RENZHENG:
                RenZhengInfo renZhengInfo = (RenZhengInfo) response.getData();
                // data 为 null 是未认证，输入框留着
                if (renZhengInfo != null && renZhengInfo.getData() != null) {
                    showRenZheng(renZhengInfo.getData());
                }
                break;
            case REQUEST_TYPE_RENZHENG:
                NetStatus netStatus = (NetStatus) response.getData();
                // The submit response is expected to carry a NetStatus.
                if (netStatus.isOk()) {
                    toast("认证成功");
                    finish();
                } else {
                    // The server's description is shown, so the user sees why verification failed.
                    toast(netStatus.getDesc());
                }
                break;
        }
    }

    /**
     * 已认证：藏起输入框，身份证号只留第一位和最后一位，例如 "110101199001011234" 显示为 "1****************4"
     */
    private void showRenZheng(RenZhengInfo.RenZhengData data) {
        // Example: "AB12" gives "A**2"; a two-character value keeps both characters; a single
        // character stays as it is; an empty string gives an empty string.
        String idCard = data.getIdCard();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < idCard.length(); i++) {
            if (i == 0 || i == idCard.length() - 1) {
                sb.append(idCard.charAt(i));
            } else {
                sb.append('*');
            }
        }
        // All input controls are hidden before the summary text is shown in their place.
        findViewById(R.id.tv_weirenzheng).setVisibility(View.GONE);
        mEdName.setVisibility(View.GONE);
        mEdIdentity.setVisibility(View.GONE);
        findViewById(R.id.btn_submit).setVisibility(View.GONE);
        TextView tvRenzheng = (TextView) findViewById(R.id.tv_renzheng);
        // The summary is three lines, joined with newlines: status, real name and the masked ID
        // number.
        tvRenzheng.setText("已认证\n真实姓名：" + data.getRealName() + "\n身份证号：" + sb.toString());
        tvRenzheng.setVisibility(View.VISIBLE);
    }
}
