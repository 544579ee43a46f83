/*
 * Robolectric tests of the ad flow through a real MainActivity: loading at start, the export
 * counter that decides when an interstitial shows, and the remove-ads purchase. start builds and
 * resumes the activity and drains the main looper. prefs opens the same file that Settings uses,
 * so tests can read and write the stored values directly.
 */
package com.pelmetia.rotatevideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.AdManager;
import ads.FullScreenAd;

import billing.Billing;

import com.google.ads.mediation.InterstitialContentCallback;
import com.google.android.gms.internal.ads.InterstitialAdImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ui.SaveResultTask;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() {
        TestVideo.reset();
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // Idling runs the work posted during startup before the test reads ad state.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static SharedPreferences prefs(MainActivity activity) {
        // The name matches the one Settings builds, the package name plus _preferences, and mode 0
        // is MODE_PRIVATE.
        return activity.getSharedPreferences("com.pelmetia.rotatevideo_preferences", 0);
    }

    // At start the banner loads into adView at 50 dp rounded, and an interstitial loads.
    @Test
    @Config(qualifiers = "tvdpi")
    public void startLoadsBannerAndInterstitial() {
        MainActivity activity = start();
        FrameLayout adView = activity.getBinding().adView;
        // At tvdpi the density is 1.33125, so 50 dp is 66.5625 px, which rounds to 67.
        assertEquals(67, adView.getLayoutParams().height);
        assertEquals(1, adView.getChildCount());
        assertEquals("Ad", ((TextView) adView.getChildAt(0)).getText().toString());
        // loadState 2 and a stored interstitial show that BannerLoadTask ran and onAdLoaded kept
        // the ad it received.
        assertEquals(2, activity.adManager.loadState);
        assertNotNull(activity.adManager.interstitialAd);
    }

    // Export counter cycles 0, 1, 2 and shows an interstitial at 1 and 2; not ready or no ads.
    @Test
    public void exportCounterRule() {
        MainActivity activity = start();
        AdManager ads = activity.adManager;
        InterstitialAdImpl first = (InterstitialAdImpl) ads.interstitialAd;
        // With the counter at 0, the export stores 1 and shows nothing: the same ad stays, and its
        // remote callback is still null.
        new SaveResultTask(activity, 0).run();
        assertEquals(1, prefs(activity).getInt("interstitial_ad_number", -1));
        assertSame(first, ads.interstitialAd);
        assertNull(first.remoteAdManager.callback);

        new SaveResultTask(activity, 0).run();
        // With the counter at 1, the ad is shown with an InterstitialContentCallback, and after
        // dismissal a new ad replaces the first.
        assertTrue(first.remoteAdManager.callback.callback instanceof InterstitialContentCallback);
        assertNotNull(ads.interstitialAd);
        assertNotSame(first, ads.interstitialAd);
        assertEquals(2, prefs(activity).getInt("interstitial_ad_number", -1));

        new SaveResultTask(activity, 0).run();
        // The counter at 2 wraps to 0, both in the field and in the stored preferences.
        assertEquals(0, activity.getSettings().interstitialAdNumber);
        assertEquals(0, prefs(activity).getInt("interstitial_ad_number", -1));

        // With the counter at 1 but no ready ad, the export only loads a new ad and the counter
        // stays at 1.
        activity.getSettings().interstitialAdNumber = 1;
        ads.interstitialAd = null;
        new SaveResultTask(activity, 0).run();
        assertNotNull(ads.interstitialAd);
        assertEquals(1, activity.getSettings().interstitialAdNumber);

        // commit writes synchronously, so the next export sees the flag: the counter stays at 1
        // and the held ad is never shown.
        prefs(activity).edit().putBoolean("no_ads_flag", true).commit();
        FullScreenAd held = ads.interstitialAd;
        new SaveResultTask(activity, 0).run();
        assertEquals(1, activity.getSettings().interstitialAdNumber);
        assertNull(((InterstitialAdImpl) held).remoteAdManager.callback);
    }

    // Remove ads does nothing unpaid; paid it stores no_ads_flag, hides adView, and later starts load no ads.
    @Test
    public void removeAdsPurchase() {
        MainActivity activity = start();
        // This click comes before Billing.paid is set to true, so the purchase fails and nothing
        // is stored or hidden.
        activity.getBinding().noAdsButton.performClick();
        assertFalse(prefs(activity).contains("no_ads_flag"));
        assertEquals(View.VISIBLE, activity.getBinding().adView.getVisibility());
        assertEquals(1, activity.getBinding().adView.getChildCount());

        Billing.paid = true;
        activity.getBinding().noAdsButton.performClick();
        assertTrue(prefs(activity).getBoolean("no_ads_flag", false));
        assertEquals(View.GONE, activity.getBinding().adView.getVisibility());
        // A new activity reads the flag at start, so no banner is added, loadState stays 0 and no
        // interstitial loads.
        MainActivity next = start();
        assertEquals(0, next.getBinding().adView.getChildCount());
        assertEquals(0, next.adManager.loadState);
        assertNull(next.adManager.interstitialAd);
    }
}
