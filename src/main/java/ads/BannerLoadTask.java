/*
 * Holds the manager, the activity and the frame that hosts the banner, and does its work when a
 * consent listener runs it. run measures adView, replaces its children with a new banner, starts
 * the banner request, then marks ads as allowed and asks for an interstitial.
 */
package ads;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Runs once consent allows ads: loads the banner into adView and the first interstitial.
 */
public final class BannerLoadTask implements Runnable {
    public final AdManager adManager;
    public final Activity activity;
    public final FrameLayout adView;
    public final Object extra;

    public BannerLoadTask(@NonNull AdManager adManager, @NonNull Activity activity, @NonNull FrameLayout adView, Object extra) {
        this.adManager = adManager;
        this.activity = activity;
        this.adView = adView;
        this.extra = extra;
    }

    @Override
    public final void run() {
        BannerView banner = new BannerView(activity);
        // Before layout, adView.getWidth() is 0, so getAdSize uses the screen width instead.
        banner.setAdSize(AdManager.getAdSize(activity, adView.getWidth()));
        // Clearing the frame first keeps a single banner in adView even if the task runs again.
        adView.removeAllViews();
        adView.addView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        banner.loadAd();
        adManager.loadState = 2;
        adManager.load(activity.getApplicationContext());
    }
}
