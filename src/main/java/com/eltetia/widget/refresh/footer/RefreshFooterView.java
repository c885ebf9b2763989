/*
 * A fixed footer row for lists: a small spinner followed by a loading text, centered, with 12dp
 * padding above and below.
 */
package com.eltetia.widget.refresh.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部 "加载更多".
 */
public class RefreshFooterView extends LinearLayout {

    public RefreshFooterView(Context context) {
        this(context, null);
    }

    public RefreshFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setGravity(Gravity.CENTER);
        setPadding(0, pad, 0, pad);
        // Uses AbsListView layout params, the kind list views give their children: full width,
        // height wrapping the content.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView text = new TextView(context);
        // Keeps the text 12dp to the right of the spinner.
        text.setPadding(pad, 0, 0, 0);
        text.setText("正在加载更多...");
        addView(text);
    }
}
