// Stand-in for the Umeng share SDK (com.umeng.socialize): only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 分享内容 + 分享面板。这里没有各平台客户端，也不联网：share() 记下内容后直接回调成功
 */
public class ShareAction {
    private final Activity mActivity;
    private final Set<UMShareListener> mListeners = new LinkedHashSet<UMShareListener>();
    private final List<SnsPlatform> mBoard = new ArrayList<SnsPlatform>();
    private ShareBoardlistener mBoardListener;
    private SHARE_MEDIA mPlatform;
    private UMImage mMedia, mExtra;
    private String mText, mTitle, mTargetUrl;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListeners.add(listener);
        return this;
    }

    public ShareAction setListenerList(UMShareListener... listeners) {
        mListeners.addAll(Arrays.asList(listeners));
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mBoard.clear();
        for (SHARE_MEDIA p : platforms) {
            mBoard.add(new SnsPlatform(p.getName(), p));
        }
        return this;
    }

    /** showWord 是字符串资源名，面板上显示它的文字 */
    public ShareAction addButton(String showWord, String keyWord, String icon, String grayIcon) {
        // keyWord and both icons are dropped, so the board item shows only text and its
        // SnsPlatform carries no keyword, unlike the Umeng board.
        mBoard.add(new SnsPlatform(showWord, null));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoardListener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mMedia = image;
        return this;
    }

    public ShareAction withExtra(UMImage image) {
        mExtra = image;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        mTitle = title;
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        mTargetUrl = url;
        return this;
    }

    /**
     * 显示分享面板；点一项交给面板回调，没有面板回调就直接分享到该平台
     */
    public void open() {
        final String[] labels = new String[mBoard.size()];
        for (int i = 0; i < labels.length; i++) {
            String word = mBoard.get(i).mShowWord;
            int id = mActivity.getResources().getIdentifier(word, "string", mActivity.getPackageName());
            labels[i] = id != 0 ? mActivity.getString(id) : word;
        }
        new AlertDialog.Builder(mActivity)
                .setTitle("分享到")
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SnsPlatform sns = mBoard.get(which);
                        if (mBoardListener != null) {
                            mBoardListener.onclick(sns, sns.mPlatform);
                        } else if (sns.mPlatform != null) {
                            setPlatform(sns.mPlatform).share();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 分享当前内容到 setPlatform 的平台，在主线程回调结果
     */
    public void share() {
        final SHARE_MEDIA platform = mPlatform;
        Log.i("ShareAction", "share to " + platform + ": " + mTitle + " / " + mText + " / " + mTargetUrl
                + " / " + mMedia + " / " + mExtra);
        final List<UMShareListener> listeners = new ArrayList<UMShareListener>(mListeners);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Only onResult is ever called here; onError and onCancel never fire, while the
                // SDK reports failures and cancels through them.
                for (UMShareListener l : listeners) {
                    l.onResult(platform);
                }
            }
        });
    }
}
