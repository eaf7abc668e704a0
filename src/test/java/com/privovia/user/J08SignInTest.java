/*
 * Follows a guest from Home's drawer header through the landing screen to email sign-in. Each
 * screen's next intent is taken from Robolectric and built into the following activity by hand.
 * After the alert is confirmed, the test checks the stored user id and the name in the new Home's
 * drawer. It then opens a fresh sign-in screen to see that "remember me" refilled the form.
 */
package com.privovia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.privovia.R;
import com.privovia.home.activity.HomeActivity;
import com.privovia.user.activity.LandingScreenActivity;
import com.privovia.user.activity.SignInActivity;
import com.privovia.util.AppPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * J8: a guest taps the drawer header, signs in with email and password, and Home's drawer shows
 * the user; "remember me" fills the form the next time.
 */
@Config(qualifiers = "w411dp-h1400dp")
public class J08SignInTest extends UserTestCase {

    @Test
    public void guestSignsInFromTheDrawerAndIsRemembered() {
        HomeActivity guestHome = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drawer row 0, the header, sends a signed-out user to LandingScreenActivity.
        openDrawerRow(guestHome, 0);
        Intent landing = shadowOf(guestHome).getNextStartedActivity();
        assertEquals(LandingScreenActivity.class.getName(), landing.getComponent().getClassName());
        LandingScreenActivity landingScreen = Robolectric.buildActivity(LandingScreenActivity.class, landing).setup().get();
        landingScreen.findViewById(R.id.landing_sign_in_button).performClick();

        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class,
                shadowOf(landingScreen).getNextStartedActivity()).setup().get();
        ((EditText) signIn.findViewById(R.id.email_edit_text)).setText("anna@privovia.example");
        ((EditText) signIn.findViewById(R.id.pwd_edit_text)).setText("Guest1234");
        ((CheckBox) signIn.findViewById(R.id.remind_me_check_box)).setChecked(true);
        signIn.findViewById(R.id.login_button).performClick();
        // The intent returned by pressAlertOk is the one checked as HomeActivity and then used to
        // build it.
        Intent homeIntent = pressAlertOk(signIn);

        assertEquals(HomeActivity.class.getName(), homeIntent.getComponent().getClassName());
        // Anna's account is user 1, and the id is kept under the userid preference.
        assertEquals("1", AppPreference.getString(signIn, "userid"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        RecyclerView drawer = home.findViewById(R.id.drawer_list);
        // Adapter position 0 of the drawer list is the header row that shows the signed-in user's
        // name.
        TextView name = drawer.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.menu_user_name_tv);
        assertEquals("Anna Guest", name.getText().toString());

        // Because the box was ticked, a new SignInActivity must start with the email, the password
        // and the box already filled in.
        SignInActivity next = Robolectric.buildActivity(SignInActivity.class).setup().get();
        assertEquals("anna@privovia.example", ((EditText) next.findViewById(R.id.email_edit_text)).getText().toString());
        assertEquals("Guest1234", ((EditText) next.findViewById(R.id.pwd_edit_text)).getText().toString());
        assertTrue(((CheckBox) next.findViewById(R.id.remind_me_check_box)).isChecked());
    }
}
