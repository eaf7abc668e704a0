/*
 * Tests the profile editor before and during saving. The editor is reached from J50's profile
 * screen, and the Facebook SDK's content provider is set up first. The first test breaks one field
 * at a time through assertError, which restores each field afterwards, and checks that no update
 * request was sent until every check passed. The second answers the activity's permission request
 * by hand, first with a denial and then after granting everything, and checks whether the image
 * chooser was started.
 */
package com.privovia.profile;

import static com.privovia.profile.J51EditProfileTest.openEditor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.facebook.internal.FacebookInitProvider;
import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.profile.activity.EditProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The editor's checks before anything is sent, and the permissions asked before a photo is picked. */
@Config(qualifiers = "h1600dp")
public class EditProfileRulesTest extends ServerTestCase {

    @Before
    public void startFacebookSdk() {
        // The provider is created with its authority before each test, so the SDK is initialised
        // before the editor is built.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.privovia.FacebookInitProvider");
    }

    @Test
    public void eachRequiredFieldIsCheckedInTurnAndNothingIsSentUntilAllPass() {
        signIn("anna@privovia.example");
        EditProfileActivity editor = openEditor(J50ProfileTest.openMyProfile());

        // Each assertError leaves its field valid again, so the next save fails only on the field
        // under test.
        assertError(editor, R.id.edit_first_name, "", "Please enter your first name");
        assertError(editor, R.id.edit_last_name, "", "Please enter your last name");
        assertError(editor, R.id.edit_ph_number, "", "Please enter your phone number");
        // A non-numeric phone fails the validity check rather than the required one.
        assertError(editor, R.id.edit_ph_number, "call me", "Please enter a valid phone number");
        assertError(editor, R.id.edit_about_me, "", "Please tell us about yourself");
        // None of the failed saves reached the server, and the editor stayed open.
        assertTrue(server.requests().stream().noneMatch(r -> r.s("path").equals("mobile_updateprofile")));
        assertFalse(editor.isFinishing());

        ((EditText) editor.findViewById(R.id.edit_about_me)).setText("Back again.");
        shadowOf(editor).clickMenuItem(R.id.action_done);
        // Finishing is the sign that the save went through, and only then is the stored
        // description read.
        idleUntil(editor::isFinishing);
        assertEquals("Back again.", server.store().user("1").s("description"));
    }

    @Test
    public void photoAsksForCameraAndStorageFirstAndOpensThePickerOnceGranted() {
        signIn("anna@privovia.example");
        EditProfileActivity editor = openEditor(J50ProfileTest.openMyProfile());

        editor.findViewById(R.id.edit_profile_img).performClick();
        // All three permissions are asked in one request, in this order; the results given below
        // follow the same order.
        assertArrayEquals(new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, shadowOf(editor).getLastRequestedPermission().requestedPermissions);
        // With storage write denied, the chooser must not start.
        answerPermissionPrompt(editor, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_GRANTED);
        assertFalse(pickerOpened(editor));

        // Asked again on the next tap; all granted, the picker opens.
        editor.findViewById(R.id.edit_profile_img).performClick();
        // Granting the permissions on the application makes the activity's permission checks pass,
        // in step with the all-granted answer given next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        answerPermissionPrompt(editor, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED);
        assertTrue(pickerOpened(editor));
    }

    /** Answers the system's permission prompt the activity opened, as the user's choices would. */
    private static void answerPermissionPrompt(EditProfileActivity editor, int... results) {
        // The request is recorded on the activity's shadow, and its permission names are echoed
        // back in the answer.
        ShadowActivity.PermissionsRequest asked = shadowOf(editor).getLastRequestedPermission();
        // Started activities are taken one at a time until the permission prompt is found; any
        // taken before it are dropped.
        for (ShadowActivity.IntentForResult next = shadowOf(editor).getNextStartedActivityForResult(); next != null;
                next = shadowOf(editor).getNextStartedActivityForResult()) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                Intent answer = new Intent()
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
                // Returning the prompt's names and results to the activity runs its
                // permission-result handling, as a real answer from the user would.
                shadowOf(editor).receiveResult(next.intent, Activity.RESULT_OK, answer);
                idleUntil(() -> true);
                return;
            }
        }
        // With no prompt in the queue, the test fails here instead of expecting a picker that was
        // never asked for.
        throw new AssertionError("no permission prompt was opened");
    }

    /** Whether the image chooser was started since the last look. */
    private static boolean pickerOpened(EditProfileActivity editor) {
        boolean opened = false;
        // The whole queue is drained, so a later call sees only activities started after this one.
        for (ShadowActivity.IntentForResult next = shadowOf(editor).getNextStartedActivityForResult(); next != null;
                next = shadowOf(editor).getNextStartedActivityForResult()) {
            // The chooser counts wherever it sits in the queue; other intents are ignored.
            opened |= Intent.ACTION_CHOOSER.equals(next.intent.getAction());
        }
        return opened;
    }

    /** Puts the text in the field, saves, and expects that field's error. */
    private static void assertError(EditProfileActivity editor, int field, String text, String error) {
        EditText edit = editor.findViewById(field);
        // The old value is kept so the field can be restored once the error is checked.
        String before = edit.getText().toString();
        edit.setText(text);
        shadowOf(editor).clickMenuItem(R.id.action_done);
        idleUntil(() -> true);
        // String.valueOf makes a missing error read "null", so the failure message shows that no
        // error was set.
        assertEquals(error, String.valueOf(edit.getError()));
        // A field that was empty is given "x" instead, so it will not fail the required check on
        // later saves.
        edit.setText(before.isEmpty() ? "x" : before);
        // Clearing the error stops it carrying over to the next check.
        edit.setError(null);
    }
}
