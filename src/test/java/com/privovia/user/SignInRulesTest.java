/*
 * Drives the real sign-in screen under Robolectric by filling its two fields, tapping the login
 * button and reading the error left on one field. It then checks the server's recorded requests
 * and the stored user id to see whether anything was sent or saved.
 */
package com.privovia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.privovia.R;
import com.privovia.user.activity.SignInActivity;
import com.privovia.util.AppPreference;

import org.junit.Test;
import org.robolectric.Robolectric;

/** SignInPresenter's email and password checks, and a wrong password refused by the server. */
public class SignInRulesTest extends UserTestCase {

    @Test
    public void emailAndPasswordAreCheckedBeforeAnythingIsSent() {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        assertEquals(signIn.getString(R.string.enter_email), submit(signIn, "", "Guest1234", R.id.email_edit_text));
        assertEquals(signIn.getString(R.string.enter_valid_email),
                submit(signIn, "anna@privovia", "Guest1234", R.id.email_edit_text));
        assertEquals(signIn.getString(R.string.enter_password),
                submit(signIn, "anna@privovia.example", "", R.id.pwd_edit_text));
        // Three bad submits have just run, and none of them may have produced a request to the
        // login path. So the checks must stop the form before any call goes out.
        assertTrue(server.requests().stream().noneMatch(r -> r.s("path").equals("mobile_login")));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndSignsNobodyIn() {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // A well-formed email and a non-empty password pass the screen's checks, so this submit
        // does reach the server, which refuses it.
        submit(signIn, "anna@privovia.example", "Guest12345", R.id.pwd_edit_text);
        // The refusal arrives asynchronously, so the test waits until the server's own message
        // text is on screen.
        idleUntil(() -> visibleTexts(signIn.getWindow().getDecorView()).contains("Invalid email or password"));
        // An empty stored user id shows that the refusal left no signed-in user behind.
        assertEquals("", AppPreference.getString(signIn, "userid"));
    }

    private static String submit(SignInActivity signIn, String email, String password, int field) {
        EditText emailText = signIn.findViewById(R.id.email_edit_text);
        EditText passwordText = signIn.findViewById(R.id.pwd_edit_text);
        emailText.setText(email);
        passwordText.setText(password);
        // Errors are cleared before the click, so the value returned reflects only this submit and
        // not a stale error from an earlier one.
        emailText.setError(null);
        passwordText.setError(null);
        signIn.findViewById(R.id.login_button).performClick();
        // The caller picks the field to read, because email errors land on the email field and
        // password errors on the password field. Null means that field shows no error.
        CharSequence error = ((EditText) signIn.findViewById(field)).getError();
        return error == null ? null : error.toString();
    }
}
