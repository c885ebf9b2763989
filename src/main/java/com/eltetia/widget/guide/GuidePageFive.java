/*
 * Guide page that inflates view_guide_five into itself and makes its text block visible while it
 * slides in from either side. Tapping the background image calls the inherited
 * recordGuideActivity.
 */
package com.eltetia.widget.guide;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltetia.kim.R;

public class GuidePageFive extends GuidePage implements android.view.View.OnClickListener {

    private View mView;
    private LinearLayout textLinearLayout;
    private ImageView btnImg;

    public GuidePageFive(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Passing this as root attaches the layout to the page and returns the page, so mView is
        // this view and lookups search the inflated children.
        mView = View.inflate(getContext(), R.layout.view_guide_five, this);
        initView();
        initListener();
    }

    private void initView() {
        this.textLinearLayout = (LinearLayout) this.mView.findViewById(R.id.guide_text_linearlayout);
        this.btnImg = (ImageView) this.mView.findViewById(R.id.guide_bg_img);
    }

    private void initListener() {
        this.btnImg.setOnClickListener(this);
    }

    /**
     * 从左到右滑入
     */
    @Override
    public void animLeftIn() {
        // The text is made visible first so it is drawn during the slide. setAnimation only
        // attaches the animation, which starts when the view is next drawn.
        this.textLinearLayout.setVisibility(VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.gugu_guide_animotion_left_in);
        this.textLinearLayout.setAnimation(animation);
    }

    @Override
    public void animRightIn() {
        this.textLinearLayout.setVisibility(VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.gugu_guide_animotion_right_in);
        this.textLinearLayout.setAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        // A tap only calls the base hook, which is empty unless a subclass overrides it.
        recordGuideActivity();
    }

}
