/*
 * Walks the profile-editing flow against the test server under Robolectric: sign in, build Home,
 * reach the own profile through J50ProfileTest.openMyProfile, then the editor through openEditor.
 * The photo pick is played back by answering the editor's chooser request with a file URI from
 * photo. The typed fields are then submitted through the done menu item. Checks go from the server
 * store's user record to the stored preference, then on to the profile screen and the Home drawer,
 * which update later and so are polled.
 */
package com.privovia.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.internal.FacebookInitProvider;
import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.home.activity.HomeActivity;
import com.privovia.profile.activity.EditProfileActivity;
import com.privovia.profile.activity.ProfileActivity;
import com.privovia.stubserver.Rec;
import com.privovia.util.AppPreference;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** J51: the profile's edit icon opens the editor; a picked photo and the typed fields are saved; profile and drawer follow. */
@Config(qualifiers = "h1600dp")
public class J51EditProfileTest extends ServerTestCase {

    /** On a device the manifest's FacebookInitProvider starts the Facebook SDK, whose context the editor uses. */
    @Before
    public void startFacebookSdk() {
        // Registering the provider under the authority the manifest uses runs its startup before
        // any activity of the test is built.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.privovia.FacebookInitProvider");
    }

    @Test
    public void editedProfileWithAPickedPhotoIsSavedAndProfileAndDrawerFollow() throws IOException {
        signIn("anna@privovia.example");
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeController.get();
        ProfileActivity profile = J50ProfileTest.openMyProfile(home);
        EditProfileActivity editor = openEditor(profile);
        // The editor opens filled from the profile, so the current first name is already in its
        // field.
        assertEquals("Anna", ((EditText) editor.findViewById(R.id.edit_first_name)).getText().toString());

        // Permissions are granted before the photo click, and the next activity started for a
        // result must then be the chooser checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        editor.findViewById(R.id.edit_profile_img).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // The chooser wraps the real gallery request in EXTRA_INTENT, so the action and content
        // type are checked on that inner intent.
        Intent gallery = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        // Answering the recorded request with RESULT_OK and a file URI hands the editor what a
        // gallery pick would return.
        shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(editor))));
        // The condition holds at once, so this only lets idleUntil run what handling the result
        // queued before the fields are typed.
        idleUntil(() -> true);

        ((EditText) editor.findViewById(R.id.edit_first_name)).setText("Annabel");
        ((EditText) editor.findViewById(R.id.edit_about_me)).setText("Slow travel and long walks.");
        // The done item saves, and the editor finishing is taken as the sign that the save round
        // trip is over.
        shadowOf(editor).clickMenuItem(R.id.action_done);
        idleUntil(editor::isFinishing);

        // User "1" in the store is the account signed in above.
        Rec anna = server.store().user("1");
        assertEquals("Annabel", anna.s("firstname"));
        assertEquals("Slow travel and long walks.", anna.s("description"));
        // Fields left as the profile filled them are saved unchanged.
        assertEquals(List.of("Pratt Institute", "English"), List.of(anna.s("school"), anna.s("language")));
        // Only the prefix is fixed, so any uploaded file name passes, and the actual value becomes
        // the failure message.
        assertTrue(anna.s("image"), anna.s("image").startsWith("/images/upload/"));
        // The editor also keeps the new first name in the app preferences.
        assertEquals("Annabel", AppPreference.getString(editor, "firstname"));

        // The profile shows first and last name together, so the new first name joins the
        // unchanged surname.
        idleUntil(() -> ((TextView) profile.findViewById(R.id.user_name_tv)).getText().toString().equals("Annabel Guest"));
        assertTrue(visibleTexts(profile.findViewById(R.id.user_about_tv)).contains("\"Slow travel and long walks.\""));
        // Home is put through pause and resume before its drawer name is polled, as a return from
        // the profile would do.
        homeController.pause().resume();
        idleUntil(() -> ((TextView) home.findViewById(R.id.menu_user_name_tv)).getText().toString().equals("Annabel Guest"));
    }

    /** The profile's edit icon, then the editor it opens. */
    static EditProfileActivity openEditor(ProfileActivity profile) {
        // The edit icon is polled until shown, since it may not be visible yet when the profile is
        // handed over.
        idleUntil(() -> profile.findViewById(R.id.edit_profile_img).isShown());
        profile.findViewById(R.id.edit_profile_img).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric records started intents without launching them, so the recorded intent is
        // built into the editor here.
        return Robolectric.buildActivity(EditProfileActivity.class, next).setup().get();
    }

    /** A small picture in the app's cache, as a gallery pick would hand over. */
    static File photo(Activity activity) throws IOException {
        // A 40 by 40 red bitmap is enough to give a real, decodable image.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // The file goes in the activity's cache directory, so no storage outside the app is
        // touched.
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
