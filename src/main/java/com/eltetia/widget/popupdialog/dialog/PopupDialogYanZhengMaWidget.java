/*
 * Shows an image challenge for a phone number and, once the user has typed two characters, sends
 * them with the phone number and device id as a register-type request. The result arrives in
 * onSuccess, which reads state and desc from the JSON. It shows an inline error or success
 * message, reloads the image after an error, and calls the right-answer listener one second after
 * success. It calls the user-exists listener when desc maps to that resource string. The image URL
 * is the same each time, so every load first evicts it from Fresco's caches. Done and cancel
 * clicks behave as in the plain confirm dialog.
 */
package com.eltetia.widget.popupdialog.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.eltetia.analytics.UMAnalyticsManager;
import com.eltetia.analytics.UMEventKey;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.manager.DescTransverter;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.regeistandlogin.GetVerificationCodeImgRequest;
import com.eltetia.api.request.regeistandlogin.SendVerifyCodeForRegisterRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.loginandregeist.CheckValidCodeRequest;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.ToastHelper;
import com.eltetia.utils.UIHelper;
import com.eltetia.widget.popupdialog.BaseDoubleEventPopup;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupDialogYanZhengMaWidget extends BaseDoubleEventPopup implements View.OnClickListener, OnResponseListener {
    /**
     * Set on the request and read back through response.getRequestType() in onSuccess; it is the
     * only type onSuccess handles.
     */
    private static final int                REQUEST_TYPE_REGISTER             = 1;
    private static final int                REQUEST_TYPE_CHECK_VALID_CODE     = 4;
    /**
     * Built once, and its URL is reused for every image load, so clearing the cache before each
     * load is what makes a new image appear.
     */
    private              GetVerificationCodeImgRequest mGetVerificationCodeImgRequest = new GetVerificationCodeImgRequest();
    private              SendVerifyCodeForRegisterRequest mSendVerifyCodeForRegisterRequest = new SendVerifyCodeForRegisterRequest();
    private              CheckValidCodeRequest mCheckValidCodeRequest          = new CheckValidCodeRequest();
    String             phoneNum; //注册使用
    SimpleDraweeView mSdvCalculate;
    TextView         tv_message;
    EditText         et_pic_result;
    ImageView        iv_refresh;
    private View                            vLine;
    public PopupDialogYanZhengMaWidget(Activity context, String phoneNum) {
        super(context);
        this.phoneNum = phoneNum;
        //绑定控件
        mSdvCalculate = (SimpleDraweeView) getView().findViewById(R.id.sdv_calculate);
        tv_message    = (TextView) getView().findViewById(R.id.tv_message);
        et_pic_result = (EditText) getView().findViewById(R.id.et_pic_result);
        iv_refresh    = (ImageView) getView().findViewById(R.id.iv_refresh);
        vLine = getView().findViewById(R.id.v_line);
        tvTitle.setText("确定退定？");
        tvTitle.setVisibility(View.GONE);

        //为控件设置事件
        mGetVerificationCodeImgRequest.setDeviceId(HttpPathManager.mDeviceId);
        //图片地址每次都相同，所以需要手动清空缓存才能刷新图片
        clearImageCache(mGetVerificationCodeImgRequest.getRequestUrl());
        mSdvCalculate.setImageURI(Uri.parse(mGetVerificationCodeImgRequest.getRequestUrl()));

        // Logs an analytics event each time the dialog is constructed.
        UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E11);

        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearImageCache(mGetVerificationCodeImgRequest.getRequestUrl());
                mSdvCalculate.setImageURI(Uri.parse(mGetVerificationCodeImgRequest.getRequestUrl()));//刷新图片之前必须清空图片缓存
            }
        });


        addWatchForInput(et_pic_result);
        et_pic_result.setFocusableInTouchMode(true);
        et_pic_result.requestFocus();
        // Asks for the soft keyboard 500 ms after construction, giving the popup time to show and
        // the focused field time to be ready.
        et_pic_result.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et_pic_result.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_pic_result, 0);
            }
        }, 500);
    }

    private void addWatchForInput(EditText editText) {
        //判断验证码位数，输入2位后开始网络请求
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires only when the length becomes exactly 2. For example, "ab" sends, "abc"
                // does not, and deleting back to "ab" sends again, so the same request can go out
                // more than once.
                if (s.toString().length() == 2) {
                    sendVerificationCode();
                }
            }
        });
    }

    private void sendVerificationCode() {
        mSendVerifyCodeForRegisterRequest.setOnResponseListener(this);//要给每个request设置回调，否则无法收到
        // The same request object is refilled on each send, so a resend carries the current text
        // and the current device id.
        mSendVerifyCodeForRegisterRequest.setPhoneNum(phoneNum);
        mSendVerifyCodeForRegisterRequest.setResultCode(et_pic_result.getText().toString());
        mSendVerifyCodeForRegisterRequest.setToken(HttpPathManager.mDeviceId);
        mSendVerifyCodeForRegisterRequest.setRequestType(REQUEST_TYPE_REGISTER);
        mSendVerifyCodeForRegisterRequest.execute();
    }

    /**
     * Evicts the URL from the memory cache and the disk cache, then from both together through
     * evictFromCache, so the next setImageURI has to fetch the image again.
     */
    private  void clearImageCache(String url){
        Uri imgurl = Uri.parse(url);
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.evictFromMemoryCache(imgurl);
        imagePipeline.evictFromDiskCache(imgurl);
        imagePipeline.evictFromCache(imgurl);
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_dialog_yanzhengma_view, null);
    }

    @Override
    public void onClick(View view) {
        // Same routing as the plain confirm dialog: listeners get null, and the dialog always
        // dismisses after the switch.
        switch (view.getId()) {
            case R.id.btn_done:
                if (eventListener != null) {
                    eventListener.onEventClick(null);
                }
                break;
            case R.id.btn_cancel:
                if (doubleEventListener != null) {
                    doubleEventListener.onDoubleEventClick(null);
                }
                break;
        }
        dismiss();
    }

    @Override
    public void findTitleByID() {
        tvTitle = (TextView) getView().findViewById(R.id.tv_title);
    }

    @Override
    public void findMessageByID() {
        tvMessage = (TextView) getView().findViewById(R.id.tv_message);
    }

    @Override
    public void findDoubleEventByID() {
        btnDoubleEvent = (Button) getView().findViewById(R.id.btn_cancel);
        btnDoubleEvent.setOnClickListener(this);
    }

    @Override
    public void findEventByID() {
        btnEvent = (Button) getView().findViewById(R.id.btn_done);
        btnEvent.setOnClickListener(this);
    }

    @Override
    public Animation loadAnim() {
        return getScaleAnimation();
    }

    @Override
    public View getStartAnimViewGroup() {
        return getView().findViewById(R.id.popup_parent_layout);
    }

    /**
     * Only hides: false leaves the button and divider as they are.
     */
    public void setHiddenCancel(boolean hiddenCancel) {
        if (hiddenCancel) {
            btnDoubleEvent.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
    }

    public void setTitleCancel(boolean hidenMessage) {
        if (hidenMessage) {
            tvTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Forces the title visible; a later showPopupWindow call still hides it if its text is empty.
     */
    public void showTitle(){
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void showPopupWindow() {
        super.showPopupWindow();
        if (tvTitle != null && StringUtils.isEmpty(tvTitle.getText().toString()))
            tvTitle.setVisibility(View.GONE);
    }


    //回调函数start
    @Override
    public void onStart(BaseResponse response) {

    }

    UserExistListener mUserExistListener;//用户已存在时的回调
    UserRightListener mUserRightListener;//用户输入验证码正确时的回调
    @Override
    public void onFailure(BaseResponse response) {
    }
    @Override
    public void onSuccess(BaseResponse response) {
        String responseJson = response.getResponseJson();
        int requestType = response.getRequestType();
        String desc = "";
        String state = "";
        // If the response is not valid JSON, desc and state stay empty, and the state check below
        // treats that as a failure.
        try {
            JSONObject jsonObject = new JSONObject(responseJson);
            desc = jsonObject.optString("desc");
            state = jsonObject.optString("state");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        switch (requestType) {
            case REQUEST_TYPE_REGISTER:
                //先判断state码
                String toastText = DescTransverter.transformDescFromRegisterRequest(getContext(), desc);
                // Any state other than the exact string "200" counts as a wrong answer: a red
                // message with an error icon, hidden again after 3 s, plus a fresh image.
                if (!state.equals("200")) {
                    tv_message.setText("验证码错误");
                    tv_message.setVisibility(View.VISIBLE);
                    tv_message.setTextColor(getResourcesColor(R.color.zfeg_rise_color));
                    Drawable dra = getContext().getResources().getDrawable(R.drawable.me_login_icon_error);
                    // setCompoundDrawables draws the drawable with its own bounds, so the bounds
                    // must be set to the icon's intrinsic size or the icon has no area.
                    dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                    tv_message.setCompoundDrawablePadding(UIHelper.dipToPx(getContext(), 5));
                    tv_message.setCompoundDrawables(null, null, dra, null);
                    tv_message.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tv_message.setVisibility(View.GONE);
                        }
                    }, 3000);
                    // Loads a new image after a wrong answer, so the next attempt is against a new
                    // challenge.
                    clearImageCache(mGetVerificationCodeImgRequest.getRequestUrl());
                    mSdvCalculate.setImageURI(Uri.parse(mGetVerificationCodeImgRequest.getRequestUrl()));
                }else{
                    tv_message.setVisibility(View.VISIBLE);
                    tv_message.setText("验证成功");
                    tv_message.setTextColor(getResourcesColor(R.color.zfeg_drop_color ));
                    Drawable dra = getContext().getResources().getDrawable(R.drawable.me_login_icon_right);
                    dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                    tv_message.setCompoundDrawablePadding(UIHelper.dipToPx(getContext(), 5));
                    tv_message.setCompoundDrawables(null, null, dra, null);
                    // The success listener runs 1 s later, so the success message is visible
                    // before the caller reacts.
                    tv_message.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mUserRightListener.onRight();
                        }
                    }, 1000);
                }
                // Detects an existing user by comparing the mapped text with a string resource.
                // Any other text except the image-error text is shown as a toast, whatever the
                // state was.
                if (toastText.equals(getResourcesStr(R.string.user_already_exist))) {
                    mUserExistListener.onExist();
                } else if(!toastText.equalsIgnoreCase("图形验证码错误")){
                            ToastHelper.toastMessage(getContext(), toastText);//“图形验证码错误”不弹出提示
                        }
                break;
            default:
                break;
        }
    }

    public void setUserExistListener(UserExistListener userExistListener) {
        mUserExistListener = userExistListener;
    }

    public void setUserRightListener(UserRightListener userExistListener) {
        mUserRightListener = userExistListener;
    }

    /**
     * Called from onSuccess when the mapped response text says the user already exists.
     */
    public interface UserExistListener {
        void onExist();
    }

    /**
     * Called one second after a response whose state is "200".
     */
    public interface UserRightListener {
        void onRight();
    }
}
