/*
 * Hosts one web page in a ProcessBarWebview; the title, URL and an optional code are read from the
 * Intent. The WebViewClient sends payment, mail and phone links to other apps and lets every other
 * URL load in place. An H5Interface object is exposed to the page's JavaScript. The activity
 * registers with ReceiverUtils in onCreate and unregisters in onDestroy; while it is registered, a
 * RECEIVE_WEBVIEW message pushes the stored tokens into the page when H5Interface accepts its URL.
 * The back key steps back through the page history before it closes the screen.
 */
package com.eltetia.ui.news;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseActivity;
import com.eltetia.utils.H5Interface;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.Settings;
import com.eltetia.widget.webview.ProcessBarWebview;

/**
 * 应用内网页：标题、地址由Intent传入，网页通过"android"调用H5Interface。
 * 充值页（UISkipUtils.startRechargeWebUrlActivity）关闭时通知首页刷新资金。
 */
public class WebUrlActivity extends STBaseActivity implements ReceiverUtils.MessageReceiver {

    public static final String INTENT_KEY_TITLE = "intent_key_title";
    public static final String INTENT_KEY_URL = "intent_key_url";
    public static final String INTENT_KEY_CODE = "intent_key_code";

    private ProcessBarWebview mWebView;
    private boolean mRecharge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_url);
        // The static flag is copied at creation, so onDestroy acts on the state this page opened
        // with, even if the flag changes later.
        mRecharge = HttpPathManager.b_recharging;
        ReceiverUtils.addReceiver(this);
        navigationView.setTitleBar(getIntent().getStringExtra(INTENT_KEY_TITLE));
        // The back icon closes at once, unlike the hardware back key, which first steps back
        // through the page history.
        navigationView.setIcon(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView = (ProcessBarWebview) findViewById(R.id.webview_recharge);
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be enabled for the exposed interface and for the javascript: call in
        // onMessage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 支付、电话等交给系统
                if (url.startsWith("weixin://") || url.startsWith("alipays://")
                        || url.startsWith("mailto:") || url.startsWith("tel:")) {
                    try {
                        // startActivity throws when no installed app handles the scheme; the error
                        // is caught so the page stays open.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning true keeps the WebView from trying to load a scheme it cannot
                    // show.
                    return true;
                }
                // Returning false lets the WebView load ordinary links itself.
                return false;
            }
        });
        final H5Interface h5Interface = new H5Interface(this, mWebView);
        // The same h5Interface instance is captured below by the load-finish callback.
        mWebView.addJavascriptInterface(h5Interface, "android");
        // 价格预警页：加载完后告诉页面交易页选中的品种
        final String code = getIntent().getStringExtra(INTENT_KEY_CODE);
        if (code != null) {
            // A callback is set only when a code was passed; it hands the code to the page once
            // the view reports that loading has finished.
            mWebView.setOnLoadFinishCallback(new ProcessBarWebview.OnLoadFinishCallback() {
                @Override
                public void onFinish() {
                    h5Interface.setWarnningCode(code);
                }
            });
        }
        // The URL is loaded last, after the client, interface and callback are in place, so the
        // first page already has them.
        mWebView.loadUrl(getIntent().getStringExtra(INTENT_KEY_URL));
    }

    /**
     * 网页里登录成功后把token交给网页
     */
    @Override
    public void onMessage(int receiverTypeName, Bundle bundle) {
        // Only a RECEIVE_WEBVIEW message acts here, and only when H5Interface.isTrustedUrl accepts
        // the page's current URL.
        if (receiverTypeName == ReceiverUtils.RECEIVE_WEBVIEW && H5Interface.isTrustedUrl(mWebView.getUrl())) {
            // The three values from Settings are placed inside single quotes as the arguments of
            // tradePwdSuccess, in the order access token, refresh token, expiry.
            mWebView.loadUrl("javascript:tradePwdSuccess('" + Settings.getAccesstoken() + "','"
                    + Settings.getRefreshAccesstoken() + "','" + Settings.getExpires() + "')");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops later messages from reaching a web view that is about to be
        // destroyed.
        ReceiverUtils.removeReceiver(this);
        if (mRecharge) {
            // Only pages opened while the recharge flag was set send the recharge notice.
            ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_RECHARGE_NOTICE, new Bundle());
        }
        // The web view is destroyed before super.onDestroy.
        mWebView.destroy();
        super.onDestroy();
    }
}
