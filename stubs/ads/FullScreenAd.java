// Stand-in for the ad SDK's interstitial: an ad loads at once and showing it reports its
// dismissal to the content callback.
package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.InterstitialAdImpl;

public abstract class FullScreenAd {

    public abstract void show(Activity activity);

    public static void load(Context context, AdLoadCallback callback) {
        // Nothing here can report a load failure, while the ad SDK's load can end in one when no
        // ad is served.
        callback.onAdLoaded(new InterstitialAdImpl());
    }
}
