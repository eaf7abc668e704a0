/*
 * Submits the forgot-password dialog twice from one sign-in screen: once with an unknown email and
 * once with Maya's. The refusal text must show in the window and leave password_resets empty. The
 * accepted request must show the server's answer as a toast and store a reset row for Maya. The
 * submitEmail helper opens, fills and closes the dialog so each round starts from the same state.
 */
package com.privovia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.privovia.R;
import com.privovia.user.activity.SignInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J9: "forgot password" sends the typed email; the server's answer is shown, an unknown email refused. */
public class J09ForgotPasswordTest extends UserTestCase {

    @Test
    public void forgottenPasswordRequestShowsTheServersAnswer() {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();

        submitEmail(signIn, "nobody@privovia.example");
        idleUntil(() -> visibleTexts(signIn.getWindow().getDecorView())
                .contains("No account is registered with nobody@privovia.example"));
        // The refusal must add no reset row, so the row read below is the first and only one.
        assertTrue(server.store().table("password_resets").isEmpty());

        submitEmail(signIn, "maya@privovia.example");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("A link to reset your password has been sent to maya@privovia.example",
                ShadowToast.getTextOfLatestToast());
        // Maya is user 3 in the stub data.
        assertEquals("3", server.store().table("password_resets").get(0).s("user_id"));
    }

    /**
     * Opens the dialog tagged "forgetPassword", types the email and presses the positive button.
     * It then waits until the fragment is gone, so the next call starts with no dialog open.
     * Fragment changes do not happen at once, hence both waits.
     */
    private static void submitEmail(SignInActivity signIn, String email) {
        signIn.findViewById(R.id.forgot_password_textview).performClick();
        idleUntil(() -> signIn.getSupportFragmentManager().findFragmentByTag("forgetPassword") != null);
        DialogFragment dialog = (DialogFragment) signIn.getSupportFragmentManager().findFragmentByTag("forgetPassword");
        ((EditText) dialog.getDialog().findViewById(R.id.dialog_edit_text)).setText(email);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> signIn.getSupportFragmentManager().findFragmentByTag("forgetPassword") == null);
    }
}
