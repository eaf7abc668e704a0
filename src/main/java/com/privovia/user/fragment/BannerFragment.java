package com.privovia.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privovia.R;
import com.privovia.base.BaseFragment;

/*
    Fragment to set Banner Images
 */
public class BannerFragment extends BaseFragment {
    private static final String ARGS_RES_ID = "resourceId"; //Constant to define Fragment arguments key
    private ImageView bannerImageView;
    public BannerFragment() {
        //constructor
    }

    /**
     * Method to create a new Instance of BannerFragment
     *
     * @param drawableResId resource Id of Banner image to be added to ImageView
     * @return new BannerFragment holding @param drawableResId in its arguments
     */
    public static BannerFragment newInstance(int drawableResId) {
        BannerFragment f = new BannerFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGS_RES_ID, drawableResId);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.banner_imageview_layout, container, false);

        bannerImageView = (ImageView) view.findViewById(R.id.img_banner);//Extract banner ImageView Id
        int drawableId = getArguments().getInt(ARGS_RES_ID);//extract image resource Id from Arguments
        bannerImageView.setImageResource(drawableId);//set Image to ImageView

        return view;
    }

}
