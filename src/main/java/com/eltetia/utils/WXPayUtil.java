/*
 * Starts an app payment in two steps. requestPay sends the amount to the server through a
 * WXPayRequest. On success it either shows a toast for a known error code in the response's desc,
 * or passes the returned token id to pay, which launches PayPlugin. The Activity and the amount
 * string are fixed at construction and shared by both steps.
 */
package com.eltetia.utils;

import android.app.Activity;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.data.me.ReChargeInfo;
import com.eltetia.api.request.me.WXPayRequest;
import com.eltetia.kim.R;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;

public class WXPayUtil {

    public final static String APP_ID="YOUR_WX_APP_ID";
	public final static String MCH_ID = "YOUR_MCH_ID";// 商户号
	public final static String SIGN_KEY = "YOUR_SIGN_KEY"; // 商户号对应密钥
    private Activity mContext;
    private String mMoney;
    String TAG="WXPayUtil";

    public WXPayUtil(Activity context ,String money){
        mMoney=money;
        mContext=context;
    }
    public void requestPay(){
        WXPayRequest getReChargeUrlRequest = new WXPayRequest();
        // The amount must be a whole-number decimal string. Text such as "10.5" or an empty string
        // makes parseInt throw NumberFormatException before the request is sent.
        getReChargeUrlRequest.setAmount(Integer.parseInt(mMoney));
        getReChargeUrlRequest.setOnResponseListener(new OnResponseListener() {
            @Override
            public void onStart(BaseResponse response) {

            }

            @Override
            public void onFailure(BaseResponse response) {
                ToastHelper.toastMessage(mContext,mContext.getString(R.string.pay_fail));
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // A success without data shows the same pay_fail message as onFailure, and no
                // payment starts.
                if(response.getData()!=null){
                    ReChargeInfo reChargeInfo = (ReChargeInfo) response.getData();
                    String desc =reChargeInfo.getDesc();
                    // Each listed desc code only shows its message; payment goes ahead only when
                    // desc matches none of them.
                    if(desc.equals("amount_less_than_ten")){
                        ToastHelper.toastMessage(mContext,"充值金额不能少于10元");
                    }else if(desc.equals("No_match_type_found")){
                        ToastHelper.toastMessage(mContext,"充值渠道出错");
                    }else if(desc.equals("connect_error")){
                        ToastHelper.toastMessage(mContext,"网络出错");
                    }else if(desc.equals("sign_no_pass")){
                        ToastHelper.toastMessage(mContext,"验签不通过");
                    }else if(desc.equals("Server_Exception")){
                        ToastHelper.toastMessage(mContext,"服务器异常");
                    }else if(desc.equals("non_trading_time")){
                        ToastHelper.toastMessage(mContext,"非入金时间：当前为非出入金时间，请稍后再试");
                    }else if(desc.equals("amaount_less_than_fee")){
                        ToastHelper.toastMessage(mContext,"充值金额不足以扣手续费");
                    }else{
                        pay(reChargeInfo.getData().getToken_id());
                    }
                }else{
                    ToastHelper.toastMessage(mContext,mContext.getString(R.string.pay_fail));
                }
            }
        });
        // The listener is attached before the request is sent, so it is in place for every
        // callback.
        getReChargeUrlRequest.executePut(true);
    }
	/**
	 * Wraps the server token with the fixed app id and the plugin's app trade type, then hands the
	 * Activity and the message to PayPlugin.
	 */
	private void pay(String byteArray){
        RequestMsg msg = new RequestMsg();
        msg.setTokenId(byteArray);
        msg.setTradeType(MainApplication.WX_APP_TYPE);
        msg.setAppId(APP_ID);
        PayPlugin.unifiedAppPay(mContext, msg);
	}
}
