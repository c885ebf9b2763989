// Stand-in for the SwiftPass payment SDK (com.switfpass.pay): only the members this app calls.
package com.switfpass.pay;

public class MainApplication {
    /** 微信 App 支付的交易类型 */
    public static final String WX_APP_TYPE = "pay.weixin.app";
}
