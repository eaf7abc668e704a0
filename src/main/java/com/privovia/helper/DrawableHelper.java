/*
 * Produces drawables for calendar day cells: a tinted copy of a given drawable, and three variants
 * that layer text over an orange, green or unavailable-style circle background.
 */
package com.privovia.helper;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.applandeo.materialcalendarview.CalendarUtils;
import com.privovia.R;

public class DrawableHelper {

    public static Drawable getTintedDrawable(Drawable drawable, int color) {
        // Wrapping lets DrawableCompat apply the tint on older API levels too. SRC_IN paints the
        // colour only where the source is opaque, which keeps the drawable's shape.
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrappedDrawable, color);
        DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN);

        return wrappedDrawable;
    }
    public static Drawable getCircleOrangedDrawableWithText(Context context,String text) {
        Drawable[] layers = new Drawable[2];

        Drawable circle = ContextCompat.getDrawable(context,R.drawable.calender_orange_circle);
        layers[0] = circle;
        // White text from the calendar library's CalendarUtils, built with the same arguments in
        // all three circle methods.
        Drawable text1 = CalendarUtils.getDrawableText(context, text, null, android.R.color.white, 6);
        layers[1] = text1;
        // LayerDrawable draws index 0 first, so the text sits on top of the circle. The three
        // circle methods differ only in the circle resource.
        LayerDrawable layerDrawable = new LayerDrawable(layers);

        return layerDrawable;
    }

    public static Drawable getCircleGreenDrawableWithText(Context context,String text) {
        Drawable[] layers = new Drawable[2];

        Drawable circle = ContextCompat.getDrawable(context,R.drawable.calender_green_circle);
        layers[0] = circle;
        Drawable text1 = CalendarUtils.getDrawableText(context, text, null, android.R.color.white, 6);
        layers[1] = text1;
        LayerDrawable layerDrawable = new LayerDrawable(layers);

        return layerDrawable;
    }
    public static Drawable getCircleDrawableWithText(Context context,String text) {
        Drawable[] layers = new Drawable[2];

        Drawable circle = ContextCompat.getDrawable(context,R.drawable.calendar_unavailable_circle);
        layers[0] = circle;
        Drawable text1 = CalendarUtils.getDrawableText(context, text, null, android.R.color.white, 6);
        layers[1] = text1;
        LayerDrawable layerDrawable = new LayerDrawable(layers);

        return layerDrawable;
    }

}
