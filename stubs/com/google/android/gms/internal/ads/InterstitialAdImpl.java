// Stand-in for the ad SDK's loaded interstitial: showing it reports dismissal at once.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import adclient.RemoteAdManager;

import ads.FullScreenAd;

public final class InterstitialAdImpl extends FullScreenAd {
    public final RemoteAdManager remoteAdManager = new RemoteAdManager();

    @Override
    public void show(Activity activity) {
        if (remoteAdManager.callback != null) remoteAdManager.callback.onAdDismissed();
    }
}
