/*
 * Enters the coupon welcome10 on trip PV1002's payment screen and checks the discount the server
 * returns. It then pays by Stripe and checks the server's records. Expected figures come from the
 * booking's server-side sub_total and total, so the test tracks the data rather than fixed
 * amounts.
 */
package com.privovia.payment;

import static com.privovia.payment.PaymentScreens.awaitSuccess;
import static com.privovia.payment.PaymentScreens.openTripPayment;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.payment.activity.PaymentActivity;
import com.privovia.stubserver.Rec;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** J18: a coupon code on a trip payment; the server computes the discount and the trip is paid the discounted amount. */
@Config(qualifiers = "h1600dp")
public class J18CouponOnTripPaymentTest extends ServerTestCase {

    @Test
    public void couponShowsTheServersDiscountAndThePaymentUsesIt() {
        signIn("anna@privovia.example");
        PaymentActivity payment = openTripPayment("PV1002");
        Rec booking = server.store().find("bookings", "id", "2");
        // The discount is expected on the rounded subtotal. For example, 245.6 rounds to 246,
        // giving a shown discount of "24.60 (10%)".
        double subTotal = Math.round(booking.d("sub_total"));

        payment.findViewById(R.id.couponCode_txt).performClick();
        ((EditText) payment.findViewById(R.id.coupon_code_edt)).setText("welcome10");
        payment.findViewById(R.id.coupon_code_edt).requestFocus();
        payment.findViewById(R.id.apply_btn).performClick();
        TextView discount = payment.findViewById(R.id.amount_discount);
        // The discount view appears only after the server answers the apply request.
        idleUntil(discount::isShown);
        // "%%" gives a literal percent sign, so the expected text reads like "24.60 (10%)".
        assertEquals(String.format("%.2f (10%%)", subTotal * 0.10), discount.getText().toString());
        double toPay = Double.parseDouble(((TextView) payment.findViewById(R.id.amount_to_be_paid)).getText().toString());
        // The amount to pay is the full total minus that discount, within a cent.
        assertEquals(booking.d("total") - subTotal * 0.10, toPay, 0.01);

        payment.findViewById(R.id.stripe_chkbox).performClick();
        PaymentScreens.fillCard(payment, "MasterCard", "5555555555554444", "11", PaymentScreens.NEXT_YEAR, "321");
        payment.findViewById(R.id.paynow_tv).performClick();
        awaitSuccess();

        assertEquals("Paid", booking.s("payment_status"));
        // The code typed in lower case is stored in upper case.
        assertEquals("WELCOME10", booking.s("coupon_code"));
        // The server counts each payment that uses the coupon, so this is the count after this
        // use.
        assertEquals("4", server.store().find("coupons", "code", "WELCOME10").s("purchase_count"));
        assertEquals(List.of("coupon"), PaymentScreens.lastPost(server, "trip_pay_by_stripe").get("offer_type"));
        // The looser 0.05 tolerance allows for rounding between the shown amount and the stored
        // paid total.
        assertEquals(toPay, booking.d("paid_total"), 0.05);
    }
}
