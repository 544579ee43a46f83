/*
 * Opens the preferences file named after the package plus _preferences, in private mode. It copies
 * the export counter into a field once, at construction, with 0 when the counter was never stored.
 * This class never rereads the counter, so only a new Settings picks up later stored values.
 */
package helper;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * The app's stored settings.
 */
public final class Settings {
    public final SharedPreferences preferences;
    // Exports since the last interstitial; SaveResultTask advances and resets it.
    public int interstitialAdNumber;
    // Used while no_ads_flag has never been stored.
    public final boolean noAdsDefault = false;

    public Settings(@NonNull Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        interstitialAdNumber = preferences.getInt("interstitial_ad_number", 0);
    }
}
