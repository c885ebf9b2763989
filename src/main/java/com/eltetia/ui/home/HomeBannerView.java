/*
 * Banner view that inflates include_home_banner_view into itself when constructed and has no logic
 * of its own.
 */
package com.eltetia.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.eltetia.kim.R;

/**
 * 首页未登录时的横幅
 */
public class HomeBannerView extends LinearLayout {

    public HomeBannerView(Context context) {
        this(context, null);
    }

    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's views as children of this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.include_home_banner_view, this);
    }
}
