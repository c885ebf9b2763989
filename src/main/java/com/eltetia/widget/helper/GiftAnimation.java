/*
 * Queues gift messages with their icon URLs and plays each one on whichever of two view slots is
 * free, the left slot first. Each slot owns one reusable AnimatorSet that slides the view in,
 * holds it, then fades it out. When a set ends, its listener marks the slot free again and
 * immediately starts the next queued gift. The two queues and the two free flags are the shared
 * state that connects showGiftAnimation, the start path and the end listeners.
 */
package com.eltetia.widget.helper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.kim.R;

import java.util.LinkedList;
import java.util.Queue;

public class GiftAnimation {

    /**
     * Times in milliseconds: slide-in 500, hold 2000, fade-out 500, so one gift occupies a slot
     * for about 3000 ms.
     */
    private final int SHOW_HIDE_ANIMATOR_DURATION = 500;
    private final int ANIMATION_STAY_DURATION = 2 * 1000;

    private ViewGroup leftView;
    private AnimatorSet upAnimatorSet;

    private ViewGroup rightView;
    private AnimatorSet downAnimatorSet;

    /**
     * A flag is cleared when its slot starts a gift and set again when that slot's set reports
     * onAnimationEnd.
     */
    private boolean leftFree = true;
    private boolean rightFree = true;

    /**
     * These two queues run in parallel, one for messages and one for URLs. Entries are added and
     * polled in pairs, so the same position in each belongs to the same gift.
     */
    private Queue<String> cache = new LinkedList<>();
    private Queue<String> cacheURL = new LinkedList<>();

    public GiftAnimation(ViewGroup leftView, ViewGroup rightView) {
        this.leftView = leftView;
        this.rightView = rightView;
        // Each set is built once here and restarted for every gift shown in its slot.
        this.upAnimatorSet = buildAnimationSet(leftView);
        this.downAnimatorSet = buildAnimationSetRight(rightView);
    }

    public void showGiftAnimation(String msg, String url) {
        cache.add(msg);
        cacheURL.add(url);
        checkAndStart();
    }

    private void checkAndStart() {
        // At most one gift starts per call, so a burst that arrives while both slots are busy
        // drains one item each time a slot finishes.
        if (leftFree || rightFree) {
            if (leftFree) {
                startAnimation(leftView, upAnimatorSet);
            } else {
                startAnimation(rightView, downAnimatorSet);
            }
        }
    }

    private void startAnimation(ViewGroup view, AnimatorSet animatorSet) {
        // Both queues are polled together to keep them aligned; when they are empty, msg is null,
        // nothing starts and the slot stays free.
        final String msg = cache.poll();
        final String url = cacheURL.poll();
        if (msg != null) {
            onAnimationStart(view);

            updateView(msg, view, url);
            // Alpha must go back to 1 because the previous run's fade-out left the view at alpha
            // 0.
            view.setAlpha(1);
            view.setVisibility(View.VISIBLE);
            animatorSet.start();
        }
    }

    private void onAnimationStart(ViewGroup target) {
        // Slots are matched by reference, so a view that is neither slot changes no flag.
        if (target == leftView) {
            leftFree = false;
        } else if (target == rightView) {
            rightFree = false;
        }
    }

    private void onAnimationCompleted(ViewGroup target) {
        if (target == leftView) {
            leftFree = true;
        } else if (target == rightView) {
            rightFree = true;
        }
        // Freeing the slot first lets checkAndStart pick it for the next queued gift at once.
        checkAndStart();
    }

    private AnimatorSet buildAnimationSet(final ViewGroup target) {
        ObjectAnimator in = buildShowAnimator(target, SHOW_HIDE_ANIMATOR_DURATION);
        ObjectAnimator out = buildHideAnimator(target, SHOW_HIDE_ANIMATOR_DURATION);
        // With playSequentially, the fade begins 2000 ms after the slide-in finishes.
        out.setStartDelay(ANIMATION_STAY_DURATION);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setTarget(target);
        animatorSet.playSequentially(in, out);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                onAnimationCompleted(target);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        return animatorSet;
    }

    /**
     * Mirror of buildAnimationSet for the right slot; only the slide-in direction differs.
     */
    private AnimatorSet buildAnimationSetRight(final ViewGroup target) {
        ObjectAnimator in = buildShowRightLeftAnimator(target, SHOW_HIDE_ANIMATOR_DURATION);
        ObjectAnimator out = buildHideAnimator(target, SHOW_HIDE_ANIMATOR_DURATION);
        out.setStartDelay(ANIMATION_STAY_DURATION);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setTarget(target);
        animatorSet.playSequentially(in, out);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                onAnimationCompleted(target);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        return animatorSet;
    }

    private ObjectAnimator buildShowAnimator(View target, long duration) {
        // Slides in from 300 px left of the laid-out position to 0, with an overshoot past 0
        // before settling.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX", -300, 0)
                .setDuration(duration);
        animator.setInterpolator(new OvershootInterpolator());
        return animator;
    }

    private ObjectAnimator buildShowRightLeftAnimator(View target, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX", 300, 0)
                .setDuration(duration);
        animator.setInterpolator(new OvershootInterpolator());
        return animator;
    }

    private ObjectAnimator buildHideAnimator(View target, long duration) {
        return ObjectAnimator.ofFloat(target, View.ALPHA, 1, 0).setDuration(duration);
    }

    private void updateView(String msg, ViewGroup viewRoot, String url) {
        // Only the icon changes, set from the parsed url; each slot's layout needs a
        // SimpleDraweeView with id R.id.icon, or the cast or lookup fails.
        SimpleDraweeView icon = (SimpleDraweeView) viewRoot.findViewById(R.id.icon);
        icon.setImageURI(Uri.parse(url));
    }
}
