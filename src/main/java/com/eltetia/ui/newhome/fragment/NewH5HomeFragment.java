/*
 * Shows the home screen as a web page in a WebView and links it to the app's login state and
 * native screens. onActivityCreated sets up the WebView, hands payment, mail and phone links to
 * outside apps, and exposes an H5Interface bridge to page scripts under the name "android". It
 * then loads the home URL and starts a message-list request. Each finished page load pushes or
 * clears the token and reinitialises the page, and resuming or becoming visible reinitialises it
 * again. A webview-type broadcast calls the page's tradePwdSuccess with the stored tokens, while
 * request results update the message marker or open recharge.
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
import com.eltetia.api.data.trade.NesMessageListInfo;
import com.eltetia.api.data.trade.RechargeWithdrawInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.home.MessageListInfoRequest;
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
 * Listens to ReceiverUtils from onActivityCreated until onDestroyView, and is also the response
 * listener for its own requests, which onSuccess sorts by request type.
 */
public class NewH5HomeFragment extends STBaseFragment implements ReceiverUtils.MessageReceiver {

    /**
     * ButterKnife binds this in onCreateView, and every later callback uses it, so onCreateView
     * must have run before any of them.
     */
    @Bind(R.id.webview_recharge)
    ProcessBarWebview mWebviewRecharge;

    /**
     * onSuccess switches on these request tags. getMessageSize sets the message tag, and no
     * request built in this class sets the public recharge tag.
     */
    private static final int REQUEST_TYPE_MESSAGE = 0x10;
    public static final int REQUEST_TYPE_RECHARGE = 0x20;

    @Bind(R.id.navigation_view)
    NavigationView navigationView;

    /**
     * Stays null until onActivityCreated, so onResume and setUserVisibleHint check it before
     * calling.
     */
    H5Interface mH5Interface;

    public NewH5HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_web_url, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ReceiverUtils.addReceiver(this);

        navigationView.setVisibility(View.GONE);

