/*
 * Shows a recharge notice popup with the account's usable balance, an expandable help text, a chat
 * entry and a recharge button. The constructor binds views, wires click handlers and sends two
 * requests at once. This instance is their response listener, and onSuccess switches on the
 * request type to fill in the balance and the help text. Tapping recharge sends a third request.
 * Its answer either opens the recharge web page and dismisses the popup, or shows a separate
 * one-button dialog. Expanding help animates view_bottom down to zero height, and tapping tv_type
 * restores the height saved in bottomLayoutHeight.
 */
package com.eltetia.widget.popupdialog.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetia.analytics.UMAnalyticsManager;
import com.eltetia.analytics.UMEventKey;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.data.trade.AccountInfo;
import com.eltetia.api.data.trade.RechargeWithdrawInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.home.GetContentByCodeRequest;
import com.eltetia.api.request.trade.IsRechargeTimeRequest;
import com.eltetia.api.request.trade.TradeAccountRequest;
import com.eltetia.kim.R;
import com.eltetia.utils.Settings;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.popupdialog.BaseDoubleEventPopup;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupRechargeNoticeWidget extends BaseDoubleEventPopup implements OnClickListener, OnResponseListener {
    /**
     * Tags set on each outgoing request and read back through response.getRequestType() in
     * onSuccess; the three values differ, so each response reaches its own case.
     */
    public static final int REQUEST_TYPE_TRADE_ACCOUNT = 4;
    public static final int REQUEST_TYPE_RECHARGE = 32;
    public static final int REQUEST_GET_CONTENT = 8;
    /**
     * Field initializers run after super(context) returns and before the constructor body, so
     * getView() is queried at that point; only setHiddenCancel uses this view.
     */
    private View vLine = getView().findViewById(R.id.v_line);// 见线
    private LinearLayout layout_recharge_finish; //已充值
    private LinearLayout layout_recharge; //充值
    private RelativeLayout layout_kefu;
    private ImageView btn_close;
    View view_bottom;
    /**
     * Height of view_bottom as given in its inflated layout params. It is captured once in the
     * constructor so the tv_type handler can restore it after the expand animation has set it to
     * 0.
     */
    private int bottomLayoutHeight;
    private RelativeLayout layout_wenti;
    private TextView tv_yue;
    private TextView tv_type;
    private TextView webview_wenti;
    private LinearLayout scroll_view_wenti;

    public PopupRechargeNoticeWidget(final Activity context) {
        super(context);
        layout_recharge_finish = (LinearLayout) getView().findViewById(R.id.layout_recharge_finish);
        layout_recharge = (LinearLayout) getView().findViewById(R.id.layout_recharge);
        layout_kefu = (RelativeLayout) getView().findViewById(R.id.layout_kefu);
        btn_close = (ImageView) getView().findViewById(R.id.btn_close);
        view_bottom = getView().findViewById(R.id.view_bottom);
        bottomLayoutHeight = view_bottom.getLayoutParams().height;
        layout_wenti = (RelativeLayout) getView().findViewById(R.id.layout_wenti);
        tv_yue = (TextView) getView().findViewById(R.id.tv_yue);
        tv_type = (TextView) getView().findViewById(R.id.tv_type);
        webview_wenti = (TextView) getView().findViewById(R.id.webview_wenti);
        scroll_view_wenti = (LinearLayout) getView().findViewById(R.id.scroll_view_wenti);
        layout_kefu.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                UISkipUtils.startChat(context);
            }
        });
        layout_wenti.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Starts from the current laid-out height rather than bottomLayoutHeight, so a
                // second tap while already collapsed animates from 0 to 0.
                int origHeight = view_bottom.getHeight();
                ValueAnimator animator = ValueAnimator.ofInt(origHeight, 0);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        // Each frame writes the animated int into the layout params and reassigns
                        // them, which re-lays out the view at that height; from a height of 300,
                        // for example, it steps down to 0.
                        int value = (int) valueAnimator.getAnimatedValue();
                        ViewGroup.LayoutParams layoutParams = view_bottom.getLayoutParams();
                        layoutParams.height = value;
                        view_bottom.setLayoutParams(layoutParams);
                    }

                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }
                });
                animator.start();
                // The question panel becomes visible as soon as the collapse starts, not after it
                // finishes.
                scroll_view_wenti.setVisibility(View.VISIBLE);
            }
        });
        layout_recharge_finish.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout_recharge.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                checkRecharge();
            }
        });
        btn_close.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Hides the question panel and makes view_bottom visible again. The layout height is put
        // back to its inflated value.
        tv_type.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                scroll_view_wenti.setVisibility(View.GONE);
                ViewGroup.LayoutParams bottomParams = view_bottom.getLayoutParams();
                bottomParams.height = bottomLayoutHeight;
                view_bottom.setLayoutParams(bottomParams);
                view_bottom.setVisibility(View.VISIBLE);
            }
        });
        // Both requests start as soon as the popup is constructed, before it is shown; their
        // results arrive in onSuccess, tagged with the request types set here.
        TradeAccountRequest mTradeAccountRequest = new TradeAccountRequest();
        mTradeAccountRequest.setOnResponseListener(this);
        mTradeAccountRequest.setRequestType(REQUEST_TYPE_TRADE_ACCOUNT);
        mTradeAccountRequest.execute();
        com.eltetia.api.request.home.GetContentByCodeRequest mGetContentByIdRequest = new GetContentByCodeRequest();
        mGetContentByIdRequest.setOnResponseListener(this);
        // The code chooses which server content is fetched; onSuccess renders its body field as
        // HTML into webview_wenti.
        mGetContentByIdRequest.setPubCode("chargequestion");
        mGetContentByIdRequest.setRequestType(REQUEST_GET_CONTENT);
        mGetContentByIdRequest.execute(false);
    }

    /**
     * Asks the server whether recharging is allowed now; nothing is opened here, and the decision
     * is made in onSuccess under REQUEST_TYPE_RECHARGE.
     */
    private void checkRecharge() {
        IsRechargeTimeRequest isRechargeTimeRequest = new IsRechargeTimeRequest();
        isRechargeTimeRequest.setRequestType((REQUEST_TYPE_RECHARGE));
        isRechargeTimeRequest.setOnResponseListener(this);
        isRechargeTimeRequest.execute(true);
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_rechargenotice, null);
    }

    @Override
    public void onClick(View v) {
        // Handles the two base dialog buttons registered by findDoubleEventByID and findEventByID:
        // each notifies its listener if one is set and then dismisses; other ids are ignored.
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (null != doubleEventListener) {
                    doubleEventListener.onDoubleEventClick(null);
                }
                dismiss();
                break;
            case R.id.btn_done:
                if (null != eventListener) {
                    eventListener.onEventClick(null);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * These override hooks point the base fields tvTitle, tvMessage, btnDoubleEvent and btnEvent
     * at this layout's views, and make this class the click handler for both buttons.
     */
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
     * Only hides: passing false leaves the cancel button and divider as they are and does not show
     * them again.
     */
    public void setHiddenCancel(boolean hiddenCancel) {
        if (hiddenCancel) {
            btnDoubleEvent.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the title view when the flag is true; false leaves it unchanged.
     */
    public void setTitleCancel(boolean hidenMessage) {
        if (hidenMessage) {
            tvTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTitle() {
        tvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // After the base class shows the popup, a title with empty text is hidden so no blank row
        // remains; the null check covers a title view that was never bound.
        if (null != tvTitle && StringUtils.isEmpty(tvTitle.getText().toString())) {
            tvTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {

    }

    @Override
    public void onSuccess(BaseResponse response) {
        switch (response.getRequestType()) {

            case REQUEST_TYPE_TRADE_ACCOUNT:
                // The usable balance string is parsed to a double before formatting, so a null or
                // non-numeric string throws here instead of being displayed.
                AccountInfo mAccountInfo = (AccountInfo) response.getData();
                tv_yue.setText(StringUtils.floattostring(Double.parseDouble(mAccountInfo.getData().getUseableBalance())));
                break;
            case REQUEST_GET_CONTENT:
                // Reads the raw response JSON instead of getData(), takes data.body and renders it
                // as HTML; bad JSON or a missing field is only printed, and the text stays as it
                // was.
                String content = response.getResponseJson();
                org.json.JSONObject mJsonArr = null;
                try {
                    mJsonArr = new org.json.JSONObject(content).getJSONObject("data");
                    webview_wenti.setText(Html.fromHtml(mJsonArr.getString("body")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_TYPE_RECHARGE:
                RechargeWithdrawInfo rechargeWithdrawInfo = (RechargeWithdrawInfo) response.getData();
                // True means recharge is allowed. The handler logs the analytics event, builds the
                // URL by inserting the access token into RECHARGE_URL, opens it in the web
                // activity and closes this popup.
                if (rechargeWithdrawInfo.getData()) {
                    UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E14);
                    String rechargeUrl = String.format(Locale.getDefault(), HttpPathManager.RECHARGE_URL, Settings.getAccesstoken());
                    UISkipUtils.startRechargeWebUrlActivity(context, context.getString(R.string.recharge), rechargeUrl);
                    dismiss();
                } else {
                    // Otherwise a message-only dialog is shown on top, and this popup stays open.
                    showDisallowDialog(context.getString(R.string.dialog_titlerecharge_time), null);
                }
                break;
        }
    }

    /**
     * Builds a dialog with no title, no cancel button and the given text; a null listener is
     * replaced by one that does nothing, so a listener is always set before showing.
     */
    private void showDisallowDialog(String text, BaseEventPopup.onEventClickListener onEventClickListener) {
        PopupDialogWidget popupDialogWidget = new PopupDialogWidget(context);
        popupDialogWidget.setHiddenCancel(true);
        popupDialogWidget.setTitleCancel(true);
        popupDialogWidget.setMessage(text);
        if (null == onEventClickListener) {
            popupDialogWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                @Override
                public void onEventClick(PopupObject obj) {

                }
            });
        } else {
            popupDialogWidget.setOnEventClickListener(onEventClickListener);
        }
        popupDialogWidget.showPopupWindow();
    }

}
