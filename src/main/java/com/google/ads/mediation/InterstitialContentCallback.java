/*
 * Attached to a shown interstitial. When the ad is dismissed, or fails to show, it drops the used
 * ad and asks AdManager for the next one.
 */
package com.google.ads.mediation;

import android.app.Activity;

import androidx.annotation.NonNull;

import ads.AdManager;
import ads.ContentCallback;

/**
 * Content callback of the interstitial: once it is gone, the next one loads.
 */
public final class InterstitialContentCallback extends ContentCallback {
    public final AdManager adManager;
    public final Activity activity;

    public InterstitialContentCallback(@NonNull AdManager adManager, @NonNull Activity activity) {
        this.adManager = adManager;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Clearing first leaves interstitialAd null until onAdLoaded fills it, so callers see no
        // ready ad in between.
        adManager.interstitialAd = null;
        adManager.load(activity.getApplicationContext());
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(String error) {
        // A failed show takes the dismissal path, so an ad that cannot show is still replaced.
        onAdDismissedFullScreenContent();
    }
}
