/*
 * Signs a user in, opens Home and taps drawer row 9. It then checks that each stored profile key
 * is now empty, that Home stays open, and that the drawer header shows a blank name and email.
 */
package com.privovia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;
import com.privovia.util.AppPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** J7: drawer row 9 signs the user out: the user's preferences are cleared and the drawer shows a guest. */
@Config(qualifiers = "w411dp-h1400dp")
public class J07LogoutTest extends ServerTestCase {

    @Test
    public void logoutClearsTheUserAndTheDrawerShowsAGuest() {
        // Signing in first gives the preferences a user to clear; without it the empty-value
        // checks would pass trivially.
        signIn("anna@privovia.example");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        openDrawerRow(home, 9);

        // The key is passed as the assertion message, so a failure names the preference that kept
        // its value.
        for (String key : new String[]{"userid", "useremail", "firstname", "lastname", "userimage"}) {
            assertEquals(key, "", AppPreference.getString(home, key));
        }
        assertFalse(home.isFinishing());
        RecyclerView drawer = home.findViewById(R.id.drawer_list);
        View header = drawer.findViewHolderForAdapterPosition(0).itemView;
        // The name is trimmed because an empty first and last name may still leave a separator
        // between them.
        assertEquals("", ((TextView) header.findViewById(R.id.menu_user_name_tv)).getText().toString().trim());
        assertEquals("", ((TextView) header.findViewById(R.id.menu_user_email_tv)).getText().toString());
    }
}
