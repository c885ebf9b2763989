/*
 * Shows a horizontal ProgressBar as a child of the WebView itself. The bar is driven by a
 * WebChromeClient installed in the constructor, and that client is the only place progress is
 * watched. Replacing the chrome client therefore stops both the bar and the finish callback.
 */
package com.eltetia.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的 WebView. 进度到 100 时隐藏进度条并回调 OnLoadFinishCallback
 * (调用方会替换 WebViewClient, 所以不用 onPageFinished).
 */
public class ProcessBarWebview extends WebView {
    private ProgressBar mProgressBar;
    private OnLoadFinishCallback mOnLoadFinishCallback;

    public ProcessBarWebview(Context context) {
        this(context, null);
    }

    public ProcessBarWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Converts 3 dp to pixels and truncates the result; at density 2.0 this gives 6 px.
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        // These are AbsoluteLayout-style params, so x 0 and y 0 pin the full-width bar to the
        // top-left of the page content.
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Runs on every report of exactly 100. A null callback only hides the bar.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(GONE);
                    if (mOnLoadFinishCallback != null) {
                        mOnLoadFinishCallback.onFinish();
                    }
                } else {
                    // Any lower value shows the bar again, so a new load after a finished one
                    // brings it back.
                    mProgressBar.setVisibility(VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    public void setOnLoadFinishCallback(OnLoadFinishCallback callback) {
        mOnLoadFinishCallback = callback;
    }

    public interface OnLoadFinishCallback {
        void onFinish();
    }
}
