/*
 * A fragment that sends a red packet to a chat group, of one of four kinds picked with a type
 * radio group: three ticket kinds sent with type 1 and one points kind sent with type 2.
 * onActivityCreated reads the group id from the arguments, prepares the password dialog and the
 * reusable send request, starts a background check of whether the current user owns the group, and
 * makes the type group show one section at a time. The type listener sets selectIndex and type;
 * onClick reads selectIndex to validate the inputs of that section and to install the dialog's
 * confirm callback, which builds a JSON body and sends it as a PUT. onSuccess reads type to fill
 * the result Intent and pick the result code, then finishes the activity, or shows the server's
 * error inside the still open dialog.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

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
import com.eltetia.utils.Settings;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.ToastHelper;
import com.eltetia.widget.dialog.RedPackagePasswordDialog;
import com.eltetia.widget.titlebar.NavigationView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Responses to the send request arrive in onSuccess because the fragment registers itself as the
 * request's response listener.
 */
public class TicketFragment extends STBaseFragment {

    @Bind(R.id.navigation_view)
    NavigationView mNavigationView;

    @Bind(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Controls of the dinggou section; the checked button of the group below sets the sum, the two
     * inputs give number and validDays.
     */
    @Bind(R.id.dinggou_radio_20)
    RadioButton mDinggouRadio20;
    @Bind(R.id.dinggou_radio_300)
    RadioButton mDinggouRadio300;
    @Bind(R.id.dinggou_radio_1000)
    RadioButton mDinggouRadio1000;
    @Bind(R.id.dinggou_radioGroup)
    RadioGroup mDinggouRadioGroup;
    @Bind(R.id.dinggou_ed_number)
    EditText mDinggouEdNumber;
    @Bind(R.id.dinggou_ed_youxiaoqi)
    EditText mDinggouEdYouxiaoqi;

    /**
     * Controls of the zhekou section: the guige group picks the sum and zhekou_radioGroup picks
     * the discount.
     */
    @Bind(R.id.zhekou_radio_all)
    RadioButton mZhekouRadioAll;
    @Bind(R.id.zhekou_radio_20)
    RadioButton mZhekouRadio20;
    @Bind(R.id.zhekou_radio_300)
    RadioButton mZhekouRadio300;
    @Bind(R.id.zhekou_radio_1000)
    RadioButton mZhekouRadio1000;
    @Bind(R.id.zhekou_radioGroup_guige)
    RadioGroup mZhekouRadioGroupGuige;
    @Bind(R.id.zhekou_radio_7)
    RadioButton mZhekouRadio7;
    @Bind(R.id.zhekou_radio_8)
    RadioButton mZhekouRadio8;
    @Bind(R.id.zhekou_radio_9)
    RadioButton mZhekouRadio9;
    @Bind(R.id.zhekou_radioGroup)
    RadioGroup mZhekouRadioGroup;
    @Bind(R.id.zhekou_ed_number)
    EditText mZhekouEdNumber;
    @Bind(R.id.zhekou_ed_youxiaoqi)
    EditText mZhekouEdYouxiaoqi;

    /**
     * Inputs of the tihuo section; its sum buttons follow further down in two groups.
     */
    @Bind(R.id.tihuo_ed_number)
    EditText mTihuoEdNumber;
    @Bind(R.id.tihuo_ed_youxiaoqi)
    EditText mTihuoEdYouxiaoqi;
    @Bind(R.id.AppWidget)
    LinearLayout mAppWidget;

    /**
     * The type group and its four buttons; the checked button decides selectIndex and type.
     */
    @Bind(R.id.rb_dinggou)
    RadioButton mRbDinggou;
    @Bind(R.id.rb_dazhe)
    RadioButton mRbDazhe;
    @Bind(R.id.rb_tihuo)
    RadioButton mRbTihuo;
    @Bind(R.id.rb_jifen)
    RadioButton mRbJifen;
    @Bind(R.id.radioGroup_type)
    RadioGroup mRadioGroupType;
    /**
     * The four section layouts that the type listener shows one at a time.
     */
    @Bind(R.id.layout_type)
    LinearLayout mLayoutType;
    @Bind(R.id.layout_zhouqi)
    LinearLayout mLayoutZhouqi;
    @Bind(R.id.layout_dinggouquan)
    LinearLayout mLayoutDinggouquan;
    @Bind(R.id.layout_dazhequan)
    LinearLayout mLayoutDazhequan;
    @Bind(R.id.layout_tihuoquan)
    LinearLayout mLayoutTihuoquan;

    @Bind(R.id.tihuo_radio_10)
    RadioButton mTihuoRadio10;
    @Bind(R.id.tihuo_radio_20)
    RadioButton mTihuoRadio20;
    @Bind(R.id.tihuo_radio_30)
    RadioButton mTihuoRadio30;
    @Bind(R.id.tihuo_radio_50)
    RadioButton mTihuoRadio50;
    @Bind(R.id.tihuo_radioGroup1)
    RadioGroup mTihuoRadioGroup1;
    @Bind(R.id.tihuo_radio_100)
    RadioButton mTihuoRadio100;
    @Bind(R.id.tihuo_radio_300)
    RadioButton mTihuoRadio300;
    @Bind(R.id.tihuo_radio_400)
    RadioButton mTihuoRadio400;
    @Bind(R.id.tihuo_radio_500)
    RadioButton mTihuoRadio500;
    @Bind(R.id.tihuo_radioGroup2)
    RadioGroup mTihuoRadioGroup2;

    /**
     * Inputs of the jifen section: the total becomes "amount" and the number becomes "number" in
     * the body.
     */
    @Bind(R.id.jifen_ed_total)
    EditText mJifenEdTotal;
    @Bind(R.id.jifen_ed_number)
    EditText mJifenEdNumber;
    @Bind(R.id.layout_jifen)
    LinearLayout mLayoutJifen;


    /**
     * Created once in onActivityCreated and reused for every send; each press of submit replaces
     * its confirm and forget-password callbacks.
     */
    RedPackagePasswordDialog redPackagePasswordDialog;

    /**
     * Tags the send request so onSuccess can tell its response apart; it works as a case label
     * because a final int with a literal initializer is a constant variable.
     */
    public final int SEND_REDPACKAGE = 1;
    /**
     * Read from the fragment arguments and written into every request body.
     */
    String chatGroupId;
    /**
     * One request object serves every send; setBody replaces the body just before each executePut.
     */
    SendChatGroupRedPackageRequest mSendChatGroupRedPackageRequest = new SendChatGroupRedPackageRequest();
    /**
     * Body shared by all four branches; each confirm starts it afresh, puts its keys into it and
     * sends its toString().
     */
    JSONObject mJSONObject = new JSONObject();
    /**
     * 1 for the three ticket kinds and 2 for jifen; onSuccess puts it in the result bundle and
     * uses it to choose the result code.
     */
    int type = 1;
    /**
     * 0 to 3 for rb_dinggou, rb_dazhe, rb_tihuo and rb_jifen; it starts at 0, so until the type
     * group reports a change, submit takes the dinggou branch.
     */
    int selectIndex = 0;
    /**
     * Set to true only by the background owner check; if the check throws, or the owner is someone
     * else, or submit is pressed before the check finishes, it is false and the dinggou and tihuo
     * branches refuse to send.
     */
    boolean isAdmin = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View cv = inflater.inflate(R.layout.activity_sendticket_redpackage, container, false);
        // Binding before returning makes the view fields ready for onActivityCreated, which runs
        // after this method.
        ButterKnife.bind(this, cv);
        return cv;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout's own title bar is hidden in this fragment.
        mNavigationView.setVisibility(View.GONE);
        // The fragment needs arguments holding "chatGroupId"; without a Bundle here getArguments()
        // returns null and this line throws.
        chatGroupId = getArguments().getString("chatGroupId");
        // The dialog is built only after the activity exists, since it needs the activity context.
        redPackagePasswordDialog = new RedPackagePasswordDialog(getActivityContext());
        // Passing the fragment makes this class's onSuccess the receiver of the request's
        // responses.
        mSendChatGroupRedPackageRequest.setOnResponseListener(this);
        // Sets the tag that onSuccess checks with response.getRequestType().
        mSendChatGroupRedPackageRequest.setRequestType(SEND_REDPACKAGE);

        //判断当前是不是群主
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(chatGroupId);
                    // Compares the group owner's id with the logged-in user's id from Settings; a
                    // HyphenateException is only printed and leaves isAdmin false.
                    if (group.getOwner().equals(Settings.getUserInfoData().getId())) {
                        isAdmin = true;
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        // Each case below sets selectIndex and type and makes exactly one of the four section
        // layouts visible, hiding the other three.
        mRadioGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id outside the four cases changes nothing, so the previous section and index
                // stay in effect.
                switch (checkedId) {
                    case R.id.rb_dinggou:
                        selectIndex = 0;
                        type = 1;
                        mLayoutDinggouquan.setVisibility(View.VISIBLE);
                        mLayoutDazhequan.setVisibility(View.GONE);
                        mLayoutTihuoquan.setVisibility(View.GONE);
                        mLayoutJifen.setVisibility(View.GONE);
                        break;
                    case R.id.rb_dazhe:
                        selectIndex = 1;
                        type = 1;
                        mLayoutDinggouquan.setVisibility(View.GONE);
                        mLayoutDazhequan.setVisibility(View.VISIBLE);
                        mLayoutTihuoquan.setVisibility(View.GONE);
                        mLayoutJifen.setVisibility(View.GONE);
                        break;
                    case R.id.rb_tihuo:
                        selectIndex = 2;
                        type = 1;
                        mLayoutDinggouquan.setVisibility(View.GONE);
                        mLayoutDazhequan.setVisibility(View.GONE);
                        mLayoutTihuoquan.setVisibility(View.VISIBLE);
                        mLayoutJifen.setVisibility(View.GONE);
                        break;
                    // Only the jifen case switches type to 2; the other three set it back to 1, so
                    // switching away from jifen restores the ticket result code.
                    case R.id.rb_jifen:
                        selectIndex = 3;
                        type = 2;
                        mLayoutDinggouquan.setVisibility(View.GONE);
                        mLayoutDazhequan.setVisibility(View.GONE);
                        mLayoutTihuoquan.setVisibility(View.GONE);
                        mLayoutJifen.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });


        // The first four tihuo buttons share mTopListener and the last four share mBottomListener.
        mTihuoRadio10.setOnClickListener(mTopListener);
        mTihuoRadio20.setOnClickListener(mTopListener);
        mTihuoRadio30.setOnClickListener(mTopListener);
        mTihuoRadio50.setOnClickListener(mTopListener);
        mTihuoRadio100.setOnClickListener(mBottomListener);
        mTihuoRadio300.setOnClickListener(mBottomListener);
        mTihuoRadio400.setOnClickListener(mBottomListener);
        mTihuoRadio500.setOnClickListener(mBottomListener);
    }


