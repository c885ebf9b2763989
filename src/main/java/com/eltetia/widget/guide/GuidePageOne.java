/*
 * Guide page without click handling that inflates view_guide_one through a LayoutInflater and
 * slides its text block in from either side.
 */
package com.eltetia.widget.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.eltetia.kim.R;

public class GuidePageOne extends GuidePage {

    private LinearLayout textLinearLayout;

    private View mView;

    /**
     * This is the same context passed to super, so getContext() used by the animations returns the
     * same object.
     */
    private Context mContext;

    public GuidePageOne(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout and returns the page, so mView lookups
        // find the inflated children.
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_guide_one, this);
        initView();
    }

    private void initView() {
        this.textLinearLayout = (LinearLayout) this.mView.findViewById(R.id.guide_text_linearlayout);
    }

    @Override
    public void animLeftIn() {
        // The block is shown before the slide so it is drawn while it moves; setAnimation starts
        // it on the next draw.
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
