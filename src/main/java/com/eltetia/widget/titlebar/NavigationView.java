/*
 * Custom title bar that inflates titlebar_view into itself when constructed and keeps its child
 * views in fields. Most public setters show one child, set its text, icon or listener, and often
 * hide a rival child that uses the same space: the text title against the logo, the radio group or
 * the tab strip, and the left button against the left title. In tab mode, showTab finds the strip
 * and pager and lets init build an adapter from the title array, so setTitle has to run first. The
 * home-page link and the right button exclude each other, so the order of setReturnToHomePage and
 * setClickRight decides which one is visible.
 */
package com.eltetia.widget.titlebar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.quotation.PriceTitleViewPagerAdapter;
import com.eltetia.utils.AnimationManager;
import com.eltetia.utils.StringUtils;
import com.eltetia.widget.viewpager.MPagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 导航条View描述　　　　　　　对应屏幕最上方的导航条
 */
public class NavigationView extends RelativeLayout {
    /**
     * 左侧按钮
     */
    private ImageButton ivIcon;
    /**
     * Close button shown only by setClickFinish; setClickTheme does not restyle it.
     */
    private ImageButton navigation_icon_finish;
    /**
     * 标题
     */
    private TextView tvTitle;
    private TextView tvTitleLeft;
    /**
     * 右侧按钮
     */
    private Button btnRight;
    private Button btnRight2;

    private ImageButton ibtnRight;

    /**
     * Second right image button, which startRefreshTitle and stopRefreshTitle swap with the
     * spinning refresh icon.
     */
    private ImageButton ibtnRight2;
    //下线
    private View line;

    private ImageView iv_home_title;
    private RadioGroup radio_group;
    private RadioButton radio_left, radio_right;

    private Button btnLeft;

    /**
     * Shows the strip in place of the text title and applies its colours, but binds no pager; the
     * caller must bind one. It returns the same instance as getTabStrip.
     */
    public MPagerSlidingTabStrip getOnlyTabStrip() {
        tabStrip.setVisibility(VISIBLE);
        tvTitle.setVisibility(GONE);
        tabStrip.setIndicatorColor(getResources().getColor(R.color.zfeg_home_price));
        tabStrip.setTabTextColor(getResources().getColor(R.color.zfeg_new_fontmiddle));
        tabStrip.setUnderlineColor(getResources().getColor(R.color.zfeg_bg_line));
        tabStrip.setTabSelectedTextColor(getResources().getColor(R.color.zfeg_font_main));
        return tabStrip;
    }

    /**
     * 刷新
     */
    private ImageView ivRefresh;
    /**
     * No setter touches this view; callers reach it only through getBw_dgd.
     */
    private ImageView bw_dgd;

    public ImageView getBw_dgd() {
        return bw_dgd;
    }

    /**
     * Shown and hidden by addRedPoint and removeReaPoint.
     */
    private TextView bw_unread; //备忘录未读数量：
    /**
     * Filled by setNewChatNumber; setNewChatVisibility looks up the same id inside mLLHomeOption
     * rather than using this field.
     */
    private TextView iv_service; //客服栏新消息数量
    private TextView tv_return_to_home_page;
    private LinearLayout mLLHomeOption;
    private MPagerSlidingTabStrip tabStrip;
    /**
     * Stays null until showTab assigns it, so getViewPager returns null before then.
     */
    private ViewPager mViewPager;
    /**
     * Tab labels that only init reads; setTitle replaces them, and the count sets both the page
     * count and the offscreen limit.
     */
    private String[] title = {"银制品", "混合油脂", "电解铜"};
    private PriceTitleViewPagerAdapter adapter;