    /**
     * 顶部选项被点击
     */
    View.OnClickListener mTopListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * 底部选项被点击
     */
    View.OnClickListener mBottomListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };


    /**
     * The base class sees the response first; then only responses tagged SEND_REDPACKAGE are
     * handled here and any other tag is ignored.
     */
    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        switch (response.getRequestType()) {
            case SEND_REDPACKAGE:
                // Status 200 means the packet was created; any other status leaves the activity
                // open and explains the failure in the dialog.
                if (response.getStatus() == 200) {
                    ToastHelper.toastMessage(getActivity(), "发送红包成功");
                    redPackagePasswordDialog.dismiss();
                    // The response data is cast to ChatGroupRedPackageInfo, and its nested code
                    // becomes "redpackageId" in the result.
                    ChatGroupRedPackageInfo chatGroupRedPackageInfo = (ChatGroupRedPackageInfo) response.getData();
                    Bundle bundle = new Bundle();
                    bundle.putString("redPacketGreeting", "红包建仓，盈利赚翻");
                    bundle.putString("redpackageId", chatGroupRedPackageInfo.getData().getCode());
                    // type tells the caller which kind was sent, e.g. 2 after a jifen send and 1
                    // after any ticket kind.
                    bundle.putInt("redPackageType", type);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    // The result code also encodes the kind: Activity.RESULT_OK for type 2 and 20
                    // for type 1.
                    if (type == 2) {
                        getActivity().setResult(Activity.RESULT_OK, intent);
                    } else {
                        getActivity().setResult(20, intent);
                    }
                    // setResult is called before finish so the caller receives the Intent when the
                    // activity closes.
                    getActivity().finish();
                } else {
                    // Known desc codes are turned into fixed messages; any other desc is shown as
                    // it came. The dialog is not dismissed here, so the user can enter the
                    // password again.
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
            default:
                break;
        }
    }

    /**
     * Bound by ButterKnife to btn_submit; only that id is handled and any other view id does
     * nothing.
     */
    @OnClick({R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The branch follows selectIndex: 0 and 2 first require isAdmin, 1 and 3 do not.
                if (selectIndex == 0) {//定购券
                    if (!isAdmin) {
                        ToastHelper.toastMessage(getActivityContext(), "群主才能发送定购券红包");
                    } else {
                        // Only emptiness is checked; the text is sent as a string, so number and
                        // day values are not parsed or range-checked here.
                        if (StringUtils.isEmpty(mDinggouEdNumber.getText().toString())) {
                            ToastHelper.toastMessage(getActivity(), "请输入红包数量");
                        } else if (StringUtils.isEmpty(mDinggouEdYouxiaoqi.getText().toString())) {
                            ToastHelper.toastMessage(getActivity(), "请输入有效期天数");
                        } else {
                            // The confirm callback is installed fresh on every press, replacing
                            // the one from an earlier press, and it reads the fields when the
                            // password is confirmed, not when submit was pressed.
                            redPackagePasswordDialog.setOnConfirmListener(new RedPackagePasswordDialog.onConfirmListener() {
                                @Override
                                public void onConfirm(String password) {
                                    // A new object per confirm keeps keys from an earlier send,
                                    // such as "discount" from the zhekou branch, out of this body.
                                    mJSONObject = new JSONObject();
                                    try {
                                        mJSONObject.put("pwd", password);
                                        mJSONObject.put("chatGroupId", chatGroupId);
                                        mJSONObject.put("number", mDinggouEdNumber.getText().toString());
                                        mJSONObject.put("type", "1");
                                        mJSONObject.put("ticketType", "0");
                                        mJSONObject.put("validDays", mDinggouEdYouxiaoqi.getText().toString());
                                        // If none of the three buttons is checked, no case matches
                                        // and the body goes out without a "sum" key.
                                        switch (mDinggouRadioGroup.getCheckedRadioButtonId()) {
                                            case R.id.dinggou_radio_20:
                                                mJSONObject.put("sum", "20");
                                                break;
                                            case R.id.dinggou_radio_300:
                                                mJSONObject.put("sum", "300");
                                                break;
                                            case R.id.dinggou_radio_1000:
                                                mJSONObject.put("sum", "1000");
                                                break;
                                        }
                                        mJSONObject.put("annotation", "红包建仓，盈利赚翻");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    mSendChatGroupRedPackageRequest.setBody(mJSONObject.toString());
                                    // The body must be set before executePut, because the same
                                    // request object carries the previous send's body until then.
                                    mSendChatGroupRedPackageRequest.executePut(true, true);
                                }
                            });
                            // Choosing "forget password" only closes the dialog; no request is
                            // sent.
                            redPackagePasswordDialog.setOnForgetPasswordListener(new RedPackagePasswordDialog.onForgetPasswordListener() {
                                @Override
                                public void onClick() {
                                    redPackagePasswordDialog.dismiss();
                                }
                            });
                            // Nothing is sent until the user confirms a password in the dialog.
                            redPackagePasswordDialog.show();
                        }
                    }
                } else if (selectIndex == 1) {// 打折券
                    // Unlike dinggou and tihuo, this branch sends without checking isAdmin.
                    if (StringUtils.isEmpty(mZhekouEdNumber.getText().toString())) {
                        ToastHelper.toastMessage(getActivity(), "请输入红包数量");
                    } else if (StringUtils.isEmpty(mZhekouEdYouxiaoqi.getText().toString())) {
                        ToastHelper.toastMessage(getActivity(), "请输入有效期天数");
                    } else {
                        redPackagePasswordDialog.setOnConfirmListener(new RedPackagePasswordDialog.onConfirmListener() {
                            @Override
                            public void onConfirm(String password) {
                                mJSONObject = new JSONObject();
                                try {
                                    mJSONObject.put("pwd", password);
                                    mJSONObject.put("chatGroupId", chatGroupId);
                                    mJSONObject.put("number", mZhekouEdNumber.getText().toString());
                                    mJSONObject.put("type", "1");
                                    mJSONObject.put("ticketType", "1");
                                    mJSONObject.put("validDays", mZhekouEdYouxiaoqi.getText().toString());
                                    // The guige group sets the sum; the zhekou_radio_all button
                                    // sends "0" in place of an amount.
                                    switch (mZhekouRadioGroupGuige.getCheckedRadioButtonId()) {
                                        case R.id.zhekou_radio_all:
                                            mJSONObject.put("sum", "0");
                                            break;
                                        case R.id.zhekou_radio_20:
                                            mJSONObject.put("sum", "20");
                                            break;
                                        case R.id.zhekou_radio_300:
                                            mJSONObject.put("sum", "300");
                                            break;
                                        case R.id.zhekou_radio_1000:
                                            mJSONObject.put("sum", "1000");
                                            break;
                                    }
                                    // The second group sets "discount" to "7", "8" or "9"; with no
                                    // button checked the key is left out.
                                    switch (mZhekouRadioGroup.getCheckedRadioButtonId()) {
                                        case R.id.zhekou_radio_7:
                                            mJSONObject.put("discount", "7");
                                            break;
                                        case R.id.zhekou_radio_8:
                                            mJSONObject.put("discount", "8");
                                            break;
                                        case R.id.zhekou_radio_9:
                                            mJSONObject.put("discount", "9");
                                            break;
                                    }
                                    mJSONObject.put("annotation", "券红包");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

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
                } else if (selectIndex == 2) {// 提货券
                    // Same owner check as the dinggou branch, with its own message.
                    if (!isAdmin) {
                        ToastHelper.toastMessage(getActivityContext(), "群主才能发送提货券红包");
                    } else {
                        if (StringUtils.isEmpty(mTihuoEdNumber.getText().toString())) {
                            ToastHelper.toastMessage(getActivity(), "请输入红包数量");
                        } else if (StringUtils.isEmpty(mTihuoEdYouxiaoqi.getText().toString())) {
                            ToastHelper.toastMessage(getActivity(), "请输入有效期天数");
                        } else {
                            redPackagePasswordDialog.setOnConfirmListener(new RedPackagePasswordDialog.onConfirmListener() {
                                @Override
                                public void onConfirm(String password) {
                                    mJSONObject = new JSONObject();
                                    try {
                                        mJSONObject.put("pwd", password);
                                        mJSONObject.put("chatGroupId", chatGroupId);
                                        mJSONObject.put("number", mTihuoEdNumber.getText().toString());
                                        mJSONObject.put("type", "1");
                                        mJSONObject.put("ticketType", "2");
                                        mJSONObject.put("validDays", mTihuoEdYouxiaoqi.getText().toString());
                                        // The sum comes from tihuo_radioGroup1 first, from one of
                                        // 10, 20, 30 or 50.
                                        switch (mTihuoRadioGroup1.getCheckedRadioButtonId()) {
                                            case R.id.tihuo_radio_10:
                                                mJSONObject.put("sum", "10");
                                                break;
                                            case R.id.tihuo_radio_20:
                                                mJSONObject.put("sum", "20");
                                                break;
                                            case R.id.tihuo_radio_30:
                                                mJSONObject.put("sum", "30");
                                                break;
                                            case R.id.tihuo_radio_50:
                                                mJSONObject.put("sum", "50");
                                                break;
                                        }
                                        // Both groups write the same "sum" key, so when each has a
                                        // checked button this group's value replaces the first;
                                        // e.g. 20 above and 300 here send "300".
                                        switch (mTihuoRadioGroup2.getCheckedRadioButtonId()) {
                                            case R.id.tihuo_radio_100:
                                                mJSONObject.put("sum", "100");
                                                break;
                                            case R.id.tihuo_radio_300:
                                                mJSONObject.put("sum", "300");
                                                break;
                                            case R.id.tihuo_radio_400:
                                                mJSONObject.put("sum", "400");
                                                break;
                                            case R.id.tihuo_radio_500:
                                                mJSONObject.put("sum", "500");
                                                break;
                                        }
                                        // Only the tihuo body carries "productCategoryId", fixed
                                        // at "0".
                                        mJSONObject.put("productCategoryId", "0");
                                        mJSONObject.put("annotation", "券红包");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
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
                    }
                } else {
                    // The jifen branch checks the total first, then the packet number, and sends
                    // without an owner check.
                    if (StringUtils.isEmpty(mJifenEdTotal.getText().toString())) {
                        ToastHelper.toastMessage(getActivity(), "请输入积分数量");
                    } else if (StringUtils.isEmpty(mJifenEdNumber.getText().toString())) {
                        ToastHelper.toastMessage(getActivity(), "请输入红包数量");
                    } else {
                        redPackagePasswordDialog.setOnConfirmListener(new RedPackagePasswordDialog.onConfirmListener() {
                            @Override
                            public void onConfirm(String password) {
                                mJSONObject = new JSONObject();
                                try {
                                    // The jifen body uses "amount" instead of "sum", type "2", and
                                    // no ticketType or validDays.
                                    mJSONObject.put("amount", mJifenEdTotal.getText().toString());
                                    mJSONObject.put("type", "2");
                                    mJSONObject.put("number", mJifenEdNumber.getText().toString());
                                    mJSONObject.put("annotation", "积分红包");
                                    mJSONObject.put("pwd", password);
                                    mJSONObject.put("chatGroupId", chatGroupId);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Sent through the same request and tag as the ticket kinds, so
                                // onSuccess handles all four the same way apart from type.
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

                }
                break;
            default:
                break;
        }
    }

    private void addWatchForInput(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                checkBtnSendEnable();
            }

        });
    }

    private void checkBtnSendEnable() {
    }

    /**
     * The fragment can outlive its view, so the bound view references are dropped here;
     * ButterKnife.unbind clears each field bind set.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
