/*
 * Covers both cancellation lists reached from the host's profile. In the first case a guest's
 * request on the second tab of the USER_CANCEL section is accepted. The updated row, a
 * confirmation message and the stored record with its refund are then checked. In the second case
 * a host cancellation is first posted straight to the server's JSON endpoint by post, and the
 * HOST_CANCEL section must then list it.
 */
package com.privovia.profile;

import static com.privovia.profile.J50ProfileTest.openMyProfile;
import static com.privovia.profile.J53ReviewsTest.openSection;
import static com.privovia.profile.J53ReviewsTest.row;
import static com.privovia.profile.J53ReviewsTest.rows;
import static com.privovia.profile.J54DisputesTest.buttons;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.profile.activity.ProfileItemActivity;
import com.privovia.stubserver.Rec;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** J55: the host accepts a guest's cancellation request; the host's own cancellations are listed. */
@Config(qualifiers = "h1600dp")
public class J55CancellationsTest extends ServerTestCase {

    /**
     * The request text finds the row both before and after the accept.
     */
    static final String REQUEST = "Our flights were cancelled.";

    @Test
    public void hostAcceptsAGuestsCancellationRequest() {
        signIn("henri@privovia.example");
        ProfileItemActivity cancellations = openCancellations();
        ((TabLayout) cancellations.findViewById(R.id.cancel_tabs)).getTabAt(1).select();
        idleUntil(() -> rows(cancellations, 1) != null);
        View request = row(rows(cancellations, 1), REQUEST);
        assertTrue(visibleTexts(request).toString(), visibleTexts(request).containsAll(List.of("by Maya Traveller",
                "Brooklyn brownstone with garden", "PV1007", "Accept", "Reject")));

        request.findViewById(R.id.btn_accept).performClick();
        idleUntil(() -> visibleTexts(cancellations.getWindow().getDecorView()).contains("Cancellation accepted"));
        // After accepting, a fresh lookup of the row shows only the Accepted label.
        assertEquals(List.of("Accepted"), buttons(row(rows(cancellations, 1), REQUEST)));
        Rec stored = server.store().find("cancellations", "bookingno", "PV1007");
        // The server stores the status as "Accept", while the row shows "Accepted".
        assertEquals("Accept", stored.s("status"));
        // Any positive refund passes, and the stored value becomes the failure message.
        assertTrue(stored.s("refund"), stored.d("refund") > 0);
    }

    @Test
    public void hostCancellationsListTheReservationsTheHostCancelled() throws IOException {
        // The cancellation is created on the server before sign-in, so the host's list already
        // holds it when first loaded. The form is URL-encoded, with %20 for each space.
        post("mobile_host_cancel_booking", "disputer_id=2&Bookingno=PV1005&message=Roof%20repairs");
        signIn("henri@privovia.example");
        ProfileItemActivity hostCancels = openSection(openMyProfile(), R.id.profile_host_cancel_layout,
                ProfileItemActivity.HOST_CANCEL);
        idleUntil(() -> rows(hostCancels, 0) != null);
        List<String> texts = visibleTexts(rows(hostCancels, 0));
        assertTrue(texts.toString(), texts.containsAll(List.of("Brooklyn brownstone with garden", "PV1005")));
    }

    static ProfileItemActivity openCancellations() {
        return openSection(openMyProfile(), R.id.profile_user_cancel_layout, ProfileItemActivity.USER_CANCEL);
    }

    /** Sends a form to the server as another client would. */
    void post(String endpoint, String form) throws IOException {
        // Endpoints sit under /json/ on the test server's base URL.
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "/json/" + endpoint).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request, and anything but 200 fails the test.
        assertEquals(200, http.getResponseCode());
        // The response body is closed unread, as only the status matters.
        http.getInputStream().close();
    }
}