    /**
     * Every constructor calls this. Inflating with this as root attaches the layout's views as
     * children, so the findViewById lookups after it work; all view fields except mViewPager are
     * set here.
     */
    private void initNavigation() {
        setBackgroundResource(R.color.white);
        LayoutInflater.from(getContext()).inflate(R.layout.titlebar_view, this);

        //左侧按钮
        ivIcon = (ImageButton) findViewById(R.id.navigation_icon);
        //左侧按钮直接关闭页面
        navigation_icon_finish = (ImageButton) findViewById(R.id.navigation_icon_finish);

        //中间标题
        tvTitle = (TextView) findViewById(R.id.navigation_title);
        tvTitleLeft = (TextView) findViewById(R.id.navigation_titleleft);
        iv_service = (TextView) findViewById(R.id.iv_service);
        //右侧按钮
        btnRight = (Button) findViewById(R.id.navigation_right_btn);
        btnLeft = (Button) findViewById(R.id.navigation_Left_btn);

        btnRight2 = (Button) findViewById(R.id.navigation_right2_btn);
        ibtnRight = (ImageButton) findViewById(R.id.navigation_right_ibtn);
        ibtnRight2 = (ImageButton) findViewById(R.id.navigation_right2_ibtn);
        ivRefresh = (ImageView) findViewById(R.id.navigation_refresh);
        bw_dgd = (ImageView) findViewById(R.id.bw_dgd);
        line = findViewById(R.id.line);
        iv_home_title = (ImageView) findViewById(R.id.iv_home_title);
        radio_group = (RadioGroup) findViewById(R.id.radio_group);
        radio_left = (RadioButton) findViewById(R.id.radio_left);
        radio_right = (RadioButton) findViewById(R.id.radio_right);
        bw_unread = (TextView) findViewById(R.id.bw_unread);
        tv_return_to_home_page = (TextView) findViewById(R.id.tv_return_to_home_page);//返会首页按钮

        mLLHomeOption = (LinearLayout) findViewById(R.id.ll_home_option);
        tabStrip = (MPagerSlidingTabStrip) findViewById(R.id.tabStriptitle);
    }

    public void addRedPoint() {
        bw_unread.setVisibility(VISIBLE);
    }

    public void removeReaPoint() {
        bw_unread.setVisibility(GONE);
    }

    public NavigationView(Context context) {
        super(context);
        initNavigation();
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNavigation();
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initNavigation();
    }

    /**
     * Only stores the array; a pager already set up by showTab keeps its old labels, so call this
     * before showTab.
     */
    public void setTitle(String[] title) {
        this.title = title;
    }

    /**
     * 设置中间RadioGroup
     *
     * @param checkedChangeListener
     */
    public void setRadioGroupListener(RadioGroup.OnCheckedChangeListener checkedChangeListener) {
        // The text title is hidden so the radio group takes its place.
        radio_group.setVisibility(VISIBLE);
        radio_group.setOnCheckedChangeListener(checkedChangeListener);
        tvTitle.setVisibility(GONE);
    }

    /**
     * 设置RadioGroup文本
     *
     * @param left
     * @param right
     */
    public void setRadioGroupText(String left, String right) {
        ((RadioButton) radio_group.getChildAt(0)).setText(left);
        ((RadioButton) radio_group.getChildAt(1)).setText(right);

    }

    /**
     * 设置标题内容
     *
     * @param title
     */
    public void setTitleBar(String title) {
        // Shows the text title and hides the logo, undoing setHomeTitle.
        tvTitle.setText(title);
        iv_home_title.setVisibility(GONE);
        tvTitle.setVisibility(VISIBLE);
    }

    /**
     * Shares its space with btnLeft: this hides the button and setClickLeft hides this title, so
     * the later call wins.
     */
    public void setTitleBarLeft(String title) {
        tvTitleLeft.setText(title);
        iv_home_title.setVisibility(GONE);
        btnLeft.setVisibility(GONE);
        tvTitleLeft.setVisibility(VISIBLE);
    }

    /**
     * 设置标题内容
     *
     * @param title
     */
    public void setTitleBar(SpannableString title) {
        // Unlike the String overload, this changes no visibility, so the logo stays up if
        // setHomeTitle ran before.
        tvTitle.setText(title);
    }


