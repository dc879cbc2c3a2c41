/*
 * Builds ChangeMonitorActivity with no extras and checks that its content view holds exactly one
 * inflated child.
 */
package com.gardalor.equipment.view.activity.main.monitor;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The change-monitor screen, a static layout that nothing in the app opens. */
@RunWith(RobolectricTestRunner.class)
public class ChangeMonitorActivityTest {

    @Test
    public void opensWithItsLayout() {
        ChangeMonitorActivity activity = Robolectric.buildActivity(ChangeMonitorActivity.class).setup().get();
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }
}
