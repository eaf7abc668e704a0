/*
 * Drives the real sign-up screen under Robolectric, checking each local rule with valid names and
 * email. It reads the error left on a field or the text shown on screen, and checks that a
 * rejected form sends nothing. One test submits a complete form whose email is already registered
 * and expects the server's refusal with no new user stored.
 */
package com.privovia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.privovia.R;
import com.privovia.user.activity.SignUpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** SignUpPresenter's checks: the password rule, its confirmation, the terms; and a taken email. */
public class SignUpRulesTest extends UserTestCase {

    @Test
    public void formIsCheckedBeforeAnythingIsSent() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        String rule = signUp.getString(R.string.password_info);
        // 8 or more characters with a lower-case letter, an upper-case letter and a digit.
        for (String weak : new String[]{"Secret1", "secret123", "SECRET123", "SecretPwd"}) {
            // The weak password is the assertion message, so a failure names which case slipped
            // through.
            assertEquals(weak, rule, submit(signUp, weak, weak, true, R.id.pwd_edit_text));
        }
        // Eight characters of all three kinds pass; the confirmation must then match.
        assertEquals(signUp.getString(R.string.pwd_not_matching),
                submit(signUp, "Secret12", "Secret13", true, R.id.confirm_pwd_edit_text));
        // With no error on the password field, "Secret12" must have passed the rule, so the
        // mismatch error above came from the confirmation check alone.
        assertNull(((EditText) signUp.findViewById(R.id.pwd_edit_text)).getError());
        // This submit has valid, matching passwords but the terms box left unchecked. That error
        // is not set on a field, so the returned value is ignored and the test waits for the
        // message text instead.
        submit(signUp, "Secret123", "Secret123", false, R.id.pwd_edit_text);
        idleUntil(() -> visibleTexts(signUp.getWindow().getDecorView())
                .contains(signUp.getString(R.string.signup_accept_terms)));
        // None of the rejected forms in this test may have produced a request to the sign-up path.
        assertTrue(server.requests().stream().noneMatch(r -> r.s("path").equals("mobile_signup")));
    }

    @Test
    public void anEmailAlreadyTakenIsRefusedWithTheServersMessage() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        fill(signUp, "Anna", "Again", "anna@privovia.example", "Secret123", "Secret123", true);
        signUp.findViewById(R.id.sign_up_button).performClick();
        idleUntil(() -> visibleTexts(signUp.getWindow().getDecorView()).contains("This email is already registered"));
        // The users table still holds its starting three rows, so the refused sign-up stored
        // nobody.
        assertEquals(3, server.store().table("users").size());
    }

    /** Submits the form with valid names and email; returns the error then shown on the given field. */
    private static String submit(SignUpActivity signUp, String password, String confirm, boolean terms, int field) {
        fill(signUp, "Noah", "Newman", "noah@privovia.example", password, confirm, terms);
        ((EditText) signUp.findViewById(R.id.pwd_edit_text)).setError(null);
        ((EditText) signUp.findViewById(R.id.confirm_pwd_edit_text)).setError(null);
        signUp.findViewById(R.id.sign_up_button).performClick();
        CharSequence error = ((EditText) signUp.findViewById(field)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Sets all five text fields and the terms box without submitting. The caller taps the button.
     */
    static void fill(SignUpActivity signUp, String first, String last, String email, String password,
                     String confirm, boolean terms) {
        ((EditText) signUp.findViewById(R.id.first_name_edit_text)).setText(first);
        ((EditText) signUp.findViewById(R.id.last_name_edit_text)).setText(last);
        ((EditText) signUp.findViewById(R.id.email_edit_text)).setText(email);
        ((EditText) signUp.findViewById(R.id.pwd_edit_text)).setText(password);
        ((EditText) signUp.findViewById(R.id.confirm_pwd_edit_text)).setText(confirm);
        ((CheckBox) signUp.findViewById(R.id.terms_check_box)).setChecked(terms);
    }
}
