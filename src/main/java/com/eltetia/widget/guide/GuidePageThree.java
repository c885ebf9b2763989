/*
 * Guide page without click handling that inflates view_guide_three into itself and slides its text
 * block in from the left or the right.
 */
package com.eltetia.widget.guide;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.eltetia.kim.R;

public class GuidePageThree extends GuidePage {

    private View mView;
    private LinearLayout textLinearLayout;

    public GuidePageThree(Context context) {
        super(context);
        init();
    }

    private void init() {
        // With this page as root, the inflated layout is attached and the page itself is returned,
        // so mView searches its children.
        mView = View.inflate(getContext(), R.layout.view_guide_three, this);
        initView();
    }

    private void initView() {
        this.textLinearLayout = (LinearLayout) this.mView.findViewById(R.id.guide_text_linearlayout);
    }

    @Override
    public void animLeftIn() {
        // Showing the block first keeps it drawn during the slide, which starts on the next draw.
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

}
