/*
 * Shares app content through the Umeng ShareAction API. getInstance binds the singleton to an
 * Activity and replaces the ShareAction, the result listener and the library's progress dialog on
 * every call. The showShareboard* methods then load title, text, images and target URL onto that
 * ShareAction and open its board. A click on the board is routed to a shareBy* method, which picks
 * a platform and calls share() on the same ShareAction, so it sends whatever content was loaded
 * last. A lifecycle callback clears the Activity-bound state when the bound Activity is destroyed,
 * so every show and share method needs a new getInstance call after that.
 */
package com.eltetia.utils;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.kim.R;
import com.eltetia.widget.GlobalScreenshot;
import com.eltetia.widget.dialog.SelectGroupChatDialog;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.Locale;

/**
 * Singleton that drives the Umeng share board. It keeps the last Activity passed to getInstance,
 * and a fresh ShareAction built for that Activity, until that Activity is destroyed.
 */
public class ShareUtil {
    /**
     * Title and text of the board opened by the no-argument showShareboard.
     */
    public static final String SHARE_TITLE_SHARE = "抽奖最低送20元，一起海淘赚大钱";
    public static final String SHARE_DESCRIPTION_SHARE = "每天签到送积分，n次机会抽大奖，更有1000元代金券等着你！";

    /**
     * Default title, paired with SHARE_DESCRIPTION by showShareboard(String, boolean) and
     * showShareboard(String).
     */
    public static final String SHARE_TITLE = "海龟易购，让你边海淘边赚钱！";
    /**
     * Invite title: showShareboardAgent fills the %s with the customer count and pairs it with
     * SHARE_DESCRIPTION_AGENT.
     */
    public static final String SHARE_TITLE_AGENT = "加入我的赚钱计划吧！你将是我的第%s个搭档！";
    public static final String SHARE_DESCRIPTION = "20元起投，1分钟上手，点击马上体验！";
    public static final String SHARE_DESCRIPTION_AGENT = "难得的赚钱机会，动动手指向“钱”进！";

    /**
     * The Activity that the current ShareAction and dialog were built for; it is set to null when
     * that Activity is destroyed, so the static singleton stops holding it.
     */
    private Activity mContext;
    ShareAction mShareAction;//友盟初始化分享对象需要能拿到一个activity
    /**
     * Rebuilt on every getInstance call; its toasts pass mContext, which ToastHelper replaces with
     * the application context once it is null.
     */
    UMShareListener mUMShareListener;

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and class
     * initialization makes that creation happen once, even across threads.
     */
    private static class ShareUtilHolder {
        public final static ShareUtil INSTANCE = new ShareUtil();
    }

    /**
     * Binds to context, then preloads default content whose target URL is built from code without
     * opening the board, so a shareBy* call can follow directly; context must not be null.
     */
    public static ShareUtil getInstance(Activity context, String code) {
        ShareUtilHolder.INSTANCE.setContext(context, code);
        // Must follow setContext, because setDialog builds the dialog from mContext.
        ShareUtilHolder.INSTANCE.setDialog();
        return ShareUtilHolder.INSTANCE;
    }

    /**
     * Binds to context with an empty ShareAction, so a showShareboard* method must load content
     * before anything is shared.
     */
    public static ShareUtil getInstance(Activity context) {
        ShareUtilHolder.INSTANCE.setContext(context);
        ShareUtilHolder.INSTANCE.setDialog();
        return ShareUtilHolder.INSTANCE;
    }

    /**
     * Gives the share library a ProgressDialog with the wait string, tied to the current Activity;
     * it is dropped again when that Activity is destroyed.
     */
    private void setDialog() {
        ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.setMessage(mContext.getString(R.string.hint_wait));
        Config.dialog = dialog;
    }

    private void setContext(Activity context) {
        // A lifecycle watcher is registered only when the Activity changes, so repeated calls from
        // one Activity add no more callbacks.
        if (context != mContext) releaseOnDestroy(context);
        this.mContext = context;
        newUMShareListener();
        // A new ShareAction on each call discards the content, buttons and callbacks loaded for
        // the previous binding.
        mShareAction = new ShareAction(mContext).setCallback(mUMShareListener);
    }

    /**
     * Same steps as setContext(Activity), then preloads default content whose URL comes from code.
     */
    private void setContext(Activity context, String code) {
        if (context != mContext) releaseOnDestroy(context);
        this.mContext = context;
        newUMShareListener();
        mShareAction = new ShareAction(mContext).setCallback(mUMShareListener);
        showShareboard(code);
    }

