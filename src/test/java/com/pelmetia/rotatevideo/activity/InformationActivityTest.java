/*
 * Robolectric tests that walk the information screen and the two screens behind it, checking each
 * click by the intent it starts or by the screen finishing. click performs a click and takes the
 * next started intent off the shadow's queue, so each click sees only its own intent, or null if
 * it started none.
 */
package com.pelmetia.rotatevideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelmetia.rotatevideo.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {
    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test // The info button opens the screen; its links start their screens and the store page; close finishes
    public void informationScreen() {
        TestVideo.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent started = click(main, R.id.infoButton);
        assertEquals(InformationActivity.class.getName(), started.getComponent().getClassName());
        // The info activity is built from the intent that the main screen started, as a real
        // launch would do.
        Activity info = Robolectric.buildActivity(InformationActivity.class, started).setup().get();
        assertEquals(PrivacyPolicyActivity.class.getName(), click(info, R.id.privacyPolicyLink).getComponent().getClassName());
        assertEquals(LicenseActivity.class.getName(), click(info, R.id.licenseLink).getComponent().getClassName());
        Intent store = click(info, R.id.versionLink);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store URI is built from the test app's own package name.
        assertEquals("market://details?id=com.pelmetia.rotatevideo", store.getDataString());
        info.findViewById(R.id.closeButton).performClick();
        // finish() only marks the activity as finishing, and Robolectric does not destroy it here,
        // so isFinishing is what the test checks.
        assertTrue(info.isFinishing());
    }

    @Test // The back button finishes the license and privacy policy screens
    public void backFinishes() {
        // Both screens use the backButton id, so one loop checks them both.
        for (Class<? extends Activity> screen : List.of(LicenseActivity.class, PrivacyPolicyActivity.class)) {
            Activity a = Robolectric.buildActivity(screen).setup().get();
            a.findViewById(R.id.backButton).performClick();
            assertTrue(a.isFinishing());
        }
    }
}
