/*
 * Shows a news article by id: onCreate reads id and title from the intent, sends
 * NewsWebInfoRequest with this activity as listener, and sets up the WebView. onSuccess takes the
 * article's HTML, rewrites every image to full width with automatic height using Jsoup, and loads
 * the result into the WebView. Links open in the same WebView, and the back key walks back through
 * its history before leaving the activity.
 */
package com.eltetia.ui.news;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.news.NewsWebViewInfo;
import com.eltetia.api.request.news.NewsWebInfoRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseActivity;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NewsWebActivity extends STBaseActivity {

    private String id;
    private String title;
    private WebView mWebView;
    private NewsWebInfoRequest webInfoRequest = new NewsWebInfoRequest();


    private final String TAG = "WebViewActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webs);
        mWebView = (WebView) findViewById(R.id.web_view);
        //获取intent对象
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        webInfoRequest.setOnResponseListener(this);
        // String.valueOf turns a missing id extra into the text "null" instead of a null
        // reference.
        webInfoRequest.setId(String.valueOf(id));
        webInfoRequest.execute();
        navigationView.setTitleBar(title);
        navigationView.setIcon(R.drawable.icon_back, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        WebSettings mWebSettings = mWebView.getSettings();

        mWebSettings.setAppCacheEnabled(true);//开启缓存功能
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAllowFileAccess(false);
        mWebSettings.setBuiltInZoomControls(true);//显示放大缩小按钮
        mWebSettings.setDomStorageEnabled(true);

        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println("shouldOverrideUrlLoading:" + url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                System.out.println("onLoadResource:" + url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                System.out.println("shouldInterceptRequest:" + url);
                return null;
            }


        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first moves back in the page history; only when there is none does the key reach
        // the default handling and close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && goBack()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private boolean goBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        NewsWebViewInfo webInfo = (NewsWebViewInfo) response.getData();
        //调用该方法加载HTML数据
        String data = null;
        String encoding = "UTF-8";
        String mimeType = "text/html";
        data = getNewContent(webInfo.getData().getContent());
        // With a null base URL, relative links in the HTML have no base to resolve against, and
        // about:blank is recorded as the history URL for this content.
        mWebView.loadDataWithBaseURL(null, data, mimeType, encoding, "about:blank");
    }


    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);

        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            // Setting width 100% and height auto on each img scales every picture to the view's
            // width while keeping its aspect ratio.
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

}
