/*
 * Guide page that inflates view_guide_four into itself and slides its text block in from either
 * side. A tap on guide_btn calls the inherited recordGuideActivity.
 */
package com.eltetia.widget.guide;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltetia.kim.R;

public class GuidePageFour extends GuidePage implements android.view.View.OnClickListener {

    private View mView;
    private LinearLayout textLinearLayout;
    private ImageView btnImg;

    public GuidePageFour(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Because this page is the root, inflate attaches the layout and returns the page itself,
        // so mView.findViewById searches its new children.
        mView = View.inflate(getContext(), R.layout.view_guide_four, this);
        initView();
        initListener();
    }

    private void initView() {
        this.textLinearLayout = (LinearLayout) this.mView.findViewById(R.id.guide_text_linearlayout);
        // Here the tap target is guide_btn, whereas page five listens on its background image.
        this.btnImg = (ImageView) this.mView.findViewById(R.id.guide_btn);
    }

    private void initListener() {
        this.btnImg.setOnClickListener(this);
    }

    /**
     * 从左到右滑入
     */
    @Override
    public void animLeftIn() {
        // Visibility comes first so the block appears while animating; the attached animation
        // begins on the next draw.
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
        // The tap only calls the base hook, empty in GuidePage unless overridden.
        recordGuideActivity();
    }

}
