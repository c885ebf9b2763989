/*
 * Hosts a web page inside a fragment. It hides the title bar, configures the web view (JavaScript,
 * zoom, DOM storage, no mixed content), keeps ordinary navigation inside the view, sends a few app
 * schemes to other apps, and exposes an H5Interface object to page scripts as "android". It
 * registers with ReceiverUtils when its activity is created and unregisters when its view is
 * destroyed. In between, a webview message pushes the current tokens into the page by calling
 * tradePwdSuccess. Replies to the recharge-time request either open the recharge page or show a
 * notice dialog.
 */
package com.eltetia.ui.newhome.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.trade.RechargeWithdrawInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.trade.IsRechargeTimeRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.STBaseFragment;
import com.eltetia.utils.H5Interface;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.Settings;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.popupdialog.dialog.PopupDialogWidget;
import com.eltetia.widget.titlebar.NavigationView;
import com.eltetia.widget.webview.ProcessBarWebview;

import java.util.Locale;

/**
 * 实时新闻
 */

public class ShiShiNewsFragment extends STBaseFragment implements ReceiverUtils.MessageReceiver{

    /**
     * Both views are filled by ButterKnife.bind in onCreateView, so everything that touches them
     * must run after that call.
     */
    @Bind(R.id.navigation_view)
    NavigationView navigationView;
    @Bind(R.id.webview_recharge)
    ProcessBarWebview mWebviewRecharge;

    /**
     * Request type tag that onSuccess switches on to recognise the recharge-time reply.
     */
    public static final int REQUEST_TYPE_RECHARGE = 32;//充值

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity_web_url layout must contain navigation_view and webview_recharge, because
        // binding requires both.
        View view = inflater.inflate(R.layout.activity_web_url, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    /**
     * Loads the given address into the embedded web view, so the view must already be bound.
     */
    public void loadOther(String string) {
        mWebviewRecharge.loadUrl(string);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pairs with removeReceiver in onDestroyView, so the registration lasts only as long as
        // the fragment's view.
        ReceiverUtils.addReceiver(this);

        navigationView.setVisibility(View.GONE);
        WebSettings webSettings = mWebviewRecharge.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);//是否支持多点触摸变焦
        webSettings.setBuiltInZoomControls(true);//设置是否支持放大缩小
        //缩放至屏幕大小
        webSettings.setUseWideViewPort(true);

        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, secure pages may not pull insecure resources; older versions
            // keep the platform default.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setLoadWithOverviewMode(true);
        //启用 DOM 存储
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);

        mWebviewRecharge.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null url is left for the web view to handle itself.
                if (url == null) return false;
                try {
                        // These four schemes cannot be shown in a web view. They are sent to
                        // whichever app handles ACTION_VIEW for them, and returning true keeps the
                        // web view on its current page.
                        if (url.startsWith("weixin://")
                                || url.startsWith("alipays://")
                                || url.startsWith("mailto://")
                                || url.startsWith("tel://")
                                ){
                        //设置intent
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    // Returning false hands the url back to the web view instead of to another
                    // app.
                    return false;
                }
                // Every other url, such as an ordinary https link, is loaded into this same view
                // rather than into an external browser.
                mWebviewRecharge.loadUrl(url);
                return true;
            }

             @Override
             public void onPageStarted(WebView view, String url, Bitmap favicon) {
                 super.onPageStarted(view, url, favicon);
             }

