/*
 * Shows one tradable product's specification, unit price, floating profit and late delivery fee,
 * and turns the buy-up and buy-down buttons into entry points for placing an order. setData must
 * run first, because clicks do nothing but show a toast until a product is stored. A click with no
 * access token opens the login screen. Otherwise, when Settings allows it, the click opens a
 * shared trade-password dialog. The password is sent through LoginRequest, and this widget's own
 * OnResponseListener callbacks handle the result by storing the new tokens and flags in Settings.
 */
package com.eltetia.widget.trade;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.data.LoginInfo;
import com.eltetia.api.data.trade.TotalHolderInfo;
import com.eltetia.api.data.trade.TradeStockListInfo;
import com.eltetia.api.request.regeistandlogin.LoginRequest;
import com.eltetia.kim.R;
import com.eltetia.utils.Settings;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.ToastHelper;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.dialog.TradePasswordDialog;

/**
 * 交易委托布局
 */

public class TradeOrderWidget extends LinearLayout implements View.OnClickListener, OnResponseListener {
    private TextView tv_name;
    private TextView tv_danwei;
    private TextView tv_guoye;
    private TextView tv_zd;
    private Button btn_buy;
    private Button btn_sell;
    private RelativeLayout rl_buy_up;


    public TradeOrderWidget(Context context) {
        super(context);
        initNavigation();
    }

