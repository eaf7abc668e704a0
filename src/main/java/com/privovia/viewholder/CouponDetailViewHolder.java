/*
 * Displays one coupon's details: name, code, discount, validity range, available count and a
 * nested list of the rentals it applies to. Each bind creates a new RentelNameAdapter for the
 * coupon's assigned products and passes it the detail-page click listener from the constructor. It
 * then installs that adapter on the inner RecyclerView with a fresh vertical LinearLayoutManager.
 */
package com.privovia.viewholder;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privovia.BaseApplication;
import com.privovia.R;
import com.privovia.base.BaseViewHolder;
import com.privovia.coupon.adapter.RentelNameAdapter;
import com.privovia.coupon.interfaces.DetailPageClicklistener;
import com.privovia.datamodel.CouponDetail;
import com.privovia.helper.CurrencyHelper;

import java.util.List;

public class CouponDetailViewHolder extends BaseViewHolder {
     TextView couponName;
     TextView couponCode;
     RecyclerView couponForRental;
     TextView couponPrice;
     TextView couponDate;
     TextView couponlimit;
     /**
      * Replaced on every bind, so it holds only the list for the coupon bound most recently.
      */
     RentelNameAdapter rentelAdapter;

     DetailPageClicklistener clicklistener;

    public CouponDetailViewHolder(View view, DetailPageClicklistener clicklistener){
        super(view);
        this.clicklistener=clicklistener;
        //init ui
        couponName=view.findViewById(R.id.coupon_name);
        couponCode=view.findViewById(R.id.coupon_code);
        couponForRental=view.findViewById(R.id.coupon_for_rental);
        couponPrice=view.findViewById(R.id.coupon_price);
        couponDate=view.findViewById(R.id.coupon_date);
        couponlimit=view.findViewById(R.id.coupon_limit);
    }

    @Override
    public void onBind(int position, Object item){
        CouponDetail couponDetail=(CouponDetail) item;
        //set text to ui
        couponName.setText(couponDetail.getCouponName());
        couponCode.setText(couponDetail.getCouponCode());

        List couponRentalList = couponDetail.getCouponAssignedProducts();
        Log.d("Product",""+couponRentalList);
        // A new adapter per bind keeps a recycled row from showing the previous coupon's rentals.
        rentelAdapter=new RentelNameAdapter(couponRentalList);
        rentelAdapter.setClicklistener(clicklistener);
        // The layout manager uses the application context, not the row's context.
        couponForRental.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        couponForRental.setAdapter(rentelAdapter);

        // A percentage is shown as "15%"; an amount ("Flat"), which comes in the app currency, with
        // that currency's symbol.
        if ("Flat".equalsIgnoreCase(couponDetail.getCouponType()))
            couponPrice.setText(CurrencyHelper.updateWithAppCurrencySymbol(itemView.getContext(),
                    Double.parseDouble(couponDetail.getCouponPriceValue())));
        else
            couponPrice.setText(couponDetail.getCouponPriceValue()+"%");
        // Start and end are shown as received, joined with a spaced hyphen and not parsed as
        // dates.
        couponDate.setText(couponDetail.getCouponDatefrom()+" - "+couponDetail.getCouponDateto());
        // Passed to setText as the model returns it.
        couponlimit.setText(couponDetail.getCouponAavailableCount());
    }

}