    /**
     * 设置标题内容
     *
     * @param titleRes
     */
    public void setTitleBar(int titleRes) {
        // Goes through the two-argument overload with a null listener, so it also clears any title
        // click listener and changes no visibility.
        setTitleBar(getResources().getString(titleRes), null);
    }

    /**
     * 设置标题内容点击事件
     *
     * @param listener
     */
    public void setTitleBar(View.OnClickListener listener) {
        tvTitle.setOnClickListener(listener);
    }

    /**
     * 设置标题内容
     * 点击事件
     *
     * @param title
     * @param listener
     */
    public void setTitleBar(String title, View.OnClickListener listener) {
        // Sets text and listener together; a null listener removes an earlier one. Visibility is
        // left as it is.
        tvTitle.setText(title);
        tvTitle.setOnClickListener(listener);
    }

    /**
     * 设置首页标题
     */
    public void setHomeTitle() {
        iv_home_title.setVisibility(VISIBLE);
        tvTitle.setVisibility(GONE);
    }

    /**
     * 设置标题颜色
     *
     * @param color
     */
    public void setTitleBarColor(int color) {
        // Takes a colour resource id that is resolved through getResources, not a packed colour
        // value.
        tvTitle.setTextColor(getResources().getColor(color));
    }

    /**
     * 设置左侧按钮实点事件
     *
     * @param icon
     * @param listener
     */
    public void setIcon(int icon, View.OnClickListener listener) {
        ivIcon.setVisibility(VISIBLE);

        ivIcon.setImageResource(icon);
        ivIcon.setOnClickListener(listener);
    }

    /**
     * 设置返回首页按钮
     *
     * @param listener
     */
    public void setReturnToHomePage(OnClickListener listener) {

        // The link appears only while btnRight is hidden; if setClickRight ran first this does
        // nothing, and setClickRight run later hides the link again.
        if (btnRight.getVisibility() != VISIBLE) {
            tv_return_to_home_page.setVisibility(VISIBLE);
            tv_return_to_home_page.setOnClickListener(listener);
        }
    }

    /**
     * 右侧点击
     *
     * @param textRes
     * @param listener
     */
    public void setClickRight(int textRes, View.OnClickListener listener) {
        setClickRight(getResources().getString(textRes), listener);
    }

    public RadioButton getRadio_left() {
        return radio_left;
    }

    public RadioButton getRadio_right() {
        return radio_right;
    }

    public RadioGroup getRadio_group() {
        return radio_group;
    }

    /**
     * 设置右侧点击实现和文字
     *
     * @param msg
     * @param listener
     */
    public void setClickRight(String msg, View.OnClickListener listener) {
        // An empty or null msg keeps the button's current text but still shows it and replaces the
        // listener, and the home-page link is hidden.
        btnRight.setVisibility(VISIBLE);
        if (!StringUtils.isEmpty(msg)) {
            btnRight.setText(msg);
        }
        btnRight.setOnClickListener(listener);
        tv_return_to_home_page.setVisibility(GONE);

    }

    /**
     * 设置左侧点击实现和文字
     *
     * @param msg
     * @param listener
     */
    public void setClickLeft(String msg, View.OnClickListener listener) {
        // Shows the button and hides the left title; an empty msg keeps the existing text.
        btnLeft.setVisibility(VISIBLE);
        tvTitleLeft.setVisibility(GONE);
        if (!StringUtils.isEmpty(msg)) {
            btnLeft.setText(msg);
        }
        btnLeft.setOnClickListener(listener);
    }

    public void setClickFinish(View.OnClickListener listener) {
        navigation_icon_finish.setVisibility(VISIBLE);
        navigation_icon_finish.setOnClickListener(listener);
    }

    public Button getBtnLeft() {
        return btnLeft;
    }

    /**
     * 右侧点击,指定文字
     *
     * @param msg
     * @param listener
     */
    public void setClickRight2(String msg, View.OnClickListener listener) {
        // A drawable id of 0 means no icon, so only the text is applied.
        setClickRight2(msg, 0, listener);
    }

