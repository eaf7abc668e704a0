/*
 * Shows one amenity per list row, writing its name into a text view and loading its image with
 * Glide; views are looked up once in the constructor and reused on every bind.
 */
package com.privovia.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.datamodel.Amenity;

public class AmenityViewHolder extends BaseViewHolder {

    TextView amenitiesName;
    ImageView amenitiesImageView;
    public View itemView;

    public AmenityViewHolder(View view) {
        super(view);
        itemView = view;
        amenitiesName = (TextView) view.findViewById(R.id.amenities_name_tv);
        amenitiesImageView = (ImageView) view.findViewById(R.id.amenities_image_iv);
    }

    @Override
    public void onBind(final int position,Object object) {
        Amenity amenity = (Amenity) object;
        System.out.println("Name:"+amenity.getName());
        amenitiesName.setText(amenity.getName());
        // Glide is tied to the row's context, so the load follows that screen's lifecycle.
        Glide.with(itemView.getContext()).load(amenity.getImage()).into(amenitiesImageView);
    }
}
