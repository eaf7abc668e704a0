/*
 * Creates an account through "Sign up now" and checks it from both sides. The stub server's store
 * must hold the new user, and the app's preferences must show the user signed in. The test then
 * overwrites the stored user id and signs in again with the new email and password, which must
 * store the same id once more.
 */
package com.privovia.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import com.privovia.R;
import com.privovia.stubserver.Rec;
import com.privovia.user.activity.SignInActivity;
import com.privovia.user.activity.SignUpActivity;
import com.privovia.util.AppPreference;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J11: "Sign up now" creates an account with email; the server stores it and the new user can sign in. */
public class J11SignUpTest extends UserTestCase {

    @Test
    public void newAccountIsStoredSignedInAndCanSignInAgain() {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.sign_up_now_textview).performClick();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class,
                shadowOf(signIn).getNextStartedActivity()).setup().get();
        // The form is filled with the same password typed twice.
        SignUpRulesTest.fill(signUp, "Noah", "Newman", "noah@privovia.example", "Secret123", "Secret123", true);
        signUp.findViewById(R.id.sign_up_button).performClick();
        pressAlertOk(signUp);

        Rec user = server.store().userByEmail("noah@privovia.example");
        assertEquals("Newman", user.s("lastname"));
        assertEquals(user.s("id"), AppPreference.getString(signUp, "userid"));
        // Signing up also signs the user in, so the new id and first name are already stored.
        assertEquals("Noah", AppPreference.getString(signUp, "firstname"));

        // Overwriting userid means the last assertion can pass only if the second sign-in writes
        // the id again.
        AppPreference.saveString(signUp, "userid", "");
        SignInActivity again = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.email_edit_text)).setText("noah@privovia.example");
        ((EditText) again.findViewById(R.id.pwd_edit_text)).setText("Secret123");
        again.findViewById(R.id.login_button).performClick();
        pressAlertOk(again);
        assertEquals(user.s("id"), AppPreference.getString(again, "userid"));
    }
}
