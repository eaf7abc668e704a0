/*
 * A sign-in screen that collects an email and password or a social-account identity, adds the
 * device push token kept in preferences, and passes both to a presenter. The presenter calls back
 * into the view methods here to show field errors, progress, dialogs and navigation. Password
 * login and the text links go through onClick to the presenter. Google sign-in and the LinkedIn
 * screen are started for a result, onActivityResult routes them by request code, and it hands
 * every other result to the Facebook callback manager. Remember-me state lives in three preference
 * keys: saveEmailAndPassword writes them, disabledRemindMe clears them, and onCreate reads the
 * flag back.
 */
package com.privovia.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.privovia.R;
import com.privovia.base.BaseActivity;
import com.privovia.customview.AlertDialogFragment;
import com.privovia.customview.EditTextDialogFragment;
import com.privovia.datamodel.User;
import com.privovia.home.activity.HomeActivity;
import com.privovia.user.mvp.SignInContractor;
import com.privovia.user.mvp.SignInPresenter;
import com.privovia.util.AppPreference;
import com.privovia.util.UIUtil;
import com.privovia.util.Utility;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the presenter's view and as the single click listener for every button and link on
 * the screen.
 */
public class SignInActivity extends BaseActivity
        implements SignInContractor.View, View.OnClickListener,GoogleApiClient.OnConnectionFailedListener {

    /**
     * Log tag, used when a Google sign-in fails or the Google client signs out.
     */
    private final String TAG = SignInActivity.class.getSimpleName();

    EditText emailEditText;
    EditText passwordEditText;
    CheckBox remindMeCheckBox;
    Button loginButton;
    TextView forgotPwdTextView;
    TextView signUpNowTextView;
    ProgressBar progressBar;

    //variable taken for social network
    TextView txtFb,txtGooglePlus,txtLinkedIn;
    //Facebook Callback manager---------------->>>
    private CallbackManager callbackManager;
    //----------------------------------------
    //Google Plus SignIn Request Code
    private static final int RC_SIGN_IN = 9001;
    /**
     * Must differ from RC_SIGN_IN so that onActivityResult can tell a LinkedIn result from a
     * Google one; any other code falls through to Facebook.
     */
    private static final int REQ_LINKED_IN = 121;

    //Google sign-in client
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Created in onCreate; the click handlers and result callbacks below all assume it is already
     * set.
     */
    private SignInPresenter presenter;

    /**
     * Reads the token again from preferences on each call, so every login path sends whatever
     * value is stored at that moment, possibly none.
     */
    private String getFirebaseToken(){
        return AppPreference.getString(this,"device_fcm_token");
    }

    /**
     * Callers start this screen through this intent factory rather than building the intent
     * themselves.
     */
    public static Intent newInstance(Context context){
        return new Intent(context, SignInActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates a Facebook app-events logger; the returned logger is not kept.
        AppEventsLogger.newLogger(this);
        setContentView(R.layout.sign_in_activity_layout);

        //setup toolbar
        toolBarInitialization();

        emailEditText = (EditText)findViewById(R.id.email_edit_text);
        passwordEditText = (EditText)findViewById(R.id.pwd_edit_text);
        remindMeCheckBox = (CheckBox)findViewById(R.id.remind_me_check_box);
        forgotPwdTextView = (TextView)findViewById(R.id.forgot_password_textview);
        signUpNowTextView = (TextView)findViewById(R.id.sign_up_now_textview);
        loginButton = (Button)findViewById(R.id.login_button);
        progressBar = (ProgressBar)findViewById(R.id.progress_bar);

        /*social network initialisation*/
        txtFb = (TextView)findViewById(R.id.txt_fb);
        txtGooglePlus = (TextView)findViewById(R.id.txt_google_plus);
        txtLinkedIn = (TextView)findViewById(R.id.txt_linkedin);

        loginButton.setOnClickListener(this);
        forgotPwdTextView.setOnClickListener(this);
        signUpNowTextView.setOnClickListener(this);
        /*social network in initialisation*/
        txtGooglePlus.setOnClickListener(this);
        txtLinkedIn.setOnClickListener(this);
        txtFb.setOnClickListener(this);


        // Must exist before facebookLogin registers its callback and before onActivityResult
        // forwards Facebook results to it.
        callbackManager = CallbackManager.Factory.create();

        presenter = new SignInPresenter(this);
        // Passes the stored remember-me flag to the presenter, which decides whether saved
        // credentials are restored into the fields.
        presenter.validateRemindMe(AppPreference.getBoolean(this,"remind_me"));

        // requesting Email and basic profile of user
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // Building GoogleSignInClient with options GSO
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }
    /**
     * Sets this screen's toolbar as the action bar with an up arrow and the sign-in title;
     * getSupportActionBar is non-null only after setSupportActionBar.
     */
    private void toolBarInitialization(){
        Toolbar toolbar = (Toolbar)findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.heading_sign_in);

        //now change the color of back button to white
        Drawable backArrow = ContextCompat.getDrawable(this,R.drawable.back_black_24dp);
        // Tints the black back icon white; SRC_ATOP keeps the arrow's shape and replaces only its
        // colour.
        backArrow.setColorFilter(ContextCompat.getColor(this,R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(backArrow);
    }

    @Override
    public void setSavedEmailAndPassword() {
        // Ticks the box so that a later successful login keeps the saved credentials rather than
        // clearing them.
        remindMeCheckBox.setChecked(true);
        emailEditText.setText(AppPreference.getString(this,"remind_email"));
        passwordEditText.setText(AppPreference.getString(this,"remind_pwd"));
    }

    @Override
    public void showEmailEmpty() {
        emailEditText.setError(getString(R.string.enter_email));
        // Makes the field focusable before requestFocus so the error is shown with the cursor on
        // the email field.
        emailEditText.setFocusable(true);
        emailEditText.requestFocus();
    }

    @Override
    public void showPasswordEmpty() {
        passwordEditText.setError(getString(R.string.enter_password));
        passwordEditText.requestFocus();
    }

    @Override
    public void showNotValidEmail() {
        emailEditText.setError(getString(R.string.enter_valid_email));
        emailEditText.requestFocus();
    }

    @Override
    public void launchSignInActivity() {
        Intent intent = SignUpActivity.newInstance(this);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.login_button:
                // Both fields are trimmed before validation, so input made only of spaces counts
                // as empty.
                presenter.onLoginPressed(emailEditText.getText().toString().trim(),
                        passwordEditText.getText().toString().trim(),getFirebaseToken());
                break;
            case R.id.forgot_password_textview:
                presenter.onForgotPasswordPressed();
                break;
            case R.id.sign_up_now_textview:
                presenter.onSignUpNowPressed();
                break;
            case R.id.txt_fb:
                presenter.onFacebookPressed();
                break;
            case R.id.txt_google_plus:
                // Google sign-in skips the presenter; the chosen account comes back in
                // onActivityResult under RC_SIGN_IN.
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, RC_SIGN_IN);
                break;
            case R.id.txt_linkedin:
                presenter.onLinkedInPressed();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The presenter sees the item first; the super call still decides the boolean that is
        // returned.
        presenter.onOptionsItemSelected(item);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void showLoginSuccessful(User user) {
        // Reports the checkbox state so the presenter can save or clear the remembered credentials
        // before local user data is updated.
        presenter.checkedRemindMeLater(remindMeCheckBox.isChecked());

        //Now update user local information
        Utility.updateUserLocalInformation(this,user);

        AlertDialogFragment alertDialogFragment = AlertDialogFragment
                .newInstance(getString(R.string.success),getString(R.string.login_success));
        // Not cancelable, so the only way forward is the button, which calls
        // onSuccessAlertPressed.
        alertDialogFragment.setCancelable(false);
        alertDialogFragment.show(getSupportFragmentManager(),"alert");

        // The listener is attached after show; it is stored on the fragment and used only when the
        // user taps the button.
        alertDialogFragment.setAlertButtonClickListener(new AlertDialogFragment.AlertButtonClickListener() {
            @Override
            public void onAlertButtonClickListener() {
                presenter.onSuccessAlertPressed();
            }
        });
    }

    @Override
    public void showLoginFailed(String errorMessage) {

        AlertDialogFragment alertDialogFragment = AlertDialogFragment
                .newInstance(getString(R.string.login_failed), errorMessage);
        alertDialogFragment.show(getSupportFragmentManager(),"alert");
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
    public void closeKeyBoard() {
        // getCurrentFocus is null when no view has focus; in that case there is no keyboard window
        // to hide.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    //region ==========> SOCIAL NETWORK Log in<==========
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //here we have user profile data<-------
        if (requestCode == RC_SIGN_IN) {
            // getSignedInAccountFromIntent turns the returned data into a Task whose result
            // handleSignInResult unwraps.
            handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        }else if(REQ_LINKED_IN == requestCode){
           handleLinkedInResult(resultCode, data);
        }
        else {
            // Facebook results have no request code of their own here, so every unmatched code is
            // forwarded to the callback manager.
            callbackManager.onActivityResult(requestCode,resultCode,data);
        }
    }

    //region ==========GMAIL LOGIN<============
    private void handleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled, which sends
            // control to the catch below.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            updateUI(account);
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
            UIUtil.showLongSnackBar(this, getString(R.string.login_failed));
            // updateUI ignores a null account, so the failure path ends at the snackbar.
            updateUI(null);
        }
    }
    private void updateUI(GoogleSignInAccount account) {
        if (account != null) {
            // Gives the Google id, email and display name to the presenter with the push token
            // before the Google session is ended.
            presenter.onGPlusLoginSuccess(account.getId(),account.getEmail(),account.getDisplayName(),getFirebaseToken());
            // Sign out of the Google client once the data has been handed over
            mGoogleSignInClient.signOut().addOnCompleteListener(this,
                    new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            // Completion of the sign-out is only logged; the login already
                            // proceeds through the presenter.
                            Log.i(TAG,"Log out");
                        }
                    });
        }
    }
    //endregion

    @Override
    public void showError(String message) {
        //unexpected error message should be show like this
        UIUtil.showLongSnackBar(this,message);
    }

    @Override
    public void launchHomeActivity() {
        Intent homeIntent = HomeActivity.newInstance(this);
        // NEW_TASK with CLEAR_TASK removes the sign-in screen from the back stack, so Back from
        // home does not return here.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(homeIntent);
    }

    @Override
    public void saveEmailAndPassword() {
        // These three keys are the ones read back by onCreate and setSavedEmailAndPassword.
        AppPreference.saveBoolean(this,"remind_me",true);
        AppPreference.saveString(this,"remind_email",emailEditText.getText().toString());
        AppPreference.saveString(this,"remind_pwd",passwordEditText.getText().toString());
    }

    @Override
    public void disabledRemindMe() {
        AppPreference.saveBoolean(this,"remind_me",false);
        // The keys are overwritten with empty strings rather than removed.
        AppPreference.saveString(this,"remind_email","");
        AppPreference.saveString(this,"remind_pwd","");
    }

    //region ==========> FACEBOOK LOGIN <==========
    @Override
    public void facebookLogin() {
        // Asks for the public profile and email permissions; the outcome arrives through
        // callbackManager, which onActivityResult feeds.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile","email"));
        // A new callback is registered on each call, after the login request has been started.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // After login, a Graph "me" request fetches the fields listed in getLoginBundle
                // and runs asynchronously.
                GraphRequest request = GraphRequest.newMeRequest(
                        AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                Log.i("LoginActivity", response.toString());
                                // A null object means the Graph request returned no user data, so
                                // the login is reported as failed.
                                if (object == null) {
                                    UIUtil.showLongSnackBar(SignInActivity.this, getString(R.string.login_failed));
                                    return;
                                }
                                // Get facebook data from login
                                try {
                                    getFacebookData(object);
                                } catch (JSONException e) {
                                    // A missing id or name only prints a stack trace; the user
                                    // sees no message.
                                    e.printStackTrace();
                                }
                            }
                        });
                Bundle parameters = getLoginBundle();
                request.setParameters(parameters);
                request.executeAsync();
            }

            private void getFacebookData(JSONObject object) throws JSONException {
                if (AccessToken.getCurrentAccessToken() != null) {
                    // Ends the Facebook session as soon as the profile data is in hand, so the
                    // login is not kept afterwards.
                    LoginManager.getInstance().logOut();
                }
                // Facebook may return no email, for example when the user refused that permission;
                // then the user is asked to type one.
                if(object.has("email")){
                    String fb_email = object.getString("email");
                    presenter.onFBLoginSuccess(object.getString("id"),
                            fb_email,object.getString("name"),getFirebaseToken());
                }else if (!object.has("email")) {
                    //here you have to show a dialog to user to enter there email
                    showEmailDialog(object.getString("id"),object.getString("name"));
                }
            }

            public void showEmailDialog(final String fb_id, final String name){
                //Creating AlertDialog to enter email.....
                AlertDialog.Builder alert = new AlertDialog.Builder(SignInActivity.this);
                // Get the layout inflater
                LayoutInflater inflater = getLayoutInflater();
                // Inflate and set the layout for the dialog
                // Pass null as the parent view because its going in the dialog layout
                View myveiw = inflater.inflate(R.layout.custom_dialog_email, null);
                alert.setView(myveiw);

                // The dialog's single text field, from which the typed email is read when Done is
                // pressed.
                final EditText emailid = (EditText) myveiw.findViewById(R.id.edit1);

                alert.setTitle("For your information");
                alert.setMessage("Please enter email");
                alert.setPositiveButton("Done",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Empty input is checked before format, so "   " gives the
                                // empty-email message, not the invalid one.
                                if(emailid.getText().toString().trim().equals("")){
                                    Toast.makeText(SignInActivity.this, "Please enter email!", Toast.LENGTH_SHORT).show();
                                }
                                else if (!Utility.isValidEmail(emailid.getText().toString().trim())) {
                                    Toast.makeText(SignInActivity.this, "Please enter valid email!", Toast.LENGTH_SHORT).show();
                                }
                                else {
                                    String mEmail = emailid.getText().toString().trim();
                                    // The typed email replaces the missing Facebook one; the id
                                    // and name still come from the Graph response.
                                    presenter.onFBLoginSuccess(fb_id,mEmail,name,getFirebaseToken());
                                }
                            }
                        });
                // Cancel does nothing more, so the Facebook login simply ends with no call to the
                // presenter.
                alert.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog,
                                                final int whichButton) {
                            }
                        });
                alert.create().show();
            }
            @Override
            public void onCancel() {
                // Shown when the user backs out of the Facebook login flow.
                UIUtil.showLongSnackBar(SignInActivity.this
                        ,getString(R.string.login_request_cancelled));
            }

            @Override
            public void onError(FacebookException e) {
                UIUtil.showLongSnackBar(SignInActivity.this,e.getMessage());
            }
        });
    }

    private Bundle getLoginBundle(){
        Bundle parameters = new Bundle();
        // Picture is requested, but getFacebookData reads only id, name and email.
        parameters.putString("fields", "id, name, email, picture");
        return parameters;
    }
    //endregion

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A failed Google API connection is only logged; the user is not told.
        Log.d("ConnectionResult",""+connectionResult);
    }

    //region ==========> linkedIn LOGIN <========
    @Override
    public void LinkedInLogin() {
        // The LinkedIn screen returns its result under REQ_LINKED_IN, which handleLinkedInResult
        // unpacks.
        Intent intent = new Intent(this,LinkedInActivity.class);
        startActivityForResult(intent,REQ_LINKED_IN);
    }

    private void handleLinkedInResult(int resultCode, Intent data){
        // Any result other than RESULT_OK, including Back, is reported as a cancelled request.
        if(resultCode != Activity.RESULT_OK){
            UIUtil.showLongSnackBar(this,getString(R.string.login_request_cancelled));
        }else{
            // The extras are passed unchecked; a missing key yields null for that argument, and
            // the first and last names go separately.
            presenter.onLinkedInSuccess(data.getStringExtra("res_id"),data.getStringExtra("res_email")
                    ,data.getStringExtra("res_first_name"),data.getStringExtra("res_last_name")
                    ,getFirebaseToken());
        }
    }
    //endregion

    @Override
    public void showEmailField() {
        // Shows a forgot-password prompt whose input type is set for an email address.
        EditTextDialogFragment editTextDialogFragment = EditTextDialogFragment
                .newInstance(getString(R.string.forgot_password),getString(R.string.enter_email_here)
                        ,InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        editTextDialogFragment.show(getSupportFragmentManager(),"forgetPassword");
        editTextDialogFragment.setClickListener(new EditTextDialogFragment.DialogSubmitButtonListener() {
            @Override
            public void onSubmitPressed(String value) {
                // The typed value is handed to the presenter as entered, without trimming.
                presenter.makeForgetPasswordRequest(value);
            }
        });
    }

    @Override
    public void showForgetPasswordSuccess(String message) {
        // The success text comes from the presenter and is shown as a long toast.
        Toast.makeText(this,message, Toast.LENGTH_LONG).show();
    }
}
