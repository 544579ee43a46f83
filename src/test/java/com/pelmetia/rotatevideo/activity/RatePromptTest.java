/*
 * Checks when the rating dialog appears after a save and what each of its three buttons stores in
 * the android_rate_pref_file preferences. Each test seeds the launch count, starts MainActivity,
 * which adds one launch, then runs SaveResultTask directly and reads the latest shown dialog.
 * ShadowAlertDialog keeps returning the last dialog shown, so getting the same instance back after
 * another save proves that no new dialog appeared.
 */
package com.pelmetia.rotatevideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.pelmetia.rotatevideo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import ui.SaveResultTask;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {
    /**
     * One hour in milliseconds, matching the System.currentTimeMillis values stored as the remind
     * time.
     */
    private static final long HOUR = 60 * 60 * 1000L;
    private SharedPreferences rate;

    @Before
    public void setUp() {
        TestVideo.reset();
        Context context = RuntimeEnvironment.getApplication();
        // Written before any start, so the activity reads no_ads_flag as true.
        context.getSharedPreferences("com.pelmetia.rotatevideo_preferences", 0).edit().putBoolean("no_ads_flag", true).commit();
        rate = context.getSharedPreferences("android_rate_pref_file", 0);
    }

    private MainActivity startAfterLaunches(int launches) {
        // commit writes synchronously, so the count is in place before the activity's start reads
        // it and adds one.
        rate.edit().putInt("android_rate_launch_times", launches).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private AlertDialog saveAndGetDialog(MainActivity activity) {
        // Runs the task on the test thread; a null result means no dialog has been shown in this
        // test so far.
        new SaveResultTask(activity, 0).run();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // The dialog's button handling is delivered through the main looper, so idle lets the
        // listener run before the test checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The fourth launch's save shows the dialog; "Rate" opens the store page and stops later prompts.
    @Test
    public void rateButtonOpensStoreAndStopsPrompts() {
        MainActivity activity = startAfterLaunches(3);
        assertEquals(4, rate.getInt("android_rate_launch_times", 0));
        AlertDialog dialog = saveAndGetDialog(activity);
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.rate_dialog_title), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.rate_dialog_message), shadowOf(dialog).getMessage().toString());
        assertEquals("Rate", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Later", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        assertEquals(activity.getString(R.string.rate_dialog_no), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // Not cancelable, so the user must pick one of the three buttons.
        assertFalse(shadowOf(dialog).isCancelable());

        click(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.pelmetia.rotatevideo", started.getDataString());
        // Rating clears the same show flag that the No button clears.
        assertFalse(rate.getBoolean("android_rate_is_agree_show_dialog", true));
        assertFalse(dialog.isShowing());
        assertSame(dialog, saveAndGetDialog(activity));
    }

    // "Later" stores the remind time, so a save within the day shows no dialog.
    @Test
    public void laterButtonPostponesPrompt() {
        MainActivity activity = startAfterLaunches(3);
        AlertDialog dialog = saveAndGetDialog(activity);
        long before = System.currentTimeMillis();
        click(dialog, AlertDialog.BUTTON_NEUTRAL);
        long remind = rate.getLong("android_rate_remind_interval", 0L);
        // The remind time is the click time, bounded by readings taken just before and after the
        // click.
        assertTrue(remind >= before && remind <= System.currentTimeMillis());
        // Later keeps prompts allowed; only the remind time delays them.
        assertTrue(rate.getBoolean("android_rate_is_agree_show_dialog", true));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertSame(dialog, saveAndGetDialog(activity));
    }

    // "No" stores the refusal, so later saves show no dialog.
    @Test
    public void noButtonStopsPrompts() {
        MainActivity activity = startAfterLaunches(3);
        AlertDialog dialog = saveAndGetDialog(activity);
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(rate.getBoolean("android_rate_is_agree_show_dialog", true));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertSame(dialog, saveAndGetDialog(activity));
    }

    // No dialog with fewer than 4 launches, within a day of "Later" or after a refusal.
    @Test
    public void ruleBranchesShowNoDialog() {
        MainActivity activity = startAfterLaunches(2);
        // Two seeded launches plus this start make 3, one short of the 4 needed.
        assertNull(saveAndGetDialog(activity));

        rate.edit().putInt("android_rate_launch_times", 4)
                .putLong("android_rate_remind_interval", System.currentTimeMillis() - 23 * HOUR).commit();
        assertNull(saveAndGetDialog(activity));
        // 25 hours is past the wait, so the same activity now shows a dialog; the threshold lies
        // between the two.
        rate.edit().putLong("android_rate_remind_interval", System.currentTimeMillis() - 25 * HOUR).commit();
        AlertDialog shown = saveAndGetDialog(activity);
        assertNotNull(shown);

        // A refusal blocks the prompt even with enough launches and the wait over.
        rate.edit().putBoolean("android_rate_is_agree_show_dialog", false).commit();
        assertSame(shown, saveAndGetDialog(activity));
    }
}