    /**
     * The callback receives lifecycle events for every Activity of the application but acts only
     * when context is destroyed.
     */
    private void releaseOnDestroy(final Activity context) {
        context.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Events for other activities are ignored.
                if (activity != context) return;
                // The watcher unregisters itself, so it acts only once.
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                // State is cleared only if the singleton is still bound to this Activity, so a
                // newer binding is left intact; for example, after binding A and then B,
                // destroying A finds mContext equal to B and clears nothing.
                if (mContext == context) {
                    mContext = null;
                    mShareAction = null;
                    mOnOrderShareClickListener = null;
                    Config.dialog = null;
                }
            }
        });
    }

    /**
     * Board for WEIXIN, WEIXIN_CIRCLE, QQ and QZONE with the caller's title, text and URL; the
     * main image is built from the sharePic string and the extra image is the lucky-draw drawable.
     */
    public void showShareboard(final String shareurl, String sharePic, String shareTitle, String shareDesc) {

        // The cast below needs this resource to be a bitmap drawable, otherwise it throws
        // ClassCastException.
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.home_activity_luckdraw_img);
        BitmapDrawable bd = (BitmapDrawable) drawable;
        Bitmap shareBitmap = bd.getBitmap();

        mShareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setListenerList(mUMShareListener)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Routes the clicked platform to the matching shareBy* method, which
                        // shares the content set below on the same ShareAction; any platform
                        // without a case does nothing.
                        switch (snsPlatform.mPlatform) {
                            case WEIXIN:
                                shareByWeiXin();
                                break;
                            case WEIXIN_CIRCLE:
                                shareByWeixinCircle();
                                break;
                            case SINA:
                                shareBySina();
                                break;
                            case QQ:
                                shareByQQ();
                                break;
                            case QZONE:
                                shareByQzone();
                                break;
                        }
                    }
                })
                .withMedia(new UMImage(mContext, sharePic))
                .withText(shareDesc)
                .withTitle(shareTitle)
                .withExtra(new UMImage(mContext, shareBitmap))
                .withTargetUrl(shareurl)
                .open();
    }

    /**
     * 显示分享面板
     *
     * @param shareurl
     */
    public void showShareboard(String shareurl, String shareTitle, String shareDesc) {

        // Uses the launcher icon as both main and extra image; title, text and URL come from the
        // caller.
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_launcher);
        BitmapDrawable bd = (BitmapDrawable) drawable;
        Bitmap shareBitmap = bd.getBitmap();

        mShareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setListenerList(mUMShareListener)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        switch (snsPlatform.mPlatform) {
                            case WEIXIN:
                                shareByWeiXin();
                                break;
                            case WEIXIN_CIRCLE:
                                shareByWeixinCircle();
                                break;
                            case SINA:
                                shareBySina();
                                break;
                            case QQ:
                                shareByQQ();
                                break;
                            case QZONE:
                                shareByQzone();
                                break;
                        }
                    }
                })
                .withMedia(new UMImage(mContext, shareBitmap))
                .withText(shareDesc)
                .withTitle(shareTitle)
                .withExtra(new UMImage(mContext, shareBitmap))
                .withTargetUrl(shareurl)
                .open();
    }
    /**
     * 显示分享面板
     *
     * @param shareurl
     */
    public void showShareboard(final String shareurl, boolean flag) {

        // Shares the fixed SHARE_TITLE and SHARE_DESCRIPTION with the launcher icon; only the
        // target URL comes from the caller.
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_launcher);
        BitmapDrawable bd = (BitmapDrawable) drawable;
        Bitmap shareBitmap = bd.getBitmap();

        mShareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setListenerList(mUMShareListener)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        switch (snsPlatform.mPlatform) {
                            case WEIXIN:
                                shareByWeiXin();
                                break;
                            case WEIXIN_CIRCLE:
                                shareByWeixinCircle();
                                break;
                            case SINA:
                                shareBySina();
                                break;
                            case QQ:
                                shareByQQ();
                                break;
                            case QZONE:
                                shareByQzone();
                                break;
                        }
                    }
                })
                .withMedia(new UMImage(mContext, shareBitmap))
                .withText(SHARE_DESCRIPTION)
                .withTitle(SHARE_TITLE)
                .withExtra(new UMImage(mContext, shareBitmap))
                .withTargetUrl(shareurl)
                .open();
    }

    /**
     * Invite board: the title is SHARE_TITLE_AGENT formatted with customerCount (for example, "3"
     * replaces the %s), the text is SHARE_DESCRIPTION_AGENT and the image is the launcher icon.
     */
    public void showShareboardAgent(final String shareurl, String customerCount) {

        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_launcher);
        BitmapDrawable bd = (BitmapDrawable) drawable;
        Bitmap shareBitmap = bd.getBitmap();

        mShareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setListenerList(mUMShareListener)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        switch (snsPlatform.mPlatform) {
                            case WEIXIN:
                                shareByWeiXin();
                                break;
                            case WEIXIN_CIRCLE:
                                shareByWeixinCircle();
                                break;
                            case SINA:
                                shareBySina();
                                break;
                            case QQ:
                                shareByQQ();
                                break;
                            case QZONE:
                                shareByQzone();
                                break;
                        }
                    }
                })
                .withMedia(new UMImage(mContext, shareBitmap))
                .withTitle(String.format(Locale.getDefault(), ShareUtil.SHARE_TITLE_AGENT, customerCount))
                .withText(SHARE_DESCRIPTION_AGENT)
                .withExtra(new UMImage(mContext, shareBitmap))
                .withTargetUrl(shareurl)
                .open();
    }

    /**
     * One listener serves every share started through the current ShareAction and shows a toast
     * for success, failure or cancel.
     */
    private void newUMShareListener() {
        mUMShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastHelper.toastMessage(mContext, "分享成功啦");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastHelper.toastMessage(mContext, "分享失败啦");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastHelper.toastMessage(mContext, "分享取消了");
            }
        };
    }

    /**
     * Callback that the picture boards fire on every board click, before the platform share
     * starts.
     */
    public interface OnOrderShareClickListener {
        void onOrderShareClick();
    }

    /**
     * Set by the picture-board methods and read only by their click handlers; it is cleared when
     * the bound Activity is destroyed.
     */
    OnOrderShareClickListener mOnOrderShareClickListener;


    /**
     * Image-only board with custom buttons; the first addButton argument is the word the click
     * handler compares with mShowWord, so the keys here and in the branches below must match.
     */
    public void showShareboardPicChatOpen(OnOrderShareClickListener onOrderShareClickListener, final Bitmap bitmap) {
        mOnOrderShareClickListener = onOrderShareClickListener;

        mShareAction.addButton("chat_group", "chat_group", "me_invite_icon_share_group", "me_invite_icon_share_group")
                .addButton("umeng_socialize_text_weixin_key", "wechat", "me_invite_icon_share_wechat", "me_invite_icon_share_wechat")
                .addButton("umeng_socialize_text_weixin_circle_key", "wxcircle", "me_invite_icon_share_moment", "me_invite_icon_share_moment")
                .addButton("umeng_socialize_text_qq_key", "qq", "me_invite_icon_share_qq", "me_invite_icon_share_qq")
                .addButton("umeng_socialize_text_qq_zone_key", "qzone", "me_invite_icon_share_qzone", "me_invite_icon_share_qzone")
                .setListenerList(mUMShareListener)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The caller's hook runs before any branch, including the group-chat one.
                        if (mOnOrderShareClickListener != null)
                            mOnOrderShareClickListener.onOrderShareClick();
                        // 分享到群、微信好友、微信朋友圈、QQ、QQ空间
                        if (snsPlatform.mShowWord.equals("chat_group")) {
                            // The group button opens a dialog with bitmap instead of starting a
                            // library share.
                            final SelectGroupChatDialog selectGroupChatDialog = new SelectGroupChatDialog(mContext, bitmap);
                            selectGroupChatDialog.show();
                        } else if (snsPlatform.mShowWord.equals("umeng_socialize_text_weixin_key"))
                            shareByWeiXin();
                        else if (snsPlatform.mShowWord.equals("umeng_socialize_text_weixin_circle_key"))
                            shareByWeixinCircle();
                        else if (snsPlatform.mShowWord.equals("umeng_socialize_sina"))
                            shareBySina();
                        else if (snsPlatform.mShowWord.equals("umeng_socialize_text_qq_key"))
                            shareByQQ();
                        else if (snsPlatform.mShowWord.equals("umeng_socialize_text_qq_zone_key"))
                            shareByQzone();
                    }
                })
                .withMedia(new UMImage(mContext, bitmap))
                .withExtra(new UMImage(mContext, bitmap))
                .open();
    }

    /**
     * Lucky-draw board with fixed SHARE_TITLE_SHARE, SHARE_DESCRIPTION_SHARE,
     * HttpPathManager.SHARE_URL_LUCKY and the lucky-draw image; unlike the other boards, it sets
     * no extra image.
     */
    public void showShareboard() {

        Drawable drawable = mContext.getResources().getDrawable(R.drawable.home_activity_luckdraw_img);
        BitmapDrawable bd = (BitmapDrawable) drawable;
        Bitmap shareBitmap = bd.getBitmap();

        mShareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setListenerList(mUMShareListener)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        switch (snsPlatform.mPlatform) {
                            case WEIXIN:
                                shareByWeiXin();
                                break;
                            case WEIXIN_CIRCLE:
                                shareByWeixinCircle();
                                break;
                            case SINA:
                                shareBySina();
                                break;
                            case QQ:
                                shareByQQ();
                                break;
                            case QZONE:
                                shareByQzone();
                                break;
                        }
                    }
                })
                .withMedia(new UMImage(mContext, shareBitmap))
                .withText(SHARE_DESCRIPTION_SHARE)
                .withTitle(SHARE_TITLE_SHARE)
                .withTargetUrl(HttpPathManager.SHARE_URL_LUCKY)
                .open();
    }

    /**
     * Shares a screenshot of mContext; takeScreenShot is called once for the main image and once
     * more for the extra image.
     */
    public void showShareboardPic(OnOrderShareClickListener onOrderShareClickListener) {
        mOnOrderShareClickListener = onOrderShareClickListener;

        mShareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setListenerList(mUMShareListener)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The hook runs before the platform share.
                        if (mOnOrderShareClickListener != null)
                            mOnOrderShareClickListener.onOrderShareClick();
                        switch (snsPlatform.mPlatform) {
                            case WEIXIN:
                                shareByWeiXin();
                                break;
                            case WEIXIN_CIRCLE:
                                shareByWeixinCircle();
                                break;
                            case SINA:
                                shareBySina();
                                break;
                            case QQ:
                                shareByQQ();
                                break;
                            case QZONE:
                                shareByQzone();
                                break;
                        }
                    }
                })
                .withMedia(new UMImage(mContext, GlobalScreenshot.takeScreenShot(mContext)))
                .withExtra(new UMImage(mContext, GlobalScreenshot.takeScreenShot(mContext)))
                .open();
    }

    /**
     * Same board as showShareboardPic(listener), but with the caller's bitmap as both images.
     */
    public void showShareboardPic(OnOrderShareClickListener onOrderShareClickListener, Bitmap bitmap) {
        mOnOrderShareClickListener = onOrderShareClickListener;

        mShareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setListenerList(mUMShareListener)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (mOnOrderShareClickListener != null)
                            mOnOrderShareClickListener.onOrderShareClick();
                        switch (snsPlatform.mPlatform) {
                            case WEIXIN:
                                shareByWeiXin();
                                break;
                            case WEIXIN_CIRCLE:
                                shareByWeixinCircle();
                                break;
                            case SINA:
                                shareBySina();
                                break;
                            case QQ:
                                shareByQQ();
                                break;
                            case QZONE:
                                shareByQzone();
                                break;
                        }
                    }
                })
                .withMedia(new UMImage(mContext, bitmap))
                .withExtra(new UMImage(mContext, bitmap))
                .open();
    }

    /**
     * Loads the default title, text, launcher icon and a URL made by filling the format specifiers
     * of HttpPathManager.SHARE_URL with code; it does not open the board, so a later shareBy* call
     * sends this content.
     */
    public void showShareboard(String code) {

        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_launcher);
        BitmapDrawable bd = (BitmapDrawable) drawable;
        Bitmap shareBitmap = bd.getBitmap();

        mShareAction.withMedia(new UMImage(mContext, shareBitmap))
                .withText(SHARE_DESCRIPTION)
                .withTitle(SHARE_TITLE)
                .withTargetUrl(String.format(Locale.getDefault(), HttpPathManager.SHARE_URL, code));
    }

    /**
     * Builds the same URL as showShareboard(String) but only logs it, leaving the ShareAction
     * unchanged.
     */
    public void setUrl(String code) {
        String url = String.format(Locale.getDefault(), HttpPathManager.SHARE_URL, code);
        Log.e("url", url);
    }

    /**
     * Each shareBy* method sends the content last loaded on mShareAction to one platform; they
     * need a live binding, because mShareAction is null after the bound Activity is destroyed.
     */
    public void shareByWeiXin() {
        mShareAction.setPlatform(SHARE_MEDIA.WEIXIN).share();
    }

    public void shareByWeixinCircle() {
        mShareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
    }

    public void shareBySina() {
        mShareAction.setPlatform(SHARE_MEDIA.SINA).share();
    }

    public void shareByQQ() {
        mShareAction.setPlatform(SHARE_MEDIA.QQ).share();
    }

    public void shareByQzone() {
        mShareAction.setPlatform(SHARE_MEDIA.QZONE).share();
    }

}
