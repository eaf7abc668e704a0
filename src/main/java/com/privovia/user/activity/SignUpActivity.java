/*
 * Every click goes to presenter.onViewClicked, and view methods such as onSignUpPressed,
 * launchFacebookLogin, launchGooglePlusLogin and launchLinkedInLogin are the entry points it can
 * call back. The Google and LinkedIn results return through onActivityResult by request code,
 * while every other code goes to the Facebook callback manager. Each path ends in a presenter
 * success call that also carries the FCM token. The presenter answers with the show-field errors,
 * showError, or signedUpSuccessfully, whose alert button leads to onSuccessAlertPressed and then
 * to launchHomeActivity.
 */
package com.privovia.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.privovia.R;
import com.privovia.base.BaseActivity;
import com.privovia.customview.AlertDialogFragment;
import com.privovia.customview.EditTextDialogFragment;
import com.privovia.datamodel.User;
import com.privovia.home.activity.HomeActivity;
import com.privovia.user.mvp.SignUpContractor;
import com.privovia.user.mvp.SignUpPresenter;
import com.privovia.util.AppPreference;
import com.privovia.util.UIUtil;
import com.privovia.util.Utility;

import java.util.Arrays;

import org.json.JSONException;

/**
 * Account creation by email, or by a Facebook, Google or LinkedIn profile; SignUpPresenter
 * validates the form and SignUpModel posts it.
 */
public class SignUpActivity extends BaseActivity implements SignUpContractor.View, View.OnClickListener {

    /**
     * The two request codes must differ from each other and from any code the Facebook SDK uses,
     * since onActivityResult sends every other code to the callback manager.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int REQ_LINKED_IN = 121;

    private EditText emailEditText;
    private EditText passwordEditText;
    private EditText confirmPasswordEditText;
    private EditText firstNameEditText;
    private EditText lastNameEditText;
    private CheckBox termsCheckBox;
    private ProgressBar progressBar;

    /**
     * Receives the Facebook login result only when onActivityResult forwards it.
     */
    private CallbackManager callbackManager;
    /**
     * Built in onCreate with requestEmail, so the returned account carries an email address.
     */
    private GoogleSignInClient googleSignInClient;
    private SignUpPresenter presenter;

    public static Intent newInstance(Context context) {
        return new Intent(context, SignUpActivity.class);
    }

