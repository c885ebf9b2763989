/*
 * Lets a user compose a group red packet, in cash or in points, and sends it after a password
 * prompt. onActivityCreated reads the group id, wires the text watchers and the send request, and
 * fetches the group's member count on a background thread. A submit click validates the inputs;
 * the password dialog's confirm callback then builds a JSON body and sends it. onSuccess either
 * returns the packet details to the host activity and finishes it, or shows the server's error in
 * the dialog.
 */
package com.eltetia.groupchat.ui.redpacket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.chatgroup.ChatGroupRedPackageInfo;
import com.eltetia.api.request.chatgroup.SendChatGroupRedPackageRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.STBaseFragment;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.ToastHelper;
import com.eltetia.widget.dialog.RedPackagePasswordDialog;
import com.eltetia.widget.titlebar.NavigationView;

import org.json.JSONException;
import org.json.JSONObject;

public class CashFragment extends STBaseFragment {

    /**
     * Set from the arguments in onActivityCreated, sent as chatGroupId in the request body, and
     * used to fetch the member count.
     */
    String chatGroupId;
    @Bind(R.id.AppWidget)
    LinearLayout mAppWidget;

    @Bind(R.id.tv_error_notice)
    TextView mTvErrorNotice;
    @Bind(R.id.ed_money)
    EditText mEdMoney;
    @Bind(R.id.ed_number)
    EditText mEdNumber;
    @Bind(R.id.ed_desc)
    EditText mEdDesc;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.danwei)
    TextView danwei;
    @Bind(R.id.tv_jifen)
    TextView mTvJifen;
    @Bind(R.id.tv_money_number)
    TextView mTvMoneyNumber;
    @Bind(R.id.tv_moneydanwei)
    TextView mTvMoneydanwei;

    @Bind(R.id.layout_icon)
    RelativeLayout mLayoutIcon;
    @Bind(R.id.tv_desc)
    TextView mTvdesc;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;

    @Bind(R.id.navigation_view)
    NavigationView mNavigationView;
    @Bind(R.id.tv_personnumber)
    TextView mTvpersonnumber;
    /**
     * Created in onActivityCreated and reused for every submit; its listeners are replaced on each
     * submit click, and onSuccess either dismisses it or writes an error into it.
     */
    RedPackagePasswordDialog redPackagePasswordDialog;

    /**
     * Tag set on the send request so onSuccess can pick out its response by getRequestType; as a
     * final field with a constant initializer it can serve as a case label.
     */
    public final int SEND_REDPACKAGE = 1;
    SendChatGroupRedPackageRequest mSendChatGroupRedPackageRequest = new SendChatGroupRedPackageRequest();

    /**
     * Shared body object: each confirm overwrites the same keys with put, so a retry after a wrong
     * password sends the current inputs rather than adding entries.
     */
    JSONObject mJSONObject = new JSONObject();

    // 0: cash red packet, 2: points red packet
    int type = 0;

    public CashFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_send_redpackage, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mNavigationView.setVisibility(View.GONE);
        // Requires arguments carrying chatGroupId; getArguments returns null if the fragment was
        // created without a bundle, and this line would then throw.
        chatGroupId = getArguments().getString("chatGroupId");
        redPackagePasswordDialog = new RedPackagePasswordDialog(getActivityContext());

        // Each edit to the amount or the count re-evaluates whether submit is enabled and mirrors
        // the amount into mTvMoney.
        addWatchForInput(mEdMoney);
        addWatchForInput(mEdNumber);

        mSendChatGroupRedPackageRequest.setOnResponseListener(this);
        mSendChatGroupRedPackageRequest.setRequestType(SEND_REDPACKAGE);

        // getGroupFromServer is a blocking network call, hence the worker thread; the label must
        // then be updated on the UI thread through runOnUiThread.
        new Thread(new Runnable() { // 子线程执行拉取群组信息
            @Override
            public void run() {
                try {
                    final EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(chatGroupId);
                    // If the fragment has detached while the request was in flight, getActivity is
                    // null and the result is dropped instead of posted.
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvpersonnumber.setText("群里共" + group.getMemberCount() + "人");
                        }
                    });

                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        // Only SEND_REDPACKAGE is handled; responses with any other request type do nothing here
        // after the base class has seen them.
        switch (response.getRequestType()) {
            case SEND_REDPACKAGE:

                // Status 200 means the packet was created; any other status is treated as a
                // refusal whose reason is in getDesc.
                if (response.getStatus() == 200) {
                    ToastHelper.toastMessage(getActivity(), "发送红包成功");
                    redPackagePasswordDialog.dismiss();
                    ChatGroupRedPackageInfo chatGroupRedPackageInfo = (ChatGroupRedPackageInfo) response.getData();
                    Bundle bundle = new Bundle();
                    bundle.putString("totalMoney", mEdMoney.getText().toString());
                    // The count is reparsed as an int, so the host gets it as a number while the
                    // amount stays the raw text the user typed.
                    bundle.putInt("totalCount", Integer.parseInt(mEdNumber.getText().toString()));
                    // An empty description falls back to a fixed default greeting.
                    bundle.putString("redPacketGreeting", mEdDesc.getText().toString().equals("") ? "红包建仓，盈利赚翻" : mEdDesc.getText().toString());
                    bundle.putString("redpackageId", chatGroupRedPackageInfo.getData().getCode());
                    bundle.putInt("redPackageType", type);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    // Returning RESULT_OK with these extras to the hosting activity and finishing
                    // it ends the send flow; the dialog is already dismissed above.
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    // Known server codes map to fixed messages shown inside the still-open
                    // password dialog so the user can retry; any unrecognised code is shown
                    // verbatim.
                    if (response.getDesc().equals("Server_Exception")) {
                        redPackagePasswordDialog.setErrorMessage("系统出错");
                    } else if (response.getDesc().equals("amount_error")) {
                        redPackagePasswordDialog.setErrorMessage("额度有误");
                    } else if (response.getDesc().equals("create_packet_error")) {
                        redPackagePasswordDialog.setErrorMessage("创建红包失败");
                    } else if (response.getDesc().equals("pwd_error")) {
                        redPackagePasswordDialog.setErrorMessage("密码错误");
                    } else if (response.getDesc().equals("red_packet_group_error_max")) {
                        redPackagePasswordDialog.setErrorMessage("群红包发送超过配置额度");
                    } else if (response.getDesc().equals("red_packet_group_config_is_not_exists")) {
                        redPackagePasswordDialog.setErrorMessage("群红包配置规则不存在");
                    } else if (response.getDesc().equals("packet_not_permissions")) {
                        redPackagePasswordDialog.setErrorMessage("没有发红包权限");
                    } else {
                        redPackagePasswordDialog.setErrorMessage(response.getDesc());
                    }
                }
                break;
        }
    }

    @OnClick({R.id.btn_submit, R.id.tv_jifen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:

                // Checks run in order and stop at the first failure: empty amount, empty count,
                // amount over 200, count over 100. The password dialog is shown only when all of
                // them pass.
                if (StringUtils.isEmpty(mEdMoney.getText().toString())) {
                    ToastHelper.toastMessage(getActivity(), "红包金额不能为空");
                } else if (StringUtils.isEmpty(mEdNumber.getText().toString())) {
                    ToastHelper.toastMessage(getActivity(), "红包数量不能为空");
                } else {

                    try {
                        // The amount is compared as a double, so 200 passes and 200.01 is
                        // rejected; text that does not parse, such as a lone ".", lands in the
                        // catch below with its own message.
                        if (Double.parseDouble(mEdMoney.getText().toString().trim()) > 200) {
                            if (type == 0) {
                                ToastHelper.toastMessage(getActivity(), "红包金额不能超过200");
                            } else {
                                ToastHelper.toastMessage(getActivity(), "红包积分不能超过200");

                            }
                            return;
                        }
                    } catch (Exception e) {
                        ToastHelper.toastMessage(getActivity(), "红包金额输入错误");
                        return;
                    }
                    try {
                        // The count is also parsed as a double, so 100 is accepted and 101
                        // rejected.
                        if (Double.parseDouble(mEdNumber.getText().toString().trim()) > 100) {
                            ToastHelper.toastMessage(getActivity(), "红包数量不能超过100");
                            return;
                        }
                    } catch (Exception e) {
                        ToastHelper.toastMessage(getActivity(), "红包金数量入错误");
                        return;
                    }

                    // The confirm callback reads the fields when the password is entered, not when
                    // submit was clicked, and uses whatever type is current at that moment.
                    redPackagePasswordDialog.setOnConfirmListener(new RedPackagePasswordDialog.onConfirmListener() {
                        @Override
                        public void onConfirm(String password) {
                            try {
                                // Cash amounts are sent in hundredths: 12.34 becomes 1234.0 after
                                // multiplying by 100 and rounding, and the rounding also absorbs
                                // floating-point error. Points go as the raw text.
                                if (type == 0)
                                    mJSONObject.put("amount", (double) Math.round(Double.parseDouble(mEdMoney.getText().toString()) * 100));
                                else
                                    mJSONObject.put("amount", mEdMoney.getText().toString());
                                mJSONObject.put("type", type);
                                mJSONObject.put("number", mEdNumber.getText().toString());
                                mJSONObject.put("annotation", type == 0 ? "现金红包" : "积分红包");
                                mJSONObject.put("pwd", password);
                                mJSONObject.put("chatGroupId", chatGroupId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The body is serialised from the shared object and sent as a PUT; the
                            // result reaches onSuccess.
                            mSendChatGroupRedPackageRequest.setBody(mJSONObject.toString());
                            mSendChatGroupRedPackageRequest.executePut(true, true);

                        }
                    });
                    redPackagePasswordDialog.setOnForgetPasswordListener(new RedPackagePasswordDialog.onForgetPasswordListener() {
                        @Override
                        public void onClick() {
                            redPackagePasswordDialog.dismiss();

                        }
                    });

                    redPackagePasswordDialog.show();
                }

                break;
            case R.id.tv_jifen:
                // Toggles between cash (0) and points (2) and relabels the unit, hint and limit
                // text to match.
                if (type == 0) {
                    mTvJifen.setText("改为现金红包");
                    mTvMoneyNumber.setText("积分");
                    mTvMoneydanwei.setText("个");
                    mTvdesc.setText("积分数量不能超过200分");
                    mEdMoney.setHint("请输入积分");
                    danwei.setText("积分");
                    type = 2;
                } else {
                    mTvJifen.setText("改为积分红包");
                    mTvMoneyNumber.setText("金额");
                    mEdMoney.setHint("请输入金额");
                    mTvMoneydanwei.setText("元");
                    mTvdesc.setText("红包金额不能超过200");
                    danwei.setText("元");

                    type = 0;
                }
                // Clearing both inputs fires the watchers, which disable submit and reset the
                // preview; type is already switched, so checkBtnSendEnable picks up the new unit.
                mEdMoney.setText("");
                mEdNumber.setText("");
                break;
        }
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

    private void checkBtnSendEnable() {
        // Submit is enabled only when both amount and count are non-empty; range checks wait for
        // the click.
        mBtnSubmit.setEnabled(!isEmpty(mEdMoney.getText().toString()) && !isEmpty(mEdNumber.getText().toString()));
        // Both branches mirror the amount into mTvMoney and set the unit label for the current
        // type; any other type value leaves both untouched.
        if (type == 0) {
            mTvMoney.setText(mEdMoney.getText());
            danwei.setText("元");
        }
        if (type == 2) {
            mTvMoney.setText(mEdMoney.getText());
            danwei.setText("积分");

        }
    }
}