        WebSettings webSettings = mWebviewRecharge.getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        ProcessBarWebview.setWebContentsDebuggingEnabled(true);
        //设置加载进来的页面自适应手机屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        //缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Mixed content mode exists only from Lollipop on, hence the version check. Compatibility
        // mode lets an HTTPS page load some HTTP content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setLoadWithOverviewMode(true);
        //DOM Storage
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        mWebviewRecharge.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // Only the weixin, alipays, mailto and tel schemes are sent to another app as
                    // a VIEW intent, and returning true keeps the WebView from loading them.
                    if (url != null && (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mailto:") || url.startsWith("tel:"))) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    // If no activity handles the scheme, startActivity throws. Returning false
                    // then lets the WebView try the URL itself.
                    return false;
                }
                // Any other non-null URL loads in this same WebView and true is returned. A null
                // URL is left to the WebView.
                if (url != null) {
                    mWebviewRecharge.loadUrl(url);
                } else {
                    return false;
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }
        });
        mH5Interface = new H5Interface(getActivity(), mWebviewRecharge);
        // Page scripts reach the bridge object as window.android.
        mWebviewRecharge.addJavascriptInterface(mH5Interface, "android");
        mWebviewRecharge.loadUrl(HttpPathManager.URL_H5NEWHOME);
        // After each page finishes loading, a logged-in user's token is pushed to the page and
        // otherwise removed. appReinitH5 runs after either branch, so the page reinitialises with
        // the current login state.
        mWebviewRecharge.setOnLoadFinishCallback(new ProcessBarWebview.OnLoadFinishCallback() {
            @Override
            public void onFinish() {
                if(Settings.getLoginFlag()){
                    mH5Interface.setAppTokenToH5();
                }else{
                    mH5Interface.appRemoveToken();
                }
                mH5Interface.appReinitH5();
            }
        });
        getMessageSize();
    }

    public void getMessageSize() {
        // An empty stored id is sent as "0", and any other stored id is sent unchanged.
        String id = Settings.getVal("message_history_id_new");
        if ("".equals(id)) {
            id = "0";
        }
        MessageListInfoRequest mMessageListRequest = new MessageListInfoRequest();
        mMessageListRequest.setId(id);
        mMessageListRequest.setLoadMore(false);
        mMessageListRequest.setRequestType(REQUEST_TYPE_MESSAGE);
        mMessageListRequest.setOnResponseListener(this);
        mMessageListRequest.execute(false);
    }


    /**
     * 通知消息接收者
     *
     * @param receiverType 消息类型
     * @param bundle       消息内容
     */
    @Override
    public void onMessage(int receiverType, Bundle bundle) {
        // Only RECEIVE_WEBVIEW broadcasts act, and every other type is ignored. Below API 18 the
        // call runs as a javascript: URL on the activity's UI thread. Otherwise it is posted to
        // the WebView and run through evaluateJavascript.
        if (ReceiverUtils.RECEIVE_WEBVIEW == receiverType) {
            if (Build.VERSION.SDK_INT < 18) {

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Tokens go to the page only while the shown URL passes
                        // H5Interface.isTrustedUrl. For example, tokens "a" and "b" with expiry
                        // 3600 give javascript:tradePwdSuccess('a','b','3600').
                        if (!H5Interface.isTrustedUrl(mWebviewRecharge.getUrl())) return;
                        mWebviewRecharge.loadUrl("javascript:tradePwdSuccess('"
                                + Settings.getAccesstoken() + "','"
                                + Settings.getRefreshAccesstoken() + "','"
                                + Settings.getExpires() + "')");
                    }
                });

            } else {
                // post runs the injection on the WebView's thread, so the broadcast may come from
                // any thread.
                mWebviewRecharge.post(new Runnable() {
                    @Override
                    public void run() {

                        if (!H5Interface.isTrustedUrl(mWebviewRecharge.getUrl())) return;
                        String ss = "javascript:tradePwdSuccess('"
                                + Settings.getAccesstoken() + "','"
                                + Settings.getRefreshAccesstoken() + "','"
                                + Settings.getExpires() + "')";

                        // The script's return value is ignored.
                        mWebviewRecharge.evaluateJavascript(ss, new ValueCallback<String>() {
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only becoming visible reinitialises the page. The null checks cover calls made before
        // onActivityCreated built the bridge.
        if(isVisibleToUser){
            if (mWebviewRecharge != null && mH5Interface != null) {
                mH5Interface.appReinitH5();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page reinitialises on every resume too, so state changed on other screens reaches
        // it.
        if (mWebviewRecharge != null && mH5Interface != null) {
            mH5Interface.appReinitH5();
        }
    }

    /**
     * A URL loaded here skips the scheme check in shouldOverrideUrlLoading, which only sees
     * navigations started by the page.
     */
    public void loadOther(String url) {
        mWebviewRecharge.loadUrl(url);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * 请求失败回调
     *
     * @param response 请求的响应
     */
    @Override
    public void onFailure(final BaseResponse response) {
        super.onFailure(response);
    }

    /**
     * 请求成功回调
     *
     * @param response 请求的响应
     */
    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        int requestType = response.getRequestType();
        switch (requestType) {
            case REQUEST_TYPE_MESSAGE:
                try {
                    // The unread count is the size of the returned list. A null payload or list
                    // throws and is caught, leaving the marker unchanged. Both paths break, so
                    // control never falls into the recharge case.
                    int unReadMsgCount = ((NesMessageListInfo) response.getData()).getData().size();
                    setMessageCount(unReadMsgCount);
                    break;
                }  catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case REQUEST_TYPE_RECHARGE:
                RechargeWithdrawInfo rechargeWithdrawInfo = ((RechargeWithdrawInfo) response.getData());
                // True means recharge is allowed: the recharge URL template is filled with the
                // access token and opened in a web activity. False shows a notice.
                if (rechargeWithdrawInfo.getData()) {
                    //充值
                    String rechargeUrl = String.format(Locale.getDefault(), HttpPathManager.RECHARGE_URL, Settings.getAccesstoken());
                    UISkipUtils.startRechargeWebUrlActivity(getActivityContext(),getString(R.string.recharge),rechargeUrl);
                } else {
                    showDisallowDialog(getString(R.string.dialog_titlerecharge_time),null);
                }
                break;

            default:

                break;
        }
    }

    /**
     * Any positive count shows the marker, so 3 shows it and 0 hides it. Nothing happens when the
     * view is unbound.
     */
    public void setMessageCount(int messageCount) {
        if (navigationView != null) {
            if (messageCount > 0) {
                navigationView.setNewMessageVisibility(true);
            } else {
                navigationView.setNewMessageVisibility(false);
            }
        }
    }

    /**
     * The cancel button is hidden, so the dialog shows only the message. A null listener is
     * replaced by one that does nothing.
     */
    private void showDisallowDialog(String text, BaseEventPopup.onEventClickListener onEventClickListener) {
        PopupDialogWidget popupDialogWidget = new PopupDialogWidget(getActivity());
        popupDialogWidget.setHiddenCancel(true);//设置隐藏
        popupDialogWidget.setTitleCancel(true);
        popupDialogWidget.setMessage(text);//显示的内容
        if(onEventClickListener == null){
            popupDialogWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                @Override
                public void onEventClick(PopupObject obj) {

                }
            });
        }else{
            popupDialogWidget.setOnEventClickListener(onEventClickListener);
        }
        popupDialogWidget.showPopupWindow();
    }

    @Override
    public void onDestroyView() {
        // Undoes addReceiver from onActivityCreated, so broadcasts stop reaching a fragment that
        // has no view.
        ReceiverUtils.removeReceiver(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches both clients, turns scripts off and clears the cache, disk files included, once
        // the fragment is destroyed.
        mWebviewRecharge.setWebChromeClient(null);
        mWebviewRecharge.setWebViewClient(null);
        mWebviewRecharge.getSettings().setJavaScriptEnabled(false);
        mWebviewRecharge.clearCache(true);
    }
}
