/*
 * Changes the host's password from the Security tab and checks that the server stores it and that
 * the three fields are cleared. The stored user id is then cleared and SignInActivity is built and
 * submitted with the new password. The test ends once the sign-in has stored user id "2" again.
 */
package com.privovia.account;

import static com.privovia.account.AccountScreens.account;
import static com.privovia.account.AccountScreens.openAccount;
import static com.privovia.account.AccountScreens.selectTab;
import static com.privovia.account.AccountScreens.snackbar;
import static com.privovia.account.AccountScreens.text;
import static com.privovia.account.AccountScreens.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.facebook.internal.FacebookInitProvider;
import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;
import com.privovia.user.activity.SignInActivity;
import com.privovia.util.AppPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J59: the security tab changes the password; sign-in then takes the new one. */
@Config(qualifiers = "w411dp-h1400dp")
public class J59ChangePasswordTest extends ServerTestCase {

    @Test
    public void passwordIsChangedAndSignInTakesTheNewOne() {
        signIn("henri@privovia.example");
        HomeActivity home = openAccount();
        selectTab(home, 2);
        // Host1234 is the seed password, so the server accepts this old password.
        type(home, R.id.old_password_edt, "Host1234");
        type(home, R.id.new_password_edt, "Harbour2027");
        type(home, R.id.confirm_password_edt, "Harbour2027");
        account(home).findViewById(R.id.update_pwd_tv).performClick();
        idleUntil(() -> "Password changed successfully".equals(snackbar(home)));
        assertEquals("Harbour2027", server.store().user("2").s("password"));
        // The three texts joined give "" only if every field was cleared.
        assertEquals("", text(home, R.id.old_password_edt) + text(home, R.id.new_password_edt) + text(home, R.id.confirm_password_edt));

        // An empty userid means the user is signed out, so the sign-in below has to store it
        // again.
        AppPreference.saveString(home, "userid", "");
        // On a device the manifest's provider initialises the Facebook SDK the sign-in screen uses.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.privovia.FacebookInitProvider");
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class)).setup().get();
        ((EditText) signIn.findViewById(R.id.email_edit_text)).setText("henri@privovia.example");
        ((EditText) signIn.findViewById(R.id.pwd_edit_text)).setText("Harbour2027");
        signIn.findViewById(R.id.login_button).performClick();
        // The id is stored only after the server accepts the email and the new password, so this
        // wait ends only on a successful sign-in.
        idleUntil(() -> AppPreference.getString(signIn, "userid").equals("2"));
    }
}
