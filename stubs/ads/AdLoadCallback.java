// Stand-in for the ad SDK's interstitial load callback.
package ads;

public interface AdLoadCallback {
    void onAdLoaded(FullScreenAd ad);
}
