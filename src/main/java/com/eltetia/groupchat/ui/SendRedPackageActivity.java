/*
 * Collects an amount in cash or points, a count and a greeting for a group red packet, asks for a
 * payment password, sends the packet with a PUT request and returns its details to the caller.
 * onCreate wires the title bar, the input watchers and the request listener, and fetches the
 * group's member count in the background. onClick checks the input and opens the password dialog,
 * whose confirm callback builds the JSON body. onSuccess either finishes with a result bundle or
 * shows the server error in the dialog, which is still open. The type field, toggled in onClick,
 * sets the units, the labels and how the amount is encoded.
 */
package com.eltetia.groupchat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.data.chatgroup.ChatGroupRedPackageInfo;
import com.eltetia.api.request.chatgroup.SendChatGroupRedPackageRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseActivity;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.ToastHelper;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.dialog.RedPackagePasswordDialog;
import com.eltetia.widget.titlebar.NavigationView;

import org.json.JSONException;
import org.json.JSONObject;

public class SendRedPackageActivity extends STBaseActivity implements OnResponseListener {
	/**
	 * This tag is set on the request in onCreate and matched in onSuccess to recognise this
	 * request's responses.
	 */
	public final int SEND_REDPACKAGE=1;
	@Bind(R.id.navigation_view) NavigationView mNavigationView;
	@Bind(R.id.tv_error_notice) TextView mTvErrorNotice;
	@Bind(R.id.ed_money) EditText mEdMoney;
	@Bind(R.id.ed_number) EditText mEdNumber;
	@Bind(R.id.ed_desc) EditText mEdDesc;
	@Bind(R.id.tv_money) TextView mTvMoney;
	@Bind(R.id.danwei) TextView danwei;
	@Bind(R.id.tv_jifen) TextView mTvJifen;
	@Bind(R.id.btn_submit) Button mBtnSubmit;
	@Bind(R.id.tv_money_number) TextView mTvMoneyNumber;
	@Bind(R.id.tv_moneydanwei) TextView mTvMoneydanwei;
	@Bind(R.id.layout_icon) RelativeLayout mLayoutIcon;
	@Bind(R.id.AppWidget) LinearLayout mAppWidget;
	@Bind(R.id.tv_desc) TextView mTvdesc;
	@Bind(R.id.tv_personnumber) TextView mTvpersonnumber;
	RedPackagePasswordDialog redPackagePasswordDialog;
	/**
	 * One request object and one JSON body serve every send; each confirm puts the same six keys
	 * again, overwriting the values from an earlier attempt.
	 */
	SendChatGroupRedPackageRequest mSendChatGroupRedPackageRequest = new SendChatGroupRedPackageRequest();
	JSONObject mJSONObject = new JSONObject();
	String chatGroupId;
	int type = 0;//0 金额 红包    2：积分 红包

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_redpackage);
		// The group id is used both for the member-count lookup and as chatGroupId in the request
		// body.
		chatGroupId = getIntent().getStringExtra("chatGroupId");
		ButterKnife.bind(this);
		navigationView.setTitleBar("发红包");
		navigationView.setIcon(R.drawable.me_login_icon_back_black, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The dialog is created once and reused for every submit; onSuccess later dismisses it or
		// writes errors into it.
		redPackagePasswordDialog = new RedPackagePasswordDialog(getActivityContext());
		navigationView.setClickRight("群红包记录", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UISkipUtils.startRedPackageTongjiActivity(SendRedPackageActivity.this);
			}
		});
		// Each edit to either field re-runs checkBtnSendEnable, which keeps the submit button's
		// state and the preview amount in step with the input.
		addWatchForInput(mEdMoney);
		addWatchForInput(mEdNumber);
		mSendChatGroupRedPackageRequest.setOnResponseListener(this);
		mSendChatGroupRedPackageRequest.setRequestType(SEND_REDPACKAGE);
		// getGroupFromServer runs on a worker thread, and only the label update is posted back
		// with runOnUiThread, because views may only be touched on the UI thread. If the lookup
		// throws, the trace is printed and the label keeps its layout text.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(chatGroupId);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mTvpersonnumber.setText("群里共"+group.getMemberCount()+"人");
						}
					});
				} catch (HyphenateException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onSuccess(BaseResponse response) {
		super.onSuccess(response);
		// Only SEND_REDPACKAGE responses are handled; any other request type falls through the
		// switch.
		switch (response.getRequestType()){
			case SEND_REDPACKAGE:
				if(response.getStatus()==200){
					ToastHelper.toastMessage(this, "发送红包成功");
					redPackagePasswordDialog.dismiss();
					// The amount and count come back from the input fields, not from the response,
					// so the caller gets what the user typed. An empty greeting is replaced with a
					// default line.
					ChatGroupRedPackageInfo chatGroupRedPackageInfo = (ChatGroupRedPackageInfo) response.getData();
					Bundle bundle = new Bundle();
					bundle.putString("totalMoney", mEdMoney.getText().toString());
					bundle.putInt("totalCount", Integer.parseInt(mEdNumber.getText().toString()));
					bundle.putString("redPacketGreeting", mEdDesc.getText().toString().equals("") ? "红包建仓，盈利赚翻" : mEdDesc.getText().toString());
					bundle.putString("redpackageId", chatGroupRedPackageInfo.getData().getCode());
					// The value is 0 for cash or 2 for points, so the caller can tell which kind
					// was sent.
					bundle.putInt("redPackageType", type);
					Intent intent = new Intent();
					intent.putExtras(bundle);
					setResult(RESULT_OK, intent);
					finish();
				}else{
					if(response.getDesc().equals("Server_Exception")){
						redPackagePasswordDialog.setErrorMessage("系统出错");
					}else if(response.getDesc().equals("amount_error")){
						redPackagePasswordDialog.setErrorMessage("额度有误");
					}else if(response.getDesc().equals("create_packet_error")){
						redPackagePasswordDialog.setErrorMessage("创建红包失败");
					}else if(response.getDesc().equals("pwd_error")){
						redPackagePasswordDialog.setErrorMessage("密码错误");
					}else if(response.getDesc().equals("red_packet_group_error_max")){
						redPackagePasswordDialog.setErrorMessage("群红包发送超过配置额度");
					}else if(response.getDesc().equals("red_packet_group_config_is_not_exists")){
						redPackagePasswordDialog.setErrorMessage("群红包配置规则不存在");
					}else if(response.getDesc().equals("packet_not_permissions")){
						redPackagePasswordDialog.setErrorMessage("没有发红包权限");
					}else{
						redPackagePasswordDialog.setErrorMessage(response.getDesc());
					}
				}
				break;
		}
	}

	@OnClick({R.id.btn_submit, R.id.tv_jifen})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_submit://提交
				// The checks run in this order: empty amount, empty count, amount limit, count
				// limit. The first failure shows a toast and returns before the dialog is touched.
				// For example, "250" is rejected with the cash or points message depending on
				// type, while "abc" fails parseDouble and gets the input-error toast.
				if (StringUtils.isEmpty(mEdMoney.getText().toString())) {
					ToastHelper.toastMessage(this, "红包金额不能为空");
					return;
				} else if (StringUtils.isEmpty(mEdNumber.getText().toString())) {
					ToastHelper.toastMessage(this, "红包数量不能为空");
					return;
				} else {
					try {
						if (Double.parseDouble(mEdMoney.getText().toString().trim()) > 200) {
							if (type == 0) {
								ToastHelper.toastMessage(this, "红包金额不能超过200");
							} else {
								ToastHelper.toastMessage(this, "红包积分不能超过200");
							}
							return;
						}
					} catch (Exception e) {
						ToastHelper.toastMessage(this, "红包金额输入错误");
						return;
					}

					try {
						// The count is parsed as a double, so "100" passes and "101" is rejected.
						if (Double.parseDouble(mEdNumber.getText().toString().trim()) > 100) {
							ToastHelper.toastMessage(this, "红包数量不能超过100");
							return;
						}

					} catch (Exception e) {
						ToastHelper.toastMessage(this, "红包金数量入错误");
						return;
					}
				}
				// Listeners are set again on the shared dialog at each submit. The confirm
				// callback reads the fields when the user confirms, not when submit was pressed.
				redPackagePasswordDialog.setOnConfirmListener(new RedPackagePasswordDialog.onConfirmListener() {
					@Override
					public void onConfirm(String pwd) {
						try {
							if (type == 0) {
								// Cash amounts are sent multiplied by 100, so "12.5" becomes
								// 1250.0; points are sent as the raw text.
								mJSONObject.put("amount", Double.parseDouble(mEdMoney.getText().toString()) * 100);
							} else {
								mJSONObject.put("amount", mEdMoney.getText().toString());
							}

							mJSONObject.put("type", type);
							mJSONObject.put("number", mEdNumber.getText().toString());
							mJSONObject.put("annotation", type == 0 ? "现金红包" : "积分红包");
							mJSONObject.put("pwd", pwd);
							mJSONObject.put("chatGroupId", chatGroupId);
						} catch (JSONException e) {
							// If a put throws, the error is only printed, and the body is still
							// sent with whichever keys were set.
							e.printStackTrace();
						}
						mSendChatGroupRedPackageRequest.setBody(mJSONObject.toString());
						mSendChatGroupRedPackageRequest.executePut(true, true);
					}
				});
				redPackagePasswordDialog.setOnForgetPasswordListener(new RedPackagePasswordDialog.onForgetPasswordListener() {
					@Override
					public void onClick() {
						// Choosing forgot-password only closes the dialog.
						redPackagePasswordDialog.dismiss();
					}
				});
				redPackagePasswordDialog.show();
				break;
			// Switching relabels the screen for points (type 2) or cash (type 0). type changes
			// before both fields are cleared, so the watchers fired by clearing already see the
			// new kind. They then disable submit and blank the preview.
			case R.id.tv_jifen://切换现金积分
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
				//清空输入框面值数量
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

	/**
	 * Submit is enabled only when isEmpty reports neither field empty. The typed amount is
	 * mirrored into the preview with the unit for the current type; any type other than 0 or 2
	 * leaves the preview unchanged.
	 */
	private void checkBtnSendEnable() {
		boolean enable = !isEmpty(mEdMoney.getText().toString())
				&& !isEmpty(mEdNumber.getText().toString());
		mBtnSubmit.setEnabled(enable);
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
