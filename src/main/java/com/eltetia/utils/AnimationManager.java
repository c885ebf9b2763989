/*
 * Each call returns a new animation that turns a view one full circle about its own centre every
 * 1000 ms. It repeats forever at even speed until the caller clears it.
 */
package com.eltetia.utils;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * 刷新图标的旋转动画
 */
public class AnimationManager {

    public static Animation getRotateAnimation() {
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }
}
