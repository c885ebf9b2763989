/*
 * Inflates the title bar layout into itself and keeps its left image, badge text, title and right
 * image for the setters below. Click listeners go on the image views, so only taps on the images
 * fire. The badge view is handed out as is for callers to fill and show.
 */
package com.eltetia.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetia.kim.R;

/**
 * 聊天标题栏: 左按钮(带未读角标)、标题、右按钮
 */
public class EaseTitleBar extends RelativeLayout {
    private ImageView leftImage;
    private TextView leftBadgeMessage;
    private TextView titleView;
    private ImageView rightImage;

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this makes the layout's views children here; the four ids below must exist
        // in that layout, since the setters use the fields without null checks.
        LayoutInflater.from(context).inflate(R.layout.ease_widget_title_bar, this);
        leftImage = (ImageView) findViewById(R.id.iv_left);
        leftBadgeMessage = (TextView) findViewById(R.id.left_badgemessage);
        titleView = (TextView) findViewById(R.id.title);
        rightImage = (ImageView) findViewById(R.id.iv_right);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftImage.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        rightImage.setOnClickListener(listener);
    }

    public TextView getLeft_badgemessage() {
        return leftBadgeMessage;
    }
}
