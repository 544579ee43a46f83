// Stand-in for the ad SDK's loaded interstitial: showing it reports dismissal at once.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import adclient.RemoteAdManager;

import ads.FullScreenAd;

public final class yj extends FullScreenAd {
    public final RemoteAdManager c = new RemoteAdManager();

    @Override
    public void show(Activity activity) {
        if (c.callback != null) c.callback.onAdDismissed();
    }
}
