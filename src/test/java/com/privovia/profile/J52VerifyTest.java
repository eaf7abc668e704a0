/*
 * Exercises the two verification links on the signed-in user's own profile and checks each outcome
 * both on screen and in the flags the test server stores. A phone click leads the profile to show
 * an EditTextDialogFragment as a child of its container fragment. pinDialog waits for that
 * fragment and returns its AlertDialog, and enterPin types a code and presses the positive button.
 * The right code is read from the server store, and the wrong-pin case derives a different one
 * from it.
 */
package com.privovia.profile;

import static com.privovia.profile.J50ProfileTest.openMyProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.customview.EditTextDialogFragment;
import com.privovia.profile.activity.ProfileActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** J52: "Verify email" marks the e-mail verified; "Verify mobile number" sends a PIN that the server checks. */
@Config(qualifiers = "h1600dp")
public class J52VerifyTest extends ServerTestCase {

    @Test
    public void verifyEmailMarksItVerified() {
        signIn("maya@privovia.example");
        ProfileActivity profile = openMyProfile();
        TextView email = profile.findViewById(R.id.email_verify_tv);
        assertEquals("Verify email", email.getText().toString());

        email.performClick();
        idleUntil(() -> email.getText().toString().equals("Email verified"));
        // User "3" is the account signed in for this test.
        assertTrue(server.store().user("3").b("email_verified"));
    }

    @Test
    public void phonePinSentByTheServerVerifiesThePhone() {
        signIn("anna@privovia.example");
        ProfileActivity profile = openMyProfile();
        TextView phone = profile.findViewById(R.id.mobile_verify_tv);

        phone.performClick();
        AlertDialog pin = pinDialog(profile);
        // The code the server generated is read straight from its store, so the correct PIN is
        // entered.
        enterPin(pin, server.store().user("1").s("verification_code"));
        idleUntil(() -> visibleTexts(profile.getWindow().getDecorView()).contains("Phone number verified successfully"));
        assertEquals("Mobile number verified", phone.getText().toString());
        assertTrue(server.store().user("1").b("phone_verified"));
    }

    @Test
    public void wrongPinIsRefusedAndThePhoneStaysUnverified() {
        signIn("anna@privovia.example");
        ProfileActivity profile = openMyProfile();
        TextView phone = profile.findViewById(R.id.mobile_verify_tv);

        phone.performClick();
        AlertDialog pin = pinDialog(profile);
        String sent = server.store().user("1").s("verification_code");
        // Any code other than the sent one will do: a sent "0000" gets "1111", and any other code
        // gets "0000".
        enterPin(pin, sent.equals("0000") ? "1111" : "0000");
        idleUntil(() -> visibleTexts(profile.getWindow().getDecorView()).contains("Phone number verification failed"));
        // On refusal the link keeps its unverified label and the stored flag stays false.
        assertEquals("Verify mobile number", phone.getText().toString());
        assertFalse(server.store().user("1").b("phone_verified"));
    }

    /** The PIN dialog the profile opens once the server has sent the code. */
    private static AlertDialog pinDialog(ProfileActivity profile) {
        // The dialog is a child of the fragment in the container, so it is searched in that
        // fragment's child manager, not the activity's.
        Fragment screen = profile.getSupportFragmentManager().findFragmentById(R.id.container);
        idleUntil(() -> screen.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof EditTextDialogFragment));
        // The first matching fragment's dialog is cast to AlertDialog so that enterPin can reach
        // its positive button.
        return (AlertDialog) screen.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EditTextDialogFragment).map(f -> ((EditTextDialogFragment) f).getDialog())
                .findFirst().get();
    }

    private static void enterPin(AlertDialog pin, String code) {
        ((EditText) pin.findViewById(R.id.dialog_edit_text)).setText(code);
        // The positive button submits whatever text the field holds at that moment.
        pin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
