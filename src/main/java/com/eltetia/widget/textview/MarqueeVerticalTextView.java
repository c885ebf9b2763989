/*
 * A vertical ticker built on ViewFlipper. setContentData rebuilds one single-line, end-ellipsized
 * TextView per InfoMarquee. It flips every 3000 ms with 500 ms slides when there are at least two
 * items. A click reports the item at the displayed child index.
 */
package com.eltetia.widget.textview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 上下轮播的公告, 点击回调当前显示的一条.
 */
public class MarqueeVerticalTextView extends ViewFlipper {
    private List<InfoMarquee> mData;
    private OnClickCallBack mOnClickCallBack;

    public MarqueeVerticalTextView(Context context) {
        this(context, null);
    }

    public MarqueeVerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickCallBack != null && mData != null && !mData.isEmpty()) {
                    // The child index matches the list index because setContentData adds one child
                    // per item, in list order.
                    mOnClickCallBack.onClick(mData.get(getDisplayedChild()));
                }
            }
        });
    }

    private static Animation slide(float fromY, float toY) {
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        anim.setDuration(500);
        return anim;
    }

    public void setContentData(List<InfoMarquee> data, Context context) {
        mData = data;
        // Stops flipping and clears the old views before rebuilding, so neither the old timer nor
        // the old children carry over.
        stopFlipping();
        removeAllViews();
        // data must not be null. An empty list leaves no children and no flipping.
        for (InfoMarquee item : data) {
            TextView tv = new TextView(context);
            tv.setText(item.getTitle());
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single item stays put with no flipping.
        if (data.size() > 1) {
            startFlipping();
        }
    }

    public void setOnClickCallBack(OnClickCallBack callBack) {
        mOnClickCallBack = callBack;
    }

    public interface OnClickCallBack {
        void onClick(InfoMarquee item);
    }
}
