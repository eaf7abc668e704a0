/*
 * Checks booking rules on the experience screens. The summary's total must equal its displayed
 * parts, a date that fills after the summary opened must show the server's refusal while the
 * screen stays open, and a host is not offered to book their own experience. The two summary tests
 * start from openEnquiry, which signs in Anna, stores an enquiry for two guests and opens the
 * book-now screen on it. Each amount is read back from the screen's text.
 */
package com.privovia.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.experience.activity.ExperienceBookNowActivity;
import com.privovia.experience.activity.ExperienceDetailActivity;
import com.privovia.home.activity.HomeActivity;
import com.privovia.stubserver.Rec;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** J32/J34's rules: the booking's total from its parts as the summary shows them; a refused booking; no booking of one's own. */
@Config(qualifiers = "w411dp-h1400dp")
public class ExperienceBookingRulesTest extends ServerTestCase {

    @Test
    public void summarysTotalIsUnitPriceTimesGuestsPlusFeeAndDeposit() {
        // The Thames trip (80 GBP) asks a deposit of 20 GBP.
        server.store().experience("202").put("security_deposit", "20");
        // The deposit is set before the summary opens, so it is loaded with the rest of the
        // booking.
        View summary = openEnquiry().getWindow().getDecorView();

        double unit = amount(summary, R.id.txt_buy_now_unit_price);
        // Everything from the first non-digit is dropped, so a label such as "2 guests" gives 2.
        int guests = Integer.parseInt(text(summary, R.id.txt_buy_now_guest_count).replaceAll("\\D.*", ""));
        double fee = amount(summary, R.id.txt_buy_now_service_fee_buy);
        double deposit = amount(summary, R.id.txt_buy_now_security_deposit);
        assertEquals(2, guests);
        // The deposit keeps the unit price's ratio: 20 of 80 is a quarter, and 25.32 is a quarter
        // of 101.27.
        assertEquals(101.27, unit, 0.001);
        // 101.27 × 2 = 202.54, and a tenth of that is about 20.25.
        assertEquals("the service fee is 10% of the subtotal", unit * guests * 0.10, fee, 0.01);
        assertEquals(25.32, deposit, 0.001);
        // 202.54 + 20.25 + 25.32 gives about 248.11; the total must match the sum of the displayed
        // parts.
        assertEquals(unit * guests + fee + deposit, amount(summary, R.id.txt_buy_now_total), 0.001);
    }

    @Test
    public void aDateThatFilledMeanwhileShowsTheServersMessageAndStays() {
        ExperienceBookNowActivity bookNow = openEnquiry();
        View summary = bookNow.getWindow().getDecorView();
        // With room for one guest and another guest's booking added after the summary opened, the
        // date is full only when pay is pressed.
        server.store().experience("202").put("group_size", "1");
        server.store().insert("exp_bookings", Rec.of("exp_id", "202", "date_id", "303", "user_id", "3", "guests", 1,
                "currency", "USD", "status", "Booked", "paid", false, "created", "today", "booking_no", "EX2001"));

        summary.findViewById(R.id.exp_buyNow_pay).performClick();
        idleUntil(() -> visibleTexts(summary).contains("This date is fully booked"));
        // The refusal leaves the summary open instead of finishing it.
        assertFalse(bookNow.isFinishing());
    }

    @Test
    public void hostIsNotOfferedToBookTheirOwnExperience() {
        // Henri hosts the Paris food walk, so his detail screen leaves out the booking button but
        // still shows him as the host.
        signIn("henri@privovia.example");
        ExperienceDetailActivity detail = ExperienceScreens.openDetail(ExperienceScreens.startHome(), "Paris food walk");
        assertFalse(visibleTexts(detail.getWindow().getDecorView()).contains("Book now"));
        assertTrue(visibleTexts(detail.getWindow().getDecorView()).contains("Henri"));
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The amount after the currency symbol. */
    private static double amount(View screen, int id) {
        // Every character except digits and the dot is stripped, so "$101.27" becomes 101.27.
        return Double.parseDouble(text(screen, id).replaceAll("[^0-9.]", ""));
    }

    /** Anna's enquiry EX2000 for two guests on the Thames trip's date 303, on its summary screen. */
    private ExperienceBookNowActivity openEnquiry() {
        signIn("anna@privovia.example");
        HomeActivity home = ExperienceScreens.startHome();
        // The enquiry is stored before the book-now screen starts, so the screen loads it.
        server.store().insert("exp_bookings", Rec.of("exp_id", "202", "date_id", "303", "user_id", "1", "guests", 2,
                "currency", "USD", "status", "Enquiry", "paid", false, "created", "today", "booking_no", "EX2000"));
        ExperienceBookNowActivity bookNow = Robolectric.buildActivity(ExperienceBookNowActivity.class,
                ExperienceBookNowActivity.newInstance(home, "202", "3", "303")).setup().get();
        // The booking number appears once the summary is filled.
        idleUntil(() -> visibleTexts(bookNow.getWindow().getDecorView()).contains("EX2000"));
        return bookNow;
    }
}
