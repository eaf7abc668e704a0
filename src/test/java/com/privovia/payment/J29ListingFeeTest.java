/*
 * Follows a host paying a finished listing's fee. The listing is found by its title in Home's
 * listing section, and its "Pay" status opens PaymentActivity. Both tests use openListingPayment,
 * which relies on listingRow to locate the row. The Stripe test checks that property 107 becomes
 * paid and "Listed". Its fee transaction must equal both the posted total_price and the listing's
 * price converted to the transaction's currency. The test then reopens Home and checks that
 * tapping the row's status launches nothing. The PayPal test checks that the transaction id, gross
 * and currency reach list_paypal_success and match the recorded fee.
 */
package com.privovia.payment;

import static com.privovia.payment.PaymentScreens.awaitSuccess;
import static com.privovia.payment.PaymentScreens.clickDrawerRow;
import static com.privovia.payment.PaymentScreens.fillCard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;
import com.privovia.listings.fragment.ListingFragment;
import com.privovia.payment.activity.PayPalActivity;
import com.privovia.payment.activity.PaymentActivity;
import com.privovia.stubserver.Rec;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** J29: a host pays a finished listing's fee from Manage listing; the listing goes live and no longer asks to pay. */
@Config(qualifiers = "h1600dp", instrumentedPackages = "io.card.payment")
public class J29ListingFeeTest extends ServerTestCase {

    /**
     * The only text listingRow uses to pick the row.
     */
    private static final String TITLE = "Canal flat in Belleville";

    @Test
    public void listingFeePaidByStripeListsTheListing() {
        signIn("maya@privovia.example");
        PaymentActivity payment = openListingPayment();
        // A listing fee takes no coupon, no wallet and no card gateway.
        assertFalse(payment.findViewById(R.id.couponCode_txt).isShown());
        assertFalse(payment.findViewById(R.id.cash_in_wallet_txt).isShown());
        assertFalse(payment.findViewById(R.id.credit_card_chkbox).isShown());

        payment.findViewById(R.id.stripe_chkbox).performClick();
        fillCard(payment, "Discover", "6011111111111117", "08", PaymentScreens.NEXT_YEAR, "456");
        payment.findViewById(R.id.paynow_tv).performClick();
        awaitSuccess().findViewById(R.id.done_but).performClick();

        // Property 107 is the listing the tests expect behind TITLE.
        Rec listing = server.store().property("107");
        assertTrue(listing.b("paid"));
        // The fee recorded is the amount the app charged: the listing's price, in the currency it was charged in.
        Rec fee = server.store().find("transactions", "property_id", "107");
        // The first posted value is the amount the app actually charged.
        String charged = PaymentScreens.lastPost(server, "listing_pay_by_stripe").get("total_price").get(0);
        assertEquals(Double.parseDouble(charged), fee.d("amount"), 0.001);
        // The fee must also equal the listing price converted into the fee's currency, tying the
        // charge to the price.
        assertEquals(server.store().convert(listing.d("price"), listing.s("currency"), fee.s("currency")), fee.d("amount"), 0.001);
        assertEquals("Listed", listing.s("status"));
        Intent next = shadowOf(payment).getNextStartedActivity();
        // The "from" extra makes Home open on the listing section.
        assertEquals("listing", next.getStringExtra("from"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        idleUntil(() -> listingRow(home) != null);
        assertTrue(visibleTexts(listingRow(home)).contains("Listed"));
        listingRow(home).findViewById(R.id.property_list_status).performClick();
        // Once paid, the status is no longer a payment link, so tapping it starts no activity.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void payPalApprovalOfTheFeePostsItsTransaction() {
        signIn("maya@privovia.example");
        PaymentActivity payment = openListingPayment();
        payment.findViewById(R.id.paypal_chkbox).performClick();
        payment.findViewById(R.id.paynow_tv).performClick();
        Intent payPal = shadowOf(payment).getNextStartedActivity();
        assertEquals(PayPalActivity.class.getName(), payPal.getComponent().getClassName());
        // PayPal is asked for dollars for a listing fee too.
        assertEquals("USD", payPal.getStringExtra("currencyCode"));

        // An approved PayPal result carrying a transaction id is what makes the screen post
        // list_paypal_success.
        shadowOf(payment).receiveResult(payPal, Activity.RESULT_OK,
                new Intent().putExtra(PaymentActivity.TAG_PAYPAL_TRANSACTION_ID, "PAY-LIST7"));
        awaitSuccess();
        assertEquals(List.of("PAY-LIST7"), PaymentScreens.lastPost(server, "list_paypal_success").get("txn_id"));
        assertTrue(server.store().property("107").b("paid"));
        Map<String, List<String>> posted = PaymentScreens.lastPost(server, "list_paypal_success");
        Rec fee = server.store().find("transactions", "property_id", "107");
        assertEquals(Double.parseDouble(posted.get("payment_gross").get(0)), fee.d("amount"), 0.001);
        // The posted currency code must be the one the fee was recorded in.
        assertEquals(List.of(fee.s("currency")), posted.get("currencycode"));
    }

    /** Home, drawer row Listing, the unpaid listing's "Pay" status: the payment screen it opens. */
    private PaymentActivity openListingPayment() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        clickDrawerRow(home, 3);
        // Rows appear only after the listing page has loaded from the server.
        idleUntil(() -> listingRow(home) != null);
        View row = listingRow(home);
        // Only an unpaid listing shows "Pay", so this confirms the starting state.
        assertTrue(visibleTexts(row).contains("Pay"));
        row.findViewById(R.id.property_list_status).performClick();
        Intent pay = shadowOf(home).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // Built from the recorded intent so the payment screen receives the listing's extras.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        // The pay button appears once the screen has loaded its amounts, so the tests start only
        // after that.
        idleUntil(() -> payment.findViewById(R.id.paynow_tv).isShown());
        return payment;
    }

    /**
     * Returns null until everything exists: the "listing" fragment, its first child fragment and
     * that child's view. It also returns null if no row shows TITLE. Only rows that are currently
     * laid out are RecyclerView children, so a row off screen is not found.
     */
    private static View listingRow(HomeActivity home) {
        ListingFragment listing = (ListingFragment) home.getSupportFragmentManager().findFragmentByTag("listing");
        if (listing == null || listing.getChildFragmentManager().getFragments().isEmpty()) {
            return null;
        }
        View page = listing.getChildFragmentManager().getFragments().get(0).getView();
        RecyclerView list = page == null ? null : page.findViewById(R.id.list);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(TITLE)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
