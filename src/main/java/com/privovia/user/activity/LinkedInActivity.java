/*
 * onCreate builds the authorization URL with the state and code challenge and loads it in a web
 * view. The web view client catches the redirect, and onRedirect checks the state before
 * enqueueing the token request through ApiClient. A token then leads to requestProfile, which sets
 * RESULT_OK only when the profile has an id and an email. Every other branch finishes without
 * calling setResult, so the caller sees RESULT_CANCELED. The state and code verifier are instance
 * fields, created when the activity object is built and read by both steps.
 */
package com.privovia.user.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;
import com.privovia.R;
import com.privovia.base.BaseActivity;
import com.privovia.customview.CustomWebView;
import com.privovia.network.retrofit.ApiClient;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * LinkedIn OAuth 2.0 sign-in: LinkedIn's sign-in page in a web view, then the authorization code
 * is traded for an access token and the member's OpenID profile is read with it. The exchange
 * uses PKCE (RFC 7636) instead of a client secret, which an installed app cannot keep. The caller
 * gets RESULT_OK with res_id, res_email, res_first_name and res_last_name, or RESULT_CANCELED.
 */
public class LinkedInActivity extends BaseActivity {

    /**
     * The same client id goes into the authorization request and the token request, and both must
     * carry the same value.
     */
    private static final String CLIENT_ID = "YOUR_LINKEDIN_CLIENT_ID";
    /**
     * LinkedIn sends the user back to this address; the web view stops there and reads the code.
     */
    private static final String REDIRECT_URI = "https://rental-service.example/linkedin/callback";
    /**
     * The token request is sent to this address and the profile request to PROFILE_URL, both
     * through the shared Retrofit client.
     */
    private static final String AUTHORIZATION_URL = "https://www.linkedin.com/oauth/v2/authorization";
    private static final String ACCESS_TOKEN_URL = "https://www.linkedin.com/oauth/v2/accessToken";
    private static final String PROFILE_URL = "https://api.linkedin.com/v2/userinfo";

    /**
     * Sent with the authorization request and expected back unchanged with the code.
     */
    private final String state = UUID.randomUUID().toString();
    /**
     * Sent with the token request; its SHA-256, the code challenge, goes with the authorization
     * request, so only this screen can trade the code.
     */
    private final String codeVerifier = newCodeVerifier();
    /**
     * Shown while a page loads and while the token and profile requests run.
     */
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linked_in);
        setupToolBar();
        toolbar.setTitle(R.string.signup_linkedin);
        progressBar = findViewById(R.id.progress_bar);

        CustomWebView webView = findViewById(R.id.linkedin_web_view);
        // Scripts are enabled so that the sign-in page can run in the web view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This is a prefix match, so the callback address with any query string is caught.
                // Returning true keeps the web view from loading that address.
                if (url.startsWith(REDIRECT_URI)) {
                    onRedirect(Uri.parse(url));
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        // Asking for openid, profile and email makes the userinfo response include sub and email.
        // S256 tells the server that the challenge is the SHA-256 of the verifier.
        webView.loadUrl(Uri.parse(AUTHORIZATION_URL).buildUpon()
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("client_id", CLIENT_ID)
                .appendQueryParameter("redirect_uri", REDIRECT_URI)
                .appendQueryParameter("state", state)
                .appendQueryParameter("scope", "openid profile email")
                .appendQueryParameter("code_challenge", codeChallenge(codeVerifier))
                .appendQueryParameter("code_challenge_method", "S256")
                .build().toString());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Leaving by Home sets no result, so the caller reads this as cancelled.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void onRedirect(Uri uri) {
        String code = uri.getQueryParameter("code");
        // A denied request comes back with an error instead of a code.
        if (code == null || !state.equals(uri.getQueryParameter("state"))) {
            finish();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // All the token parameters ride in the query string of the full URL handed to the API
        // interface, with the verifier in place of a secret.
        String tokenUrl = Uri.parse(ACCESS_TOKEN_URL).buildUpon()
                .appendQueryParameter("grant_type", "authorization_code")
                .appendQueryParameter("code", code)
                .appendQueryParameter("redirect_uri", REDIRECT_URI)
                .appendQueryParameter("client_id", CLIENT_ID)
                .appendQueryParameter("code_verifier", codeVerifier)
                .build().toString();
        ApiClient.getApiInterface().getLinkedInoAuthToken(tokenUrl).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A reply counts only if it succeeded, has a body, and carries access_token;
                // anything else closes the screen without a result.
                if (response.isSuccessful() && response.body() != null && response.body().has("access_token")) {
                    requestProfile(response.body().get("access_token").getAsString());
                } else {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                finish();
            }
        });
    }

    private void requestProfile(String accessToken) {
        // The token is sent as a Bearer authorization header.
        ApiClient.getApiInterface().getLinkedInProfile(PROFILE_URL, "Bearer " + accessToken).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject profile = response.body();
                // An id and an email are required, while the names are optional and become "" when
                // absent.
                if (response.isSuccessful() && profile != null && profile.has("sub") && profile.has("email")) {
                    Intent data = new Intent();
                    data.putExtra("res_id", profile.get("sub").getAsString());
                    data.putExtra("res_email", profile.get("email").getAsString());
                    data.putExtra("res_first_name", profile.has("given_name") ? profile.get("given_name").getAsString() : "");
                    data.putExtra("res_last_name", profile.has("family_name") ? profile.get("family_name").getAsString() : "");
                    setResult(RESULT_OK, data);
                }
                // Finishing is the same on both outcomes; only the setResult call above decides
                // whether the caller sees RESULT_OK.
                finish();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                finish();
            }
        });
    }

    private static String newCodeVerifier() {
        // 32 random bytes encode to 43 URL-safe characters without padding, which is within the 43
        // to 128 characters allowed for a verifier.
        byte[] random = new byte[32];
        new SecureRandom().nextBytes(random);
        return Base64.encodeToString(random, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private static String codeChallenge(String verifier) {
        try {
            // The verifier's ASCII bytes hash to 32 bytes, which also encode to 43 characters
            // without padding, as the S256 method requires.
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.encodeToString(hash, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so its absence cannot be recovered from
            // here.
            throw new IllegalStateException(e);
        }
    }
}