    /**
     * 右侧点击,指定图片
     *
     * @param right
     * @param listener
     */
    public void setClickRight2(int right, View.OnClickListener listener) {
        // A null msg keeps the button's current text and only sets the icon.
        setClickRight2(null, right, listener);
    }

    /**
     * 右侧点击,指定文字和图片
     *
     * @param msg
     * @param right
     * @param listener
     */
    public void setClickRight2(String msg, int right, View.OnClickListener listener) {
        // The icon goes on the button's left side; right == 0 leaves any existing drawables in
        // place.
        btnRight2.setVisibility(VISIBLE);
        if (!StringUtils.isEmpty(msg)) {
            btnRight2.setText(msg);
        }
        if (right != 0) {
            btnRight2.setCompoundDrawablesWithIntrinsicBounds(right, 0, 0, 0);
        }
        btnRight2.setOnClickListener(listener);
    }

    /**
     * With res 0 the current image stays, but the button is still shown and gets the listener.
     */
    public void setImageBtn(int res, View.OnClickListener listener) {
        ibtnRight.setVisibility(VISIBLE);
        if (res != 0) {
            ibtnRight.setImageResource(res);
        }
        ibtnRight.setOnClickListener(listener);
    }

    /**
     * Overloads rather than overrides View.setBackground(Drawable): it takes a drawable resource
     * id.
     */
    public void setBackground(int res) {
        setBackgroundResource(res);
    }

    /**
     * Same pattern as setImageBtn for the second image button: res 0 keeps the current image.
     */
    public void setImageBtn2(int res, View.OnClickListener listener) {
        ibtnRight2.setVisibility(VISIBLE);
        if (res != 0) {
            ibtnRight2.setImageResource(res);
        }
        ibtnRight2.setOnClickListener(listener);
    }

    /**
     * 左侧按钮.
     *
     * @return 左侧按钮
     */
    public ImageButton getIconView() {
        return ivIcon;
    }

    /**
     * 获取标题View.
     *
     * @return 标题View
     */
    public TextView getTitleView() {
        return tvTitle;
    }

    /**
     * 右侧View.
     *
     * @return 右侧View
     */
    public Button getClickRightView() {
        return btnRight;
    }

    /**
     * 右侧第二个View.
     *
     * @return 右侧View
     */
    public Button getClickRight2View() {
        return btnRight2;
    }

    /**
     * 设置主题色
     */
    public void setClickTheme(int drawable) {
        // Applies one background resource to five clickable views; btnLeft and
        // navigation_icon_finish are not included.
        ivIcon.setBackgroundResource(drawable);
        btnRight.setBackgroundResource(drawable);
        btnRight2.setBackgroundResource(drawable);
        ibtnRight.setBackgroundResource(drawable);
        ibtnRight2.setBackgroundResource(drawable);
    }

    public void setRefreshAlignParentRight() {
        // addRule adds to the rules from the layout and keeps them, and setLayoutParams is needed
        // so the changed params cause a new layout pass.
        RelativeLayout.LayoutParams lp = (LayoutParams) ivRefresh.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ivRefresh.setLayoutParams(lp);

        RelativeLayout.LayoutParams lp2 = (LayoutParams) ibtnRight2.getLayoutParams();
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ibtnRight2.setLayoutParams(lp2);
    }

    /**
     * Puts the rotating refresh icon where ibtnRight2 was; stopRefreshTitle reverses this.
     */
    public void startRefreshTitle() {
        ivRefresh.setVisibility(VISIBLE);
        ibtnRight2.setVisibility(GONE);
        ivRefresh.startAnimation(AnimationManager.getRotateAnimation());
    }

    public void stopRefreshTitle() {
        // The animation is cleared before hiding so the rotation stops. ibtnRight2 is made visible
        // here even if it was never shown before.
        ivRefresh.clearAnimation();
        ivRefresh.setVisibility(GONE);
        ibtnRight2.setVisibility(VISIBLE);
    }

