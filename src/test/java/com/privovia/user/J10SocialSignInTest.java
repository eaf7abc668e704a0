package com.privovia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import com.privovia.R;
import com.privovia.payment.PaymentScreens;
import com.privovia.stubserver.Rec;
import com.privovia.user.activity.LinkedInActivity;
import com.privovia.user.activity.SignInActivity;
import com.privovia.user.mvp.SignInPresenter;
import com.privovia.util.AppPreference;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * J10: social sign-in. LinkedIn runs its OAuth exchange against the server and hands the profile
 * back; Google's and Facebook's SDKs are not run: their profile is handed over where the SDK
 * callbacks hand it. Each signs up (or in) through mobile_signup with login_type and u_key.
 */
public class J10SocialSignInTest extends UserTestCase {

    @Test
    public void linkedInProfileFromTheOAuthExchangeSignsUpTheMember() throws Exception {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.txt_linkedin).performClick();
        ShadowActivity.IntentForResult request = shadowOf(signIn).getNextStartedActivityForResult();
        assertEquals(LinkedInActivity.class.getName(), request.intent.getComponent().getClassName());

        LinkedInActivity linkedIn = Robolectric.buildActivity(LinkedInActivity.class, request.intent).setup().get();
        WebView web = linkedIn.findViewById(R.id.linkedin_web_view);
        Uri authorization = Uri.parse(shadowOf(web).getLastLoadedUrl());
        String redirect = authorization.getQueryParameter("redirect_uri") + "?code=abc123&state="
                + authorization.getQueryParameter("state");
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect));
        idleUntil(linkedIn::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(linkedIn).getResultCode());
        // The code is traded with the verifier whose SHA-256 the authorization carried, not a client secret.
        Map<String, List<String>> token = PaymentScreens.lastPost(server, "oauth/v2/accessToken");
        byte[] verifier = token.get("code_verifier").get(0).getBytes(StandardCharsets.US_ASCII);
        assertEquals(authorization.getQueryParameter("code_challenge"),
                Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier)));
        assertFalse(token.containsKey("client_secret"));

        shadowOf(signIn).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(linkedIn).getResultIntent());
        pressAlertOk(signIn);
        Map<?, ?> sent = lastSignUp();
        assertEquals(java.util.List.of("linkedin"), sent.get("login_type"));
        assertEquals(java.util.List.of("li-7788"), sent.get("u_key"));
        Rec user = server.store().userByEmail("lina@privovia.example");
        assertEquals("Linked", user.s("lastname"));
        assertEquals(user.s("id"), AppPreference.getString(signIn, "userid"));
    }

    @Test
    public void googleAndFacebookProfilesSignInThroughTheServer() {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        SignInPresenter presenter = ReflectionHelpers.getField(signIn, "presenter");

        // Google hands over an existing user's email: that account is signed in.
        presenter.onGPlusLoginSuccess("g-5501", "maya@privovia.example", "Maya Traveller", "");
        pressAlertOk(signIn);
        assertEquals("3", AppPreference.getString(signIn, "userid"));
        assertEquals("google", server.store().user("3").s("login_type"));

        // Facebook hands over a new profile: an account is created with its id as key.
        presenter.onFBLoginSuccess("fb-9001", "fiona@privovia.example", "Fiona Book", "");
        idleUntil(() -> server.store().userByEmail("fiona@privovia.example") != null);
        Map<?, ?> sent = lastSignUp();
        assertEquals(java.util.List.of("facebook"), sent.get("login_type"));
        assertEquals("fb-9001", server.store().userByEmail("fiona@privovia.example").s("key"));
    }

    private Map<?, ?> lastSignUp() {
        return (Map<?, ?>) server.requests().stream().filter(r -> r.s("path").equals("mobile_signup"))
                .reduce((a, b) -> b).orElseThrow().get("fields");
    }
}