    /**
     * The token is read from preferences on each call, so every request sends the value stored at
     * that moment.
     */
    private String getFirebaseToken() {
        return AppPreference.getString(this, "device_fcm_token");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        setupToolBar();
        toolbar.setTitle(R.string.signup_title);

        emailEditText = findViewById(R.id.email_edit_text);
        passwordEditText = findViewById(R.id.pwd_edit_text);
        confirmPasswordEditText = findViewById(R.id.confirm_pwd_edit_text);
        firstNameEditText = findViewById(R.id.first_name_edit_text);
        lastNameEditText = findViewById(R.id.last_name_edit_text);
        termsCheckBox = findViewById(R.id.terms_check_box);
        progressBar = findViewById(R.id.progress_bar);
        // All five views share one listener, and onClick leaves the choice to the presenter.
        for (int id : new int[]{R.id.sign_up_button, R.id.login_text_view, R.id.txt_fb, R.id.txt_google_plus, R.id.txt_linkedin}) {
            findViewById(id).setOnClickListener(this);
        }

        presenter = new SignUpPresenter(this);
        callbackManager = CallbackManager.Factory.create();
        googleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build());
    }

    @Override
    public void onClick(View view) {
        // The presenter tells the views apart, and this screen only forwards the click.
        presenter.onViewClicked(view);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen, and the call still falls through to the base handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void launchSigIn() {
        startActivity(SignInActivity.newInstance(this));
        // The sign-up screen is closed so that Back from sign-in does not return to it.
        finish();
    }

    @Override
    public void onSignUpPressed() {
        // Every field is trimmed, including the passwords, so "  secret " is checked and sent as
        // "secret".
        presenter.onSignUpPressed(emailEditText.getText().toString().trim(),
                passwordEditText.getText().toString().trim(),
                confirmPasswordEditText.getText().toString().trim(),
                firstNameEditText.getText().toString().trim(),
                lastNameEditText.getText().toString().trim(),
                termsCheckBox.isChecked(), getFirebaseToken());
    }

    @Override
    public void launchFacebookLogin() {
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        // The callback is registered after the login starts, which still works because the result
        // only arrives later through onActivityResult and the callback manager.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
                    // A null profile means the Graph request failed, so it is reported as a failed
                    // login.
                    if (object == null) {
                        showError(getString(R.string.login_failed));
                        return;
                    }
                    try {
                        String id = object.getString("id");
                        String name = object.getString("name");
                        // The app logs out of Facebook once the profile is read, so the next press
                        // starts a fresh login.
                        LoginManager.getInstance().logOut();
                        if (object.has("email")) {
                            presenter.onFBLoginSuccess(id, object.getString("email"), name, getFirebaseToken());
                        } else {
                            askFacebookEmail(id, name);
                        }
                    } catch (JSONException e) {
                        showError(e.getMessage());
                    }
                });
                Bundle parameters = new Bundle();
                // Only the three fields that are read below are requested.
                parameters.putString("fields", "id, name, email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                showError(getString(R.string.login_request_cancelled));
            }

            @Override
            public void onError(FacebookException e) {
                showError(e.getMessage());
            }
        });
    }

    /**
     * A Facebook profile may come without an email, which the sign-up needs.
     */
    private void askFacebookEmail(String id, String name) {
        // The input type asks for the email keyboard layout.
        EditTextDialogFragment dialogFragment = EditTextDialogFragment.newInstance(getString(R.string.enter_email),
                getString(R.string.enter_email_here), InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // The dialog accepts only a valid email.
        dialogFragment.setClickListener(email -> presenter.onFBLoginSuccess(id, email.trim(), name, getFirebaseToken()));
        dialogFragment.show(getSupportFragmentManager(), "facebookEmail");
    }

    @Override
    public void launchGooglePlusLogin() {
        // The result returns under RC_SIGN_IN.
        startActivityForResult(googleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    @Override
    public void launchLinkedInLogin() {
        // LinkedInActivity sets RESULT_OK with the res_ extras only on success, and handles each
        // failure by finishing without a result.
        startActivityForResult(new Intent(this, LinkedInActivity.class), REQ_LINKED_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            try {
                // getResult throws ApiException when the user cancels or the sign-in fails, and
                // both cases are reported as cancelled below.
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                presenter.onGPlusLoginSuccess(account.getId(), account.getEmail(), account.getDisplayName(), getFirebaseToken());
                // Sign out of the Google client once the data has been handed over
                googleSignInClient.signOut();
            } catch (ApiException e) {
                showError(getString(R.string.login_request_cancelled));
            }
        } else if (requestCode == REQ_LINKED_IN) {
            // Any result other than OK, including the result of a plain finish, counts as
            // cancelled.
            if (resultCode != Activity.RESULT_OK) {
                showError(getString(R.string.login_request_cancelled));
            } else {
                // The extras are read only on RESULT_OK, when LinkedInActivity has set all four of
                // them.
                presenter.onLinkedInSuccess(data.getStringExtra("res_id"), data.getStringExtra("res_email"),
                        data.getStringExtra("res_first_name"), data.getStringExtra("res_last_name"),
                        getFirebaseToken());
            }
        } else {
            // Any other request code is assumed to belong to the Facebook login.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showEmailEmpty() {
        showFieldError(emailEditText, getString(R.string.enter_email));
    }

    @Override
    public void showInValidEmail() {
        showFieldError(emailEditText, getString(R.string.enter_valid_email));
    }

    @Override
    public void showPasswordEmpty() {
        showFieldError(passwordEditText, getString(R.string.enter_password));
    }

    @Override
    public void showConfirmPasswordEmpty() {
        showFieldError(confirmPasswordEditText, getString(R.string.signup_confirm_password_empty));
    }

    @Override
    public void showPasswordsNotMatching() {
        showFieldError(confirmPasswordEditText, getString(R.string.pwd_not_matching));
    }

    @Override
    public void showFirstNameEmpty() {
        showFieldError(firstNameEditText, getString(R.string.enter_first_name));
    }

    @Override
    public void showLastNameEmpty() {
        showFieldError(lastNameEditText, getString(R.string.enter_last_name));
    }

    @Override
    public void showPasswordRestriction(String message) {
        showFieldError(passwordEditText, message);
    }

    /**
     * Focus moves to the field in error, so if several errors are shown, the last call decides
     * where focus ends up.
     */
    private void showFieldError(EditText editText, String message) {
        editText.setError(message);
        editText.requestFocus();
    }

    @Override
    public void checkTermsAndConditions() {
        showError(getString(R.string.signup_accept_terms));
    }

    @Override
    public void signedUpSuccessfully(User user) {
        // The user is stored locally before the alert, so the data is already saved when the home
        // screen opens.
        Utility.updateUserLocalInformation(this, user);
        AlertDialogFragment alertDialogFragment = AlertDialogFragment
                .newInstance(getString(R.string.success), getString(R.string.signup_success));
        // Because the alert cannot be cancelled, its button is the only way forward to
        // onSuccessAlertPressed.
        alertDialogFragment.setCancelable(false);
        alertDialogFragment.show(getSupportFragmentManager(), "alert");
        alertDialogFragment.setAlertButtonClickListener(() -> presenter.onSuccessAlertPressed());
    }

    @Override
    public void launchHomeActivity() {
        Intent homeIntent = HomeActivity.newInstance(this);
        // Clearing the task means that Back from home cannot return to sign-up or to the screens
        // before it.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(homeIntent);
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        // Every message from the presenter and from the social logins appears as a long snackbar.
        UIUtil.showLongSnackBar(this, message);
    }
}
