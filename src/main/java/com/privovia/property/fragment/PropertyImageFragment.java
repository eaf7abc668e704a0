/*
 * Shows a single image in its own fragment: newInstance stores the URL in the arguments, and
 * onCreateView reads it back and loads it through UIUtil.
 */
package com.privovia.property.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privovia.R;
import com.privovia.base.BaseFragment;
import com.privovia.util.UIUtil;

public class PropertyImageFragment extends BaseFragment {

    private static final String ARGS_IMG_URL = "image_url";

    /**
     * The URL must be passed through this factory, because onCreateView reads it from the
     * arguments.
     */
    public static PropertyImageFragment newInstance(String url) {
        PropertyImageFragment fragment = new PropertyImageFragment();
        Bundle args = new Bundle();
        args.putString(ARGS_IMG_URL,url);
        fragment.setArguments(args);
        return fragment;
    }

    private ImageView propertyImageView;



    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.banner_imageview_layout, container, false);
        propertyImageView = (ImageView) view.findViewById(R.id.img_banner);

        // A fragment created without this factory has no arguments, so this call would throw.
        String imageUrl = getArguments().getString(ARGS_IMG_URL);
        UIUtil.loadImageIntoView(propertyImageView,imageUrl);

        return view;
    }
}
