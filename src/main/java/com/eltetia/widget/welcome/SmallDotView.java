/*
 * Shows a centred row of page-indicator dots, one ImageView per dot, with the dot at the current
 * index drawn in the checked image and the rest in the unchecked one. Settings come from XML
 * attributes at construction. Every setter stores its new value and then rebuilds the whole row
 * through initView.
 */
package com.eltetia.widget.welcome;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltetia.kim.R;

public class SmallDotView extends LinearLayout {

    private Context context;
    private int count;
    private int index = 0;
    private int cheched;
    private int uncheched;
    private int leftMargin;
    private int rightMargin;
    private LayoutParams layoutParams;

    public SmallDotView(Context context) {
        this(context, null);
    }

    public SmallDotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        pareeAttr(attrs);
        initView();
    }

    /**
     * Reads the styleable values by position 0 to 4, so the attribute order in the SmallDotView
     * styleable must match; missing attributes default to zero, and the casts truncate dimensions
     * to whole pixels.
     */
    private void pareeAttr(AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.SmallDotView);

        // attribute indices: count, checked, unchecked, left margin, right margin
        this.count = a.getInteger(0, 0);
        this.cheched = a.getResourceId(1, 0);
        this.uncheched = a.getResourceId(
                2, 0);
        this.leftMargin = (int) a.getDimension(
                3, 0);
        this.rightMargin = (int) a.getDimension(
                4, 0);
        a.recycle();
    }

    private void initView() {
        // One LayoutParams object is shared by every dot, so all dots get the same margins.
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = leftMargin;
        layoutParams.rightMargin = rightMargin;
        setGravity(Gravity.CENTER);

        // With a count of zero no dots are built and existing children stay; otherwise all
        // children are removed and rebuilt, so count 3 with index 1 gives unchecked, checked,
        // unchecked.
        if (count > 0) {
            removeAllViews();
            for (int i = 0; i < count; i++) {
                ImageView iv = new ImageView(context);

                if (i == index) {
                    iv.setImageResource(cheched);
                    iv.setTag('t');
                } else {
                    iv.setImageResource(uncheched);
                    iv.setTag("f");
                }
                iv.setLayoutParams(layoutParams);
                addView(iv);
            }
        }
    }

    public int getCount() {
        return count;
    }

    /**
     * 设置dot的个数
     */
    public void setCount(int count) {
        // A count of 0 or 1 hides the whole view instead of rebuilding it, and the old count is
        // kept.
        if (count > 1) {
            this.count = count;
            initView();
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * 设置选中的drawable的index
     */
    public void setIndex(int index) {
        // An index outside 0 to count minus 1 leaves every dot unchecked.
        this.index = index;
        initView();
    }

    /**
     * 设置dot的图片和距离
     */
    public void setChechedAndUnChecked(int cheched, int uncheched, int margin) {
        this.leftMargin = margin;
        this.rightMargin = margin;
        this.cheched = cheched;
        this.uncheched = uncheched;
        initView();
    }
}
