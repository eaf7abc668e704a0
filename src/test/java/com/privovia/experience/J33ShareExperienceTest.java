/*
 * Opens the Paris food walk's details as Anna, taps the share icon and checks the intent that
 * would be started: a chooser that wraps a plain-text send intent whose text holds the app's line.
 */
package com.privovia.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.experience.activity.ExperienceDetailActivity;


import org.junit.Test;
import org.robolectric.annotation.Config;

/** J33: the share icon on an experience's details opens the share chooser with the app's text. */
@Config(qualifiers = "w411dp-h1400dp")
public class J33ShareExperienceTest extends ServerTestCase {

    @Test
    public void shareIconOpensTheChooserWithTheText() {
        signIn("anna@privovia.example");
        ExperienceDetailActivity detail = ExperienceScreens.openDetail(ExperienceScreens.startHome(), "Paris food walk");
        // The started intent is recorded and not shown, so the test can read it straight away.
        detail.findViewById(R.id.exp_detail_social_share).performClick();

        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent as its extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text is also the failure message, so a failing run prints what was sent.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("Book unique homes and experience a city like a local"));
    }
}
