/*
 * Shows one image from a URL string in a cell that has a remove button. The adapter decides per
 * cell whether the button is visible and which RemovePicListener a tap on it calls. onBind only
 * loads the image into the progress frame.
 */
package com.privovia.viewholder;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.util.UIUtil;

public class ImageViewHolder extends BaseViewHolder {

    FrameLayout mProgressImageViewLayout;

    ImageView removePicView;

    public ImageViewHolder(View itemView) {
        super(itemView);
        mProgressImageViewLayout = itemView.findViewById(R.id.progress_bar_layout);
        removePicView = itemView.findViewById(R.id.close_btn);
    }

    @Override
    public void onBind(int position, Object o) {
        String s = (String) o;
        Log.d("imageUrl:", s);
        // The frame layout is passed here, not an ImageView, so UIUtil.loadImageIntoView must
        // accept that container.
        UIUtil.loadImageIntoView(mProgressImageViewLayout, s);
    }

    public void changeRemoveButtonVisibility(boolean isVisible) {
        // INVISIBLE keeps the button's space, so the cell layout does not shift when it is hidden.
        removePicView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        if (!isVisible) {
            return;
        }
        // The red multiply filter is applied only when the button is shown. getDrawable must
        // return non-null here.
        removePicView.getDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
    }

    public void setRemovePicListener(final RemovePicListener listener) {
        removePicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View removeBtn) {
                // The callback gets no position or URL, so the caller must capture which image it
                // refers to when setting the listener.
                listener.onRemoveImageTap();
            }
        });
    }

    public interface RemovePicListener {
        void onRemoveImageTap();
    }
}
