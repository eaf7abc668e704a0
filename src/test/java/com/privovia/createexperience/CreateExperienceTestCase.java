package com.privovia.createexperience;

import com.privovia.ServerTestCase;

import org.junit.After;
import org.junit.Before;

/**
 * The experience wizard's tests. Spinners select as on a device: the listener hears of a selection
 * at the next layout and only when it changed. Robolectric's default calls it at once on every
 * setSelection, so BasicFragment, which sets a saved type again from its own listener, would call
 * itself without end.
 */
public abstract class CreateExperienceTestCase extends ServerTestCase {

    @Before
    public void realSpinnerSelection() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void defaultSpinnerSelection() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }
}
