// Stand-in for com.github.florent37.viewanimator.ViewAnimator (ViewAnimator library), which no
// registry here serves. Written from the project's one caller (experience/fragment/
// ExperienceFragment): a fluent chain animate(view).duration(ms).andAnimate(view)
// .translationY(from, to).alpha(from, to).start(). Each property call animates the views named by
// the last animate/andAnimate; all animations run together with the last duration given, using the
// platform's ObjectAnimator.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {

    private final List<Animator> animators = new ArrayList<>();
    private View[] views;
    private long duration = 300;

    private ViewAnimator(View... views) {
        this.views = views;
    }

    public static ViewAnimator animate(View... views) {
        return new ViewAnimator(views);
    }

    public ViewAnimator andAnimate(View... views) {
        this.views = views;
        return this;
    }

    public ViewAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    public ViewAnimator translationY(float... values) {
        return property("translationY", values);
    }

    public ViewAnimator alpha(float... values) {
        return property("alpha", values);
    }

    public ViewAnimator start() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setDuration(duration);
        animatorSet.start();
        return this;
    }

    private ViewAnimator property(String propertyName, float... values) {
        for (View view : views) {
            animators.add(ObjectAnimator.ofFloat(view, propertyName, values));
        }
        return this;
    }
}
