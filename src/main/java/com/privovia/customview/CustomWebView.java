/*
 * A WebView that reports itself as a text editor and takes focus when touched, so input fields in
 * the page can receive the soft keyboard.
 */
package com.privovia.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        this(context, null);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Returning true tells the input method framework that this view accepts text input.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_DOWN:
                // Focus is requested on press and on release, and only when it is missing. The
                // event still goes to super, so scrolling and clicks behave as usual.
                if(!hasFocus()){
                    requestFocus();
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
