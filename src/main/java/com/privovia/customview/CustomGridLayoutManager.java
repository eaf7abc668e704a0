package com.privovia.customview;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Custom grid layout manager for {@link RecyclerView}. It implements the onMeasure method to adjust the size of the
 * {@link RecyclerView} according to its item contents.
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    private int[] mMeasuredDimension = new int[2];

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Measure the attributes of this RecyclerView.
     *
     * @param recycler the recycler to use for fetching potentially cached views for measurement
     * @param state    the current state of RecyclerView
     * @param widthSpec  Width specification as defined by MeasureSpec.
     * @param heightSpec Height specification as defined by MeasureSpec.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        // Indices into the [width, height] arrays: vertical stacks rows along height (1);
        // horizontal stacks columns along width (0).
        int mainAxis = getOrientation() == VERTICAL ? 1 : 0;
        int secondaryAxis = getOrientation() == VERTICAL ? 0 : 1;
        int[] mAppliedDimension = new int[2];
        int[] mSingleDimension = new int[]{0, 0};
        int[] mLineDimension = new int[]{0, 0};

        for (int i = 0; i < state.getItemCount(); i++) {
            // Specs of 0 mean UNSPECIFIED with size 0, so each child reports the size it wants
            // rather than one forced by the parent.
            measureScrapChild(recycler, i, 0, 0, mAppliedDimension);

            //if the orientation is vertical, then the layout will be applied at horizontal line by line
            if (getOrientation() == VERTICAL) {
                // In a vertical grid a row is as wide as its items put together and as tall as its
                // tallest item.
                mSingleDimension[1] = Math.max(mSingleDimension[1], mAppliedDimension[1]);
                mSingleDimension[0] += mAppliedDimension[0];
            } else {
                mSingleDimension[0] = Math.max(mSingleDimension[0], mAppliedDimension[0]);
                mSingleDimension[1] += mAppliedDimension[1];
            }


            //if the item is the last item in each row or column depend on the orientation of the layout manager.
            if (i % getSpanCount() == (getSpanCount() - 1) || i == state.getItemCount() - 1) {
                // Lines add up along the main axis; the cross size is that of the largest line.
                mLineDimension[mainAxis] += mSingleDimension[mainAxis];
                mLineDimension[secondaryAxis] = Math.max(mLineDimension[secondaryAxis], mSingleDimension[secondaryAxis]);


                mSingleDimension[mainAxis] = 0;
                mSingleDimension[secondaryAxis] = 0;
            }
        }

        //set the measure according to that if the dimension is exact.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            mLineDimension[0] = widthSize;
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {
            mLineDimension[1] = heightSize;
        }

        setMeasuredDimension(mLineDimension[0], mLineDimension[1]);
    }

    /**
     * Measured size includes margins. The view goes back to the recycler so the real layout pass
     * can reuse it.
     */
    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        View view = recycler.getViewForPosition(position);
        if (view != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(
                    widthSpec,
                    getPaddingLeft() + getPaddingRight(),
                    p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(
                    heightSpec,
                    getPaddingTop() + getPaddingBottom(),
                    p.height);
            view.measure(childWidthSpec, childHeightSpec);
            measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            recycler.recycleView(view);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An IndexOutOfBoundsException raised during layout is logged and swallowed instead of
        // crashing, leaving that pass as far as it got.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.d("rent_your_space", "meet a IOOBE in RecyclerView");
        }
    }
}
