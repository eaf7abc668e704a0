/*
 * Makes ViewPager pages cross-fade in place instead of sliding, and hides any page one or more
 * positions from centre.
 */
package com.privovia.experience.helper;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class FadePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        if (position <= -1.0F || position >= 1.0F) {
            view.setTranslationX(view.getWidth() * position);
            view.setAlpha(0.0F);
        } else if (position == 0.0F) {
            view.setTranslationX(view.getWidth() * position);
            view.setAlpha(1.0F);
        } else {
            // Counter-translation holds the page still. For example, position 0.25 with width 400
            // gives translationX -100 and alpha 0.75.
            view.setTranslationX(view.getWidth() * -position);
            view.setAlpha(1.0F - Math.abs(position));
        }
    }
}