    public Button getBtnRight2() {
        return btnRight2;
    }

    /**
     * Guarded against null, unlike the other setters, which use their fields directly.
     */
    public void hiddenImageBtn() {
        if (ibtnRight != null) {
            ibtnRight.setVisibility(GONE);
        }
    }

    public ImageButton getIbtnRight() {
        return ibtnRight;
    }

    public ImageButton getIbtnRight2() {
        return ibtnRight2;
    }

    public void showLine() {
        line.setVisibility(VISIBLE);

    }

    /**
     * Builds one empty placeholder View per title so the adapter's page count equals the label
     * count; with the default three labels that gives three pages and an offscreen limit of 3, so
     * every page stays alive. The page listener methods are empty. The strip is bound last, after
     * the adapter is set, so it reads the tabs from that adapter.
     */
    private void init() {
        ArrayList<View> list = new ArrayList<>();
        for (int i = 0; i < title.length; i++) {
            list.add(new View(getContext()));
        }
        adapter = new PriceTitleViewPagerAdapter(list, title);
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(title.length);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabStrip.setViewPager(mViewPager);
    }

    public MPagerSlidingTabStrip getTabStrip() {
        return tabStrip;
    }


    public void showTab() {
        // Looks the strip up again and turns off expansion, so tabs take their own width instead
        // of sharing the full width.
        tabStrip = (MPagerSlidingTabStrip) findViewById(R.id.tabStriptitle);
        tabStrip.setShouldExpand(false);

        // Each call makes a new adapter and adds another page listener to the same pager.
        mViewPager = (ViewPager) findViewById(R.id.viewpagertitle);
        init();
        tabStrip.setVisibility(VISIBLE);
        tvTitle.setVisibility(GONE);

    }

    /**
     * customer_service and tv_message are always shown; tv_recharge is shown only when csListener
     * is non-null. Each listener is attached even when null, which clears that view's old
     * listener.
     */
    public void showHomeOption(View.OnClickListener analystListener, View.OnClickListener csListener, View.OnClickListener messageListener) {
        mLLHomeOption.setVisibility(View.VISIBLE);
        mLLHomeOption.findViewById(R.id.customer_service).setVisibility(View.VISIBLE);
        if (csListener == null) {
            mLLHomeOption.findViewById(R.id.tv_recharge).setVisibility(View.GONE);
        } else {
            mLLHomeOption.findViewById(R.id.tv_recharge).setVisibility(View.VISIBLE);
        }
        mLLHomeOption.findViewById(R.id.tv_message).setVisibility(View.VISIBLE);
        mLLHomeOption.findViewById(R.id.customer_service).setOnClickListener(analystListener);
        mLLHomeOption.findViewById(R.id.tv_recharge).setOnClickListener(csListener);
        mLLHomeOption.findViewById(R.id.tv_message).setOnClickListener(messageListener);
    }

    public void setNewMessageVisibility(boolean visibility) {
        mLLHomeOption.findViewById(R.id.iv_message).setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setNewChatVisibility(boolean visibility) {
        mLLHomeOption.findViewById(R.id.iv_service).setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Text is set in every case: 5 shows "5", while 0 or a negative count sets "0" or the negative
     * value but hides the badge.
     */
    public void setNewChatNumber(int number) {
        if (number > 0) iv_service.setVisibility(VISIBLE);
        else iv_service.setVisibility(GONE);
        iv_service.setText(number + "");
    }

    /**
     * Can overrule the tv_recharge visibility that showHomeOption chose from csListener.
     */
    public void setReChargeVisibility(boolean visibility) {
        mLLHomeOption.findViewById(R.id.tv_recharge).setVisibility(visibility ? View.VISIBLE : View.GONE);
    }


    public LinearLayout getLLHomeOption() {
        return mLLHomeOption;
    }

    /**
     * Returns null until showTab has run.
     */
    public ViewPager getViewPager() {
        return mViewPager;
    }
}
