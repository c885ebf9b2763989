// Stand-in for the SwiftPass payment SDK (com.switfpass.pay): only the members this app calls.
package com.switfpass.pay.activity;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.switfpass.pay.bean.RequestMsg;

/**
 * 这里没有微信客户端，也没有支付通道：不付款，订单保持未支付
 */
public class PayPlugin {
    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
        Log.i("PayPlugin", "unpaid: " + msg);
        Toast.makeText(activity, "未安装微信，支付未完成", Toast.LENGTH_SHORT).show();
    }
}
