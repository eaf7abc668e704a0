/*
 * Signs in, opens Home and reads the three amounts on the Wallet tab of the Coupons drawer row.
 * walletAmounts is package-private and static, so other tests in this package can call it. It
 * waits first for the WalletFragment to exist, then switches tab and waits for it to be shown with
 * all its texts.
 */
package com.privovia.coupon;

import static com.privovia.payment.PaymentScreens.clickDrawerRow;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.privovia.ServerTestCase;
import com.privovia.coupon.fragment.WalletFragment;
import com.privovia.home.activity.HomeActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J62: the Wallet tab of drawer row Coupons shows the wallet the server computes from the user's credits and spending. */
public class J62MyWalletTest extends ServerTestCase {

    @Test
    public void walletTabShowsTotalUsedAndBalance() {
        signIn("anna@privovia.example");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Total, used and balance in that order; the balance is the total minus the amount used:
        // 75.00 − 25.00 = 50.00.
        assertEquals(List.of("$ 75.00", "$ 25.00", "$ 50.00"), walletAmounts(home));
    }

    /** Drawer row Coupons, tab Wallet: the total, used and balance it shows. */
    static List<String> walletAmounts(HomeActivity home) {
        clickDrawerRow(home, 6);
        // The wallet fragment exists once the row is clicked, but its tab is not yet selected.
        idleUntil(() -> wallet(home) != null);
        View screen = home.getWindow().getDecorView();
        // The tab label lies outside the fragment's own view, so the text is searched for in the
        // whole window.
        clickText(screen, "Wallet");
        // isShown keeps the tab from being read before it is selected. Six texts are three label
        // and amount pairs.
        idleUntil(() -> wallet(home).isShown() && visibleTexts(wallet(home)).size() == 6);
        List<String> texts = visibleTexts(wallet(home));
        // Each amount follows its label, so the odd positions 1, 3 and 5 hold the amounts.
        return List.of(texts.get(1), texts.get(3), texts.get(5));
    }

    private static View wallet(HomeActivity home) {
        // The same lookup as in the coupon test: children of the fragment tagged "coupon", with
        // null until the view is built.
        Fragment tabs = home.getSupportFragmentManager().findFragmentByTag("coupon");
        for (Fragment fragment : tabs == null ? List.<Fragment>of() : tabs.getChildFragmentManager().getFragments()) {
            if (fragment instanceof WalletFragment && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }
}
