/*
 * Checks how the My Coupons screen shows each coupon's value, and what the wallet shows after it
 * helped pay for a trip. The first test switches the app currency to GBP from the drawer's
 * currency list. An amount coupon must then show the server's own USD-to-GBP conversion, formatted
 * to two decimals, while a percentage coupon shows "10%". The second test applies the wallet to
 * trip PV1002 and pays the rest by card. It then expects the wallet amounts J62MyWalletTest reads,
 * and a wallet_amount of 50 on booking 2 in the store.
 */
package com.privovia.coupon;

import static com.privovia.payment.PaymentScreens.awaitSuccess;
import static com.privovia.payment.PaymentScreens.clickDrawerRow;
import static com.privovia.payment.PaymentScreens.openTripPayment;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;
import com.privovia.payment.PaymentScreens;
import com.privovia.payment.activity.PaymentActivity;
import com.privovia.util.AppPreference;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** A coupon's value by its type, and the wallet after it paid for a trip. */
@Config(qualifiers = "h1600dp")
public class CouponRulesTest extends ServerTestCase {

    @Test
    public void percentageCouponShowsPercentAndAmountCouponShowsMoneyInTheAppCurrency() {
        signIn("anna@privovia.example");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // "Paris" on screen marks that the home screen has loaded its data before the drawer is
        // used.
        idleUntil(() -> visibleTexts(home.getWindow().getDecorView()).contains("Paris"));
        // Drawer row 8 shows the currency list as the "currency" dialog fragment.
        clickDrawerRow(home, 8);
        DialogFragment currencies = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("currency");
        clickText(currencies.getDialog().getWindow().getDecorView(), "GBP");
        // Coupons are read only after the stored app currency has become GBP.
        idleUntil(() -> "GBP".equals(AppPreference.getAppCurrency(home)));

        clickDrawerRow(home, 6);
        idleUntil(() -> J61MyCouponsTest.coupons(home) != null
                && visibleTexts(J61MyCouponsTest.coupons(home)).contains("FLAT20"));
        List<String> texts = visibleTexts(J61MyCouponsTest.coupons(home));
        // FLAT20 takes 20 USD off, WELCOME10 10 percent.
        String flat = String.format("£%.2f", server.store().convert(20, "USD", "GBP"));
        // Each coupon's value is read as the text that follows its code in layout order.
        assertEquals(texts.toString(), flat, texts.get(texts.indexOf("FLAT20") + 1));
        assertEquals(texts.toString(), "10%", texts.get(texts.indexOf("WELCOME10") + 1));
    }

    @Test
    public void walletShowsWhatATripPaymentTookFromIt() {
        signIn("anna@privovia.example");
        PaymentActivity payment = openTripPayment("PV1002");
        // The wallet is applied in three taps: the wallet text, the use-wallet control, then the
        // apply button.
        payment.findViewById(R.id.cash_in_wallet_txt).performClick();
        payment.findViewById(R.id.use_wallet).performClick();
        payment.findViewById(R.id.apply_wallet_btn).performClick();
        idleUntil(() -> payment.findViewById(R.id.wallet_amount_txt).isShown());
        // The wallet shows 50.00 towards this trip, and that amount is later checked on booking 2.
        assertEquals("50.00", ((TextView) payment.findViewById(R.id.wallet_amount_txt)).getText().toString());
        // The rest of the price is paid by card; NEXT_YEAR keeps the expiry date in the future.
        payment.findViewById(R.id.credit_card_chkbox).performClick();
        PaymentScreens.fillCard(payment, "Visa", "4111111111111111", "05", PaymentScreens.NEXT_YEAR, "123");
        payment.findViewById(R.id.paynow_tv).performClick();
        awaitSuccess();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(List.of("$ 75.00", "$ 75.00", "$ 0.00"), J62MyWalletTest.walletAmounts(home));
        // The stored amount is a double, so it is compared within 0.001.
        assertEquals(50, server.store().find("bookings", "id", "2").d("wallet_amount"), 0.001);
    }
}
