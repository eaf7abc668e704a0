/*
 * Checks the amount lines of the invoice screen after a booking's stored record has been edited in
 * the stub server. The coupon and wallet tests put a deduction and a paid total on booking PV1005,
 * then open the invoice as its owner. Each expects the sub total, its own deduction line and the
 * paid amount, with the other deduction and the plain total line empty. A third test opens the
 * same booking as another user and expects the server's refusal and no invoice body.
 */
package com.privovia.trips;

import static com.privovia.trips.J25InvoiceTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.invoice.activity.InvoiceActivity;
import com.privovia.stubserver.Rec;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The invoice's amount lines: a coupon or wallet payment shows the sub total, the deduction and what was paid. */
@Config(qualifiers = "h1600dp")
public class InvoiceTotalsTest extends ServerTestCase {

    @Test
    public void couponPaymentShowsSubTotalDiscountAndPaidAmount() {
        // The record is changed before the screen opens, so the server serves the new values on
        // the first load.
        Rec booking = server.store().booking("PV1005");
        booking.put("coupon_amount", 108.0);
        booking.put("paid_total", 972.0);
        InvoiceActivity invoice = open("PV1005");

        // 1080.00 − 108.00 = 972.00, the paid total set above.
        assertEquals("$ 1080.00", text(invoice, R.id.tv_sub_total_amount));
        assertEquals("$ 108.00", text(invoice, R.id.coupon_amount));
        assertEquals("$ 972.00", text(invoice, R.id.tv_paid_amount));
        // Only the coupon deduction is filled in; the wallet and plain total lines give null.
        assertNull(text(invoice, R.id.wallet_amount));
        assertNull(text(invoice, R.id.tv_total_amount));
    }

    @Test
    public void walletPaymentShowsSubTotalWalletAndPaidAmount() {
        Rec booking = server.store().booking("PV1005");
        booking.put("wallet_amount", 30.0);
        booking.put("paid_total", 1050.0);
        InvoiceActivity invoice = open("PV1005");

        assertEquals("$ 1080.00", text(invoice, R.id.tv_sub_total_amount));
        assertEquals("$ 30.00", text(invoice, R.id.wallet_amount));
        // 1080.00 − 30.00 = 1050.00.
        assertEquals("$ 1050.00", text(invoice, R.id.tv_paid_amount));
        assertNull(text(invoice, R.id.coupon_amount));
        assertNull(text(invoice, R.id.tv_total_amount));
    }

    @Test
    public void anotherUsersBookingShowsTheServersRefusalAndNoInvoice() {
        // Maya does not own PV1005, so the server refuses the request.
        signIn("maya@privovia.example");
        InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class,
                InvoiceActivity.newInstance(org.robolectric.RuntimeEnvironment.getApplication(), "PV1005")).setup().get();
        idleUntil(() -> visibleTexts(invoice.getWindow().getDecorView()).contains("This booking belongs to another user"));
        // The refusal text shows while the invoice body stays hidden.
        assertEquals(false, invoice.findViewById(R.id.ll_view).isShown());
    }

    private InvoiceActivity open(String bookingNo) {
        // Signs in as the booking's owner, whom the refusal test sets against another user.
        signIn("anna@privovia.example");
        InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class,
                InvoiceActivity.newInstance(org.robolectric.RuntimeEnvironment.getApplication(), bookingNo)).setup().get();
        // The body shows only after the invoice data has loaded.
        idleUntil(() -> invoice.findViewById(R.id.ll_view).isShown());
        return invoice;
    }
}
