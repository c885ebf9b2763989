/*
 * A horizontally scrolling strip of text tabs tied to a ViewPager. setViewPager installs a
 * PageListener, and notifyDataSetChanged builds one TextView tab per adapter page. The listener
 * keeps currentPosition and currentPositionOffset in step with swipes, scrolls the strip, and
 * restyles tabs when a page is selected, forwarding each event to an optional delegate. onDraw
 * paints the underline, an indicator interpolated between neighbouring tabs, and the dividers.
 * updateTabStyles applies selected or normal text size, color and background according to
 * selectedPosition.
 */
package com.eltetia.widget.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetia.kim.R;

/**
 * 绑定 ViewPager 的标签栏: 标签取自 adapter.getPageTitle, 点击切页, 指示器跟随滑动.
 */
public class MPagerSlidingTabStrip extends HorizontalScrollView {

    public interface OnTitleItemClickListener {
        void onTitleItem(View v, int position);
    }

    /** 设置后点击只回调, 是否切页由调用方决定 */
    public interface OnTitleItemInterrupClickListener {
        void onTitleItem(View view, int position);
    }

    private LinearLayout tabsContainer;
    private ViewPager pager;
    /**
     * Receives each pager event after the strip has handled it. setViewPager takes the pager's
     * listener for itself, so outside code should listen through here.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;
    private OnTitleItemClickListener titleItemClickListener;
    private OnTitleItemInterrupClickListener titleItemInterrupClickListener;
    private Paint rectPaint = new Paint();

    private int tabCount;
    /**
     * Page at the left of the current swipe; together with currentPositionOffset (0 to under 1
     * toward the next page) it places the indicator.
     */
    private int currentPosition;
    private float currentPositionOffset;
    /**
     * Tab styled as selected. It changes only when a page is selected or setIndex runs, not during
     * a swipe.
     */
    private int selectedPosition;
    /**
     * Last scroll target, kept so that repeated equal targets skip scrollTo.
     */
    private int lastScrollX;

    protected int indicatorColor = 0xFF666666;
    protected int underlineColor = 0x1A000000;
    protected int dividerColor = 0x00000000;
    protected boolean shouldExpand;
    protected boolean textAllCaps;
    /**
     * Pixels left between the strip's left edge and the tab it scrolls to.
     */
    protected int scrollOffset;
    protected int indicatorHeight;
    protected int underlineHeight;
    protected int dividerPadding;
    protected int tabPadding;
    protected int indicatorPaddingLeftRight;
    protected int indicatorButtomPadding;
    protected int tabTextSize;
    protected int tabTextColor = 0xFF666666;
    protected int selectedTabTextSize;
    protected int selectedTabTextColor = 0xFF666666;
    protected int tabBackgroundResId;
    protected int tabSelectBackgroundResId;

