/*
 * Opens a Paris property from the list and checks its detail screen together with the three
 * pop-ups it offers. The detail activity is built from the intent the list recorded, and its texts
 * are checked once the reviews appear. Amenities and price details are dialog fragments in the
 * child manager of the "property_detail_fragment" fragment and are found there by tag. House rules
 * show as a plain dialog, read through ShadowDialog.
 */
package com.privovia.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.property.activity.PropertyDetailActivity;
import com.privovia.property.activity.PropertyListActivity;
import com.privovia.util.AppPreference;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J14: a property tapped in the list opens its details; amenities, price and info open as dialogs. */
@Config(qualifiers = "w411dp-h2400dp")
public class J14PropertyDetailsTest extends ServerTestCase {

    @Test
    public void tappingAPropertyShowsItsDetails() {
        // The currency the splash screen stores on a first start.
        AppPreference.saveString(RuntimeEnvironment.getApplication(), "currency_code", "USD");
        PropertyListActivity list = Robolectric.buildActivity(PropertyListActivity.class,
                PropertyListActivity.newInstance(RuntimeEnvironment.getApplication(), "Paris")).setup().get();
        idleUntil(() -> visibleTexts(list.getWindow().getDecorView()).contains("Sunny loft near the Seine"));
        // A click on this layout is what starts the detail activity here, as the next lines
        // assert.
        list.findViewById(R.id.progress_bar_layout).performClick();

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PropertyDetailActivity.class.getName(), next.getComponent().getClassName());
        PropertyDetailActivity detail = Robolectric.buildActivity(PropertyDetailActivity.class, next).setup().get();
        View screen = detail.getWindow().getDecorView();
        // The reviews come after the map in the screen's loading, so they show that it got past it.
        idleUntil(() -> visibleTexts(screen).contains("Great light and a great host."));
        List<String> texts = visibleTexts(screen);
        // Prices show in dollars because of the currency code stored above.
        assertTrue(texts.toString(), texts.containsAll(List.of("Sunny loft near the Seine", "$ 130.43",
                "Hosted by Henri", "4 Guests", "2 Bedrooms", "A bright two-bedroom loft a short walk from the river.",
                "Apartment", "Entire place", "After 3 pm", "Maya Traveller", "Flexible")));
        // The image pager's adapter counts the property's two photos.
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.product_image_view_pager)).getAdapter().getCount());

        // The dialog fragments are looked up in the detail fragment's child manager, not the
        // activity's.
        FragmentManager dialogs = detail.getSupportFragmentManager().findFragmentByTag("property_detail_fragment")
                .getChildFragmentManager();
        clickText(screen, "View all details");
        idleUntil(() -> dialogs.findFragmentByTag("Amenities") != null);
        // The dialog shows its title and then the three amenities, in this order.
        assertEquals(List.of("Amenities", "Wifi", "Kitchen", "Air conditioning"),
                visibleTexts(((DialogFragment) dialogs.findFragmentByTag("Amenities")).getDialog().getWindow().getDecorView()));

        clickText(screen, "Price details");
        idleUntil(() -> dialogs.findFragmentByTag("price") != null);
        // The price dialog names the currency by code rather than by symbol.
        assertTrue(visibleTexts(((DialogFragment) dialogs.findFragmentByTag("price")).getDialog().getWindow().getDecorView())
                .containsAll(List.of("USD 130.43", "USD 108.70")));

        detail.findViewById(R.id.house_rule_tv).performClick();
        // House rules are a plain dialog, so after the queue runs the latest dialog is read
        // through ShadowDialog.
        idleUntil(() -> true);
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("No smoking. Quiet after 10 pm."));
    }
}
