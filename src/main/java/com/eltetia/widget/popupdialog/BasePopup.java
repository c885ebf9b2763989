/*
 * Base for popups that cover the screen with a PopupWindow. The constructor asks the subclass for
 * its content view through setContentView, then wraps that view in a focusable, full-size window.
 * Showing it centered or under an anchor starts the animation from loadAnim on the view from
 * getStartAnimViewGroup. Helpers wire any view or the dismiss event to closing.
 */
package com.eltetia.widget.popupdialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/**
 * 弹框基类: 构造时先建内容 view, 再建 PopupWindow, 子类在 super 返回后即可使用两者.
 */
public abstract class BasePopup implements PopupPage {
    protected Activity context;
    protected PopupWindow mPopupWindow;
    private View mView;

    /**
     * setContentView is a subclass hook called here, before the subclass's own field initializers
     * have run.
     */
    public BasePopup(Activity context) {
        this.context = context;
        mView = setContentView(LayoutInflater.from(context));
        // The last argument makes the window focusable, so it can receive key events such as back.
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 有背景才能点外部或返回键关闭
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setOutsideTouchable(true);
    }

    public abstract Animation loadAnim();

    public abstract View getStartAnimViewGroup();

    @Override
    public View getView() {
        return mView;
    }

    public Activity getContext() {
        return context;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    /**
     * Scales from half size to full size around the view's center over 200 ms.
     */
    protected Animation getScaleAnimation() {
        ScaleAnimation anim = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(200);
        return anim;
    }

    /**
     * Slides vertically from fromYDelta pixels away into the final position over the given
     * duration.
     */
    protected Animation getTranslateAnimation(int duration, int fromYDelta) {
        TranslateAnimation anim = new TranslateAnimation(0, 0, fromYDelta, 0);
        anim.setDuration(duration);
        return anim;
    }

    public void showPopupWindow() {
        mPopupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The animation starts right after the window is shown.
        startAnim();
    }

    /** 在 anchor 下方弹出 */
    public void showPopupWindow(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
        startAnim();
    }

    /**
     * Either hook may return null, in which case no animation runs.
     */
    private void startAnim() {
        View v = getStartAnimViewGroup();
        Animation anim = loadAnim();
        if (v != null && anim != null) {
            v.startAnimation(anim);
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public boolean isShowPopup() {
        return mPopupWindow.isShowing();
    }

    /**
     * Makes any view act as a close button. This replaces the view's earlier click listener.
     */
    public void setCancelPopupListener(View v) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * PopupWindow holds only one dismiss listener, so each call replaces the previous one. l must
     * not be null by the time the window is dismissed.
     */
    public void setOnDismissPopupListener(final OnDismissPoppupListener l) {
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                l.onDismissPopup();
            }
        });
    }

    protected int getResourcesColor(int colorRes) {
        return context.getResources().getColor(colorRes);
    }

    protected String getResourcesStr(int stringRes) {
        return context.getResources().getString(stringRes);
    }

    public interface OnDismissPoppupListener {
        void onDismissPopup();
    }
}