             // 网页证书问题
             @Override
             public void onReceivedSslError(WebView view,SslErrorHandler handler, SslError error) {
                 handler.cancel(); // 证书无效时不继续加载
             }
        });

        //设置H5于Android交互
        mWebviewRecharge .addJavascriptInterface(new H5Interface(getActivity(),mWebviewRecharge), "android");
        // The start page loads only after the settings, the client and the bridge are in place, so
        // the first page already sees the "android" object.
        mWebviewRecharge.loadUrl(HttpPathManager.URL_LINGSHOU);
    }

    /**
     * Compares hosts ignoring case. A current page on the home host in different letter case
     * passes, while another host, a url with no host, or a null url fails.
     */
    private boolean isTrustedUrl(String url) {
        String home = Uri.parse(HttpPathManager.URL_LINGSHOU).getHost();
        return url != null && home != null && home.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * Sends the recharge-time query tagged REQUEST_TYPE_RECHARGE with this fragment as its
     * listener, so the answer arrives in onSuccess or onFailure.
     */
    private void checkRecharge() {
        // 判断充值时间
        IsRechargeTimeRequest isRechargeTimeRequest = new IsRechargeTimeRequest();
        isRechargeTimeRequest.setRequestType(REQUEST_TYPE_RECHARGE);
        isRechargeTimeRequest.setOnResponseListener(this);
        isRechargeTimeRequest.execute(true);
    }

    @Override
    public void onMessage(int receiverType, Bundle bundle) {
        // Other message types are ignored.
        if (ReceiverUtils.RECEIVE_WEBVIEW == receiverType) {
            // Below KitKat there is no evaluateJavascript, so the call is made by loading a
            // javascript: url on the UI thread.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The tokens are passed only while the page shown is on the home host, and
                        // the check reads getUrl when the runnable runs, not when the message
                        // arrived.
                        if (!isTrustedUrl(mWebviewRecharge.getUrl())) return;
                        mWebviewRecharge.loadUrl("javascript:tradePwdSuccess('" + Settings.getAccesstoken() + "','"
                                + Settings.getRefreshAccesstoken() + "','"+ Settings.getExpires()+"')");
                    }
                });
            } else {
                mWebviewRecharge.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isTrustedUrl(mWebviewRecharge.getUrl())) return;
                        // With tokens a and b and expiry 3600, the string is
                        // javascript:tradePwdSuccess('a','b','3600'), with each value placed
                        // between single quotes.
                        final String jsStr = "javascript:tradePwdSuccess('" + Settings.getAccesstoken() + "','"
                                + Settings.getRefreshAccesstoken() + "','"+ Settings.getExpires()+"')";
                        // The script's return value is not used; the empty callback only satisfies
                        // the method signature.
                        mWebviewRecharge.evaluateJavascript(jsStr, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in onActivityCreated before the view is torn down.
        ReceiverUtils.removeReceiver(this);
        super.onDestroyView();
    }

    @Override
    public void onFailure(BaseResponse response) {
        super.onFailure(response);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        // Only the recharge-time reply is acted on here; any other request type gets only the base
        // class handling.
        switch (response.getRequestType()){
            case REQUEST_TYPE_RECHARGE: {
                RechargeWithdrawInfo rechargeWithdrawInfo = (RechargeWithdrawInfo) response.getData();
                // getData here is a boolean that says whether recharging is open right now.
                if (rechargeWithdrawInfo.getData()) {
                    // RECHARGE_URL is a format pattern that receives the access token, and the
                    // default locale only affects locale-sensitive specifiers.
                    String rechargeUrl = String.format(Locale.getDefault(), HttpPathManager.RECHARGE_URL, Settings.getAccesstoken());
                    UISkipUtils.startRechargeWebUrlActivity(getActivityContext(), getString(R.string.recharge), rechargeUrl);
                } else {
                    // No listener is passed, so showDisallowDialog installs an empty one.
                    showDisallowDialog(getString(R.string.dialog_titlerecharge_time), null);
                }
                break;
            }
        }
    }

    /**
     * Builds a PopupDialogWidget with the cancel option hidden and the given message. It uses the
     * given listener, or an empty one when that is null, and then shows the dialog.
     */
    private void showDisallowDialog(String message, BaseEventPopup.onEventClickListener listener){
        PopupDialogWidget popupDialogWidget = new PopupDialogWidget(getActivity());
        popupDialogWidget.setHiddenCancel(true);
        popupDialogWidget.setTitleCancel(true);
        popupDialogWidget.setMessage(message);
        if (listener == null){
            popupDialogWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                @Override
                public void onEventClick(PopupObject obj) {

                }
            });
        }else{
            popupDialogWidget.setOnEventClickListener(listener);
        }
        popupDialogWidget.showPopupWindow();
    }
}
