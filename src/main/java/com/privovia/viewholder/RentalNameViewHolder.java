/*
 * Row that shows the title of one product assigned to a coupon; tapping anywhere on the row passes
 * the product's id and city to the detail-page listener. The tap handler reads both the product
 * and the listener, so onBind must run and setDetailPageClicklistener must be called before the
 * row can be tapped.
 */
package com.privovia.viewholder;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.coupon.interfaces.DetailPageClicklistener;
import com.privovia.datamodel.CouponAssignedProduct;

public class RentalNameViewHolder extends BaseViewHolder {
    ImageView imgView;
    TextView rentalName;
    View itemview;
    CouponAssignedProduct product;
    DetailPageClicklistener detailPageClicklistener;

    public void setDetailPageClicklistener(DetailPageClicklistener detailPageClicklistener) {
        this.detailPageClicklistener = detailPageClicklistener;
    }

    public RentalNameViewHolder(View itemView) {
        super(itemView);
        imgView = itemView.findViewById(R.id.img_view);
        rentalName = itemView.findViewById(R.id.rent_name_tv);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the product from the most recent bind, so a recycled row reports the item
                // it currently shows.
                detailPageClicklistener.clickRentalName(product.getId(), product.getProductCity());
            }
        });
    }

    @Override
    public void onBind(int position, Object object) {

        product = (CouponAssignedProduct) object;

        // Logs each bound title under the "Title" tag.
        Log.d("Title", product.getProductTitle());

        rentalName.setText(product.getProductTitle());

    }
}
