/*
 * A TextView subclass for a number badge. Each constructor only passes its arguments to TextView,
 * so its look and behavior come from the layout and TextView itself.
 */
package com.eltetia.widget.badge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数字角标, 样式由布局给出.
 */
public class BadgeWidget extends TextView {

    public BadgeWidget(Context context) {
        super(context);
    }

    public BadgeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BadgeWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
