/*
 * Keeps the ad state that the ad callbacks share: loadState, and the interstitial that load fills
 * when FullScreenAd reports back to this object through onAdLoaded. getAdSize turns a pixel width
 * into the dp width that a banner size is built from.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

/**
 * Holds the ad state of the main screen and its interstitial.
 */
public final class AdManager implements AdLoadCallback {
    // 0 nothing asked, 1 consent asked, 2 ads may load.
    public int loadState = 0;
    public FullScreenAd interstitialAd;

    public final void load(@NonNull Context context) {
        FullScreenAd.load(context, this);
    }

    @Override
    public final void onAdLoaded(@NonNull FullScreenAd ad) {
        interstitialAd = ad;
    }

    /**
     * The banner size for a width in px; while the view has no width yet, the screen's width.
     */
    public static AdSize getAdSize(@NonNull Activity activity, int widthPx) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float width = widthPx == 0 ? metrics.widthPixels : widthPx;
        // Dividing by density gives dp, and the cast drops any fraction: 1000 px at density 3 is
        // 333.33, which becomes 333.
        return AdSize.forWidth((int) (width / metrics.density));
    }
}