    public TradeOrderWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNavigation();
    }

    public TradeOrderWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initNavigation();
    }

    /**
     * Inflates the layout into this view and caches the child views, so it runs from every
     * constructor before any setter can touch those fields.
     */
    private void initNavigation() {
        setBackgroundResource(R.color.ui_bgs);
        LayoutInflater.from(getContext()).inflate(R.layout.widget_traderorder, this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_danwei = (TextView) findViewById(R.id.tv_danwei);
        tv_guoye = (TextView) findViewById(R.id.tv_guoye);
        tv_zd = (TextView) findViewById(R.id.tv_zd);
        btn_buy = (Button) findViewById(R.id.btn_buy);
        btn_sell = (Button) findViewById(R.id.btn_sell);
        rl_buy_up = (RelativeLayout) findViewById(R.id.rl_buy_up);

        btn_sell.setOnClickListener(this);
        btn_buy.setOnClickListener(this);

    }

    /**
     * Picks the buy-up button background from the holding: no amount bought gives the plain up
     * image, an amount below the maximum gives the "have" image, and an amount equal to the
     * maximum gives the full image. For example, a max of 10 with 3 bought shows "have", and 10
     * bought shows full.
     */
    public void setBuyUpData(TotalHolderInfo.HolderTotal.HolderTotalInfo holderTotalInfo) {
        if (holderTotalInfo.getBuyAmount() != 0) {
            if (holderTotalInfo.getMaxBuyAmout() != holderTotalInfo.getBuyAmount()) {
                btn_buy.setBackgroundResource(R.drawable.transaction_btn_up_have);
            } else {
                btn_buy.setBackgroundResource(R.drawable.transaction_btn_full);
            }
        } else {
            btn_buy.setBackgroundResource(R.drawable.transaction_btn_up);

        }
    }

    /**
     * Uses the same three-way choice as setBuyUpData, also keyed on getBuyAmount against
     * getMaxBuyAmout, but applies it to the sell button with the down images.
     */
    public void setBuyDownData(TotalHolderInfo.HolderTotal.HolderTotalInfo holderTotalInfo) {
        if (holderTotalInfo.getBuyAmount() != 0) {
            if (holderTotalInfo.getMaxBuyAmout() != holderTotalInfo.getBuyAmount()) {
                btn_sell.setBackgroundResource(R.drawable.transaction_btn_down_have);
            } else {
                btn_sell.setBackgroundResource(R.drawable.transaction_btn_full);
            }
        } else {
            btn_sell.setBackgroundResource(R.drawable.transaction_btn_down);
        }
    }

    /**
     * Recorded in mJumpPosition when the password dialog is opened, so the widget knows whether
     * buy (1) or sell (2) started it.
     */
    public static final int JUMP_POSITION_FIRST = 1;
    public static final int JUMP_POSITION_SECOND = 2;
    private int mJumpPosition;
    private TradeStockListInfo.TradeStockInfo tradeStockListInfo;

    /**
     * Stores the product for later clicks and fills in the labels.
     */
    public void setData(TradeStockListInfo.TradeStockInfo tradeStockListInfo) {
        this.tradeStockListInfo = tradeStockListInfo;
        tv_name.setText("规格：" + tradeStockListInfo.getSpecifications());
        // The int cast drops the fraction, so a unit price of 12.8 shows as "12元/批".
        tv_danwei.setText((int) tradeStockListInfo.getUnitPrice() + "元/批");
        tv_zd.setText("波动盈亏：" + tradeStockListInfo.getFloatProfit() + "元");
        // Outside trading time, both buttons show the suspended text and stop taking clicks.
        // Inside trading time, their labels and clickability are restored, so calling this again
        // after the session changes brings them back.
        if (!tradeStockListInfo.isDuringTradingTime()) {
            btn_buy.setText(R.string.business_suspended);
            btn_buy.setClickable(false);

            btn_sell.setText(R.string.business_suspended);
            btn_sell.setClickable(false);
        } else {
            btn_buy.setText(R.string.trade_buy_up);
            btn_buy.setClickable(true);

            btn_sell.setText(R.string.trade_buy_down);
            btn_sell.setClickable(true);
        }

        tv_guoye.setText("交割滞纳金：" + tradeStockListInfo.getOvernightFee() + "元");
    }

    @Override
    public void onClick(View v) {
        // An empty access token means the user is not logged in. The cast to Activity requires
        // that this widget was inflated with an Activity context.
        if (StringUtils.isEmpty(Settings.getAccesstoken())) {
            UISkipUtils.startLoginActivity((Activity) getContext());
        } else {
            if (tradeStockListInfo == null) {
                ToastHelper.toastMessage(getContext(), "数据不正确，请稍后");
                return;
            }
            switch (v.getId()) {
                case R.id.btn_buy:
                    // When Settings says the password dialog should not be shown, the click falls
                    // through with no action.
                    if (tradeStockListInfo != null && Settings.isShowTradePassewordDialog()) {
                        mJumpPosition = JUMP_POSITION_FIRST;
                        showTradePassewordDialog();
                    }
                    break;
                case R.id.btn_sell:
                    if (tradeStockListInfo != null && Settings.isShowTradePassewordDialog()) {
                        mJumpPosition = JUMP_POSITION_SECOND;
                        showTradePassewordDialog();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private TradePasswordDialog mTradePasswordDialog;

    /**
     * Creates the dialog and its listeners only on the first call and reuses the same instance
     * afterwards.
     */
    private void showTradePassewordDialog() {
        if (mTradePasswordDialog == null) {
            mTradePasswordDialog = new TradePasswordDialog(getContext());
            mTradePasswordDialog.setOnConfirmListener(new TradePasswordDialog.onConfirmListener() {
                @Override
                public void onConfirm(String pwd) {
                    verifyTradePassword(pwd);
                }
            });
            mTradePasswordDialog.setOnForgetPasswordListener(new TradePasswordDialog.onForgetPasswordListener() {

                @Override
                public void onClick() {
                    mTradePasswordDialog.dismiss();
                    UISkipUtils.startForgotPasswordActivity((Activity) getContext());
                }
            });
        }
        mTradePasswordDialog.show();
    }

    /**
     * Checks the trade password by performing a full login with the stored login name. The
     * response arrives in onFailure or onSuccess below, because this widget is the listener.
     */
    private void verifyTradePassword(String pwd) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setOnResponseListener(this);
        loginRequest.setLoginName(Settings.getLoginName());
        loginRequest.setPassword(pwd);
        loginRequest.executePost(false);
    }

    @Override
    public void onStart(BaseResponse response) {
    }

    @Override
    public void onFailure(BaseResponse response) {
        ToastHelper.toastMessage(getContext(), R.string.toast_trade_password_error);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        if (response.getData() == null) {
            ToastHelper.toastMessage(getContext(), getContext().getString(R.string.toast_trade_password_error));
        } else {
            mTradePasswordDialog.dismiss();
            LoginInfo loginInfo = (LoginInfo) response.getData();
            Settings.setAccesstoken(loginInfo.getAccess_token());
            Settings.setRefreshAccesstoken(loginInfo.getRefresh_token());
            Settings.setLoginFlag(true);
            Settings.setHasBeenShowTradePassewordDialog(true);
        }
    }

}