    public MPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public MPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the tab row to the full width when the tabs are narrower than
        // the view, which expanded tabs need.
        setFillViewport(true);
        // Without this the strip would skip onDraw, and the underline, indicator and dividers
        // would not be painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        float density = getResources().getDisplayMetrics().density;
        // Density-based defaults. The styled attributes read below override them.
        scrollOffset = (int) (52 * density);
        indicatorHeight = (int) (3 * density);
        underlineHeight = (int) (1 * density);
        dividerPadding = (int) (12 * density);
        tabPadding = (int) (12 * density);
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MPagerSlidingTabStrip);
        indicatorColor = a.getColor(R.styleable.MPagerSlidingTabStrip_pstsIndicatorColor, indicatorColor);
        underlineColor = a.getColor(R.styleable.MPagerSlidingTabStrip_pstsUnderlineColor, underlineColor);
        dividerColor = a.getColor(R.styleable.MPagerSlidingTabStrip_pstsDividerColor, dividerColor);
        indicatorHeight = a.getDimensionPixelSize(R.styleable.MPagerSlidingTabStrip_pstsIndicatorHeight, indicatorHeight);
        underlineHeight = a.getDimensionPixelSize(R.styleable.MPagerSlidingTabStrip_pstsUnderlineHeight, underlineHeight);
        dividerPadding = a.getDimensionPixelSize(R.styleable.MPagerSlidingTabStrip_pstsDividerPadding, dividerPadding);
        tabPadding = a.getDimensionPixelSize(R.styleable.MPagerSlidingTabStrip_pstsTabPaddingLeftRight, tabPadding);
        scrollOffset = a.getDimensionPixelSize(R.styleable.MPagerSlidingTabStrip_pstsScrollOffset, scrollOffset);
        tabBackgroundResId = a.getResourceId(R.styleable.MPagerSlidingTabStrip_pstsTabBackground, 0);
        // The selected background falls back to the normal one; the selected text size and color
        // likewise fall back to the normal values.
        tabSelectBackgroundResId = a.getResourceId(R.styleable.MPagerSlidingTabStrip_pstsTabSelectBackground, tabBackgroundResId);
        shouldExpand = a.getBoolean(R.styleable.MPagerSlidingTabStrip_pstsShouldExpand, shouldExpand);
        textAllCaps = a.getBoolean(R.styleable.MPagerSlidingTabStrip_pstsTextAllCaps, textAllCaps);
        tabTextSize = a.getDimensionPixelSize(R.styleable.MPagerSlidingTabStrip_pstsTabTextSize, tabTextSize);
        tabTextColor = a.getColor(R.styleable.MPagerSlidingTabStrip_pstsTabTextColor, tabTextColor);
        selectedTabTextSize = a.getDimensionPixelSize(R.styleable.MPagerSlidingTabStrip_pstsTabSelectedTextSize, tabTextSize);
        selectedTabTextColor = a.getColor(R.styleable.MPagerSlidingTabStrip_pstsTabSelectedTextColor, tabTextColor);
        indicatorPaddingLeftRight = a.getDimensionPixelSize(R.styleable.MPagerSlidingTabStrip_pstsIndicatorPaddingLeftRight, 0);
        indicatorButtomPadding = a.getDimensionPixelSize(R.styleable.MPagerSlidingTabStrip_pstsIndicatorButtomPadding, 0);
        a.recycle();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Replaces any listener already on the pager.
        pager.setOnPageChangeListener(new PageListener());
        notifyDataSetChanged();
    }

    /**
     * Needs a pager with an adapter set, because it reads the count and titles from
     * pager.getAdapter().
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        currentPosition = selectedPosition = pager.getCurrentItem();
        currentPositionOffset = 0;
        updateTabStyles();
        // Posted so the scroll runs after layout, once the new tabs have real left positions.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToChild(currentPosition, 0);
            }
        });
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleItemInterrupClickListener != null) {
                    titleItemInterrupClickListener.onTitleItem(v, position);
                    return;
                }
                // Without an interrupting listener, the tab switches the page first and then
                // notifies titleItemClickListener.
                pager.setCurrentItem(position);
                if (titleItemClickListener != null) {
                    titleItemClickListener.onTitleItem(v, position);
                }
            }
        });
        // Expanded tabs get width 0 and weight 1, so they share the width equally. Otherwise each
        // wraps its text and the strip scrolls.
        tabsContainer.addView(tab, position, shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    protected void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == selectedPosition;
            int bg = selected ? tabSelectBackgroundResId : tabBackgroundResId;
            // Backgrounds are set only when some resource was given, so plain tabs keep their
            // default background.
            if (tabSelectBackgroundResId != 0 || tabBackgroundResId != 0) {
                tab.setBackgroundResource(bg);
            }
            tab.setAllCaps(textAllCaps);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectedTabTextSize : tabTextSize);
            tab.setTextColor(selected ? selectedTabTextColor : tabTextColor);
        }
    }

    private void scrollToChild(int position, int offset) {
        if (tabCount == 0) {
            return;
        }
        // Target is the tab's left edge plus the swipe offset, pulled back by scrollOffset except
        // at the very first tab at rest. With left 300, offset 50 and scrollOffset 143, it scrolls
        // to 207.
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        int height = getHeight();
        // 底线
        rectPaint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        // 指示器, 滑动时在当前与下一个标签间插值
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Blends the edges toward the next tab. At offset 0.25, with current left 0 and next left
        // 200, the left edge is 50.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(lineLeft + indicatorPaddingLeftRight, height - indicatorHeight - indicatorButtomPadding,
                lineRight - indicatorPaddingLeftRight, height - indicatorButtomPadding, rectPaint);

        // 分隔线
        rectPaint.setColor(dividerColor);
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            // Dividers are 1 px wide, sit at the right edge of each tab except the last, and are
            // inset by dividerPadding top and bottom.
            canvas.drawRect(tab.getRight(), dividerPadding, tab.getRight() + 1, height - dividerPadding, rectPaint);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            if (tabCount > position) {
                // The pixel offset is the swipe fraction of the current tab's width: 0.5 of a 200
                // px tab gives 100.
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // When the swipe settles, the strip snaps to the current item with no fractional
                // offset.
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }

    /** 不经点击直接选中并高亮某个标签 */
    public void setIndex(int index) {
        // Moves only the strip's highlight and scroll; the pager's page is left unchanged.
        currentPosition = selectedPosition = index;
        currentPositionOffset = 0;
        updateTabStyles();
        scrollToChild(index, 0);
        invalidate();
    }

    public LinearLayout getTabsContainer() {
        return tabsContainer;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    public void setOnTitleItemClickListener(OnTitleItemClickListener listener) {
        titleItemClickListener = listener;
    }

    public void setOnTitleItemInterrupClickListener(OnTitleItemInterrupClickListener listener) {
        titleItemInterrupClickListener = listener;
    }

    public void setShouldExpand(boolean shouldExpand) {
        // Tabs must be rebuilt because addTab picks the layout params from shouldExpand.
        this.shouldExpand = shouldExpand;
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    public void setIndicatorPaddingLeftRight(int px) {
        indicatorPaddingLeftRight = px;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        underlineColor = color;
        invalidate();
    }

    public void setTabTextColor(int color) {
        tabTextColor = color;
        updateTabStyles();
    }

    public void setTabSelectedTextColor(int color) {
        selectedTabTextColor = color;
        updateTabStyles();
    }

    public void setTextColorResource(int resId) {
        setTabTextColor(getResources().getColor(resId));
    }
}
