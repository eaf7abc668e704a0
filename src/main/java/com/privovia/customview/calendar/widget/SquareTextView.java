package com.privovia.customview.calendar.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TextView that is kept square, using its width as its height
 * 
 */
public class SquareTextView extends CellView {

    public SquareTextView(Context context) {
        super(context);
    }
    
    public SquareTextView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Code to make the TextView as a square text view
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed as the height spec, so the measured height follows the width
        // and the cell comes out square.
        super.onMeasure(widthMeasureSpec,widthMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The width is also reported as the new height, so size handling further up sees a square.
        super.onSizeChanged(w, w, oldw, oldh);
    }
}
