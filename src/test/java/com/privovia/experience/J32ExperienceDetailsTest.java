package com.privovia.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.privovia.R;
import com.privovia.ServerTestCase;
import com.privovia.experience.activity.ExperienceDetailActivity;
import com.privovia.experience.fragment.ExperienceDetailFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** J32: an experience row opens its details as the server holds them, its place on the map once the map arrives. */
@Config(qualifiers = "w411dp-h1400dp")
public class J32ExperienceDetailsTest extends ServerTestCase {

    @Test
    public void rowOpensTheExperiencesDetails() {
        signIn("anna@privovia.example");
        ExperienceDetailActivity detail = ExperienceScreens.openDetail(ExperienceScreens.startHome(), "Paris food walk");
        View screen = detail.getWindow().getDecorView();

        List<String> texts = visibleTexts(screen);
        // 45 EUR in the app's dollars at the synced rate 0.92; French is the last of its languages.
        assertTrue(texts.toString(), texts.containsAll(List.of("Experience", "Paris", "3 hr", "Henri",
                "Chef and lifelong Parisian.", "French", "Tastings", "Moderate", "50%", "$48.92 per person",
                "43 people have viewed it", "Book now")));
        assertEquals("1", ((android.widget.TextView) screen.findViewById(R.id.exp_detail_reviews)).getText().toString());
        assertTrue(texts.toString(), texts.contains("Best cheese of my life."));

        // The map arrives after the data, as it may from Google's renderer: the marker is drawn then.
        List<Object> map = new ArrayList<>();
        ExperienceScreens.giveMap((ExperienceDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.frame_layout), map);
        MarkerOptions marker = (MarkerOptions) map.get(0);
        assertEquals("Paris", marker.getTitle());
        assertEquals(new LatLng(48.8556, 2.3655), marker.getPosition());
        assertEquals(marker.getPosition(), (LatLng) map.get(1));
    }
}
