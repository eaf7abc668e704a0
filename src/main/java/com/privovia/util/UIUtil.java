/*
 * Static helpers that screens call directly for snackbars, toasts, hiding the keyboard,
 * capitalizing text, Glide image loads and keeping a repeating runnable tied to a view's window.
 * Snackbars are built on the activity's content root, so callers pass only an activity. The Glide
 * loaders differ in placeholder, crop and whether a progress bar is driven. The class keeps no
 * state beyond the label for the Retry action.
 */
package com.privovia.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.snackbar.Snackbar;
import com.privovia.R;

/**
 * Static helpers for messages, the keyboard and image loading (Glide).
 */
public class UIUtil {

    /**
     * Label of the action button on the snackbar that actionTrySnackBar builds.
     */
    private static final String RETRY = "Retry";

    public static void showLongSnackBar(Activity activity, String message) {
        // Anchored to the activity's content root, so any screen can show a message without
        // passing one of its own views.
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    public static void showShortSnackBar(Activity activity, String message) {
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * A snackbar that stays until its Retry action is tapped; the caller shows it.
     */
    public static Snackbar actionTrySnackBar(Activity activity, String message, View.OnClickListener retryListener) {
        return Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE)
                .setAction(RETRY, retryListener);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void closeKeyBoard(EditText editText) {
        // The manager comes from the field's own context, and the window token ties the hide
        // request to the window holding that field; flags 0 adds no limit on which keyboard is
        // hidden.
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Upper-cases the first letter, e.g. "sea view" gives "Sea view".
     */
    public static String capitalize(String text) {
        // Null and "" come back unchanged, since charAt(0) would throw on an empty string.
        if (text == null || text.isEmpty()) {
            return text;
        }
        // Only the first character changes, so "sEA view" gives "SEA view".
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /**
     * Loads a user photo (URL or file path) cropped to a circle.
     */
    public static void loadImageIntoCircleView(ImageView imageView, String imageUrl) {
        // The same profile drawable serves as placeholder and error, so an empty or failing URL
        // still shows a default face.
        Glide.with(imageView)
                .load(imageUrl)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.ic_no_profile)
                        .error(R.drawable.ic_no_profile))
                .into(imageView);
    }

    /**
     * Unlike the frame overload and loadWishListImage, this one asks for no crop.
     */
    public static void loadImageIntoView(ImageView imageView, String imageUrl) {
        Glide.with(imageView)
                .load(imageUrl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_placeholder))
                .into(imageView);
    }

    /**
     * Loads into the ImageView inside the frame and shows the frame's ProgressBar until the load
     * ends, whether it succeeds or fails.
     */
    public static void loadImageIntoView(FrameLayout progressImageLayout, String imageUrl) {
        // Only direct children are scanned, and if several match, the last of each type wins; the
        // frame must hold an ImageView directly, or the load below has no view.
        ImageView imageView = null;
        ProgressBar progressBar = null;
        for (int i = 0; i < progressImageLayout.getChildCount(); i++) {
            View child = progressImageLayout.getChildAt(i);
            if (child instanceof ImageView) {
                imageView = (ImageView) child;
            } else if (child instanceof ProgressBar) {
                progressBar = (ProgressBar) child;
            }
        }
        // Copied into a final local so the anonymous listener can capture it; it stays null when
        // the frame has no ProgressBar.
        final ProgressBar loadingBar = progressBar;
        if (loadingBar != null) {
            loadingBar.setVisibility(View.VISIBLE);
        }
        // No placeholder is set, so while loading the progress bar is the only sign of activity.
        Glide.with(imageView)
                .load(imageUrl)
                .apply(new RequestOptions()
                        .centerCrop()
                        .error(R.drawable.ic_placeholder))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        if (loadingBar != null) {
                            loadingBar.setVisibility(View.GONE);
                        }
                        // Returning false leaves Glide to put the error drawable into the view as
                        // usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        if (loadingBar != null) {
                            loadingBar.setVisibility(View.GONE);
                        }
                        // Returning false leaves Glide to set the loaded drawable itself.
                        return false;
                    }
                })
                .into(imageView);
    }

    public static void loadWishListImage(ImageView imageView, String imageUrl) {
        Glide.with(imageView)
                .load(imageUrl)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_placeholder))
                .into(imageView);
    }

    /**
     * Keeps a self-reposting runnable from running while the view is off its window: it is
     * removed when the view is detached and posted again, after the delay, when it is attached.
     */
    public static void repostWhileAttached(View view, final Handler handler, final Runnable runnable,
                                           final long delay) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removing first means that a runnable still queued when the view comes back is
                // not posted twice.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, delay);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // With the pending post gone the runnable does not run, so it cannot post itself
                // again until the view is attached once more.
                handler.removeCallbacks(runnable);
            }
        });
    }
}
