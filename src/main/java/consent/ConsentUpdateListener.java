/*
 * Handles a successful consent update and runs loadTask only when canRequestAds() is true.
 * Otherwise nothing loads, and AdManager.loadState is left as it was.
 */
package consent;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.OnConsentInfoUpdateSuccess;

/**
 * After a successful consent update, loads the ads when the consent allows them.
 */
public final class ConsentUpdateListener implements OnConsentInfoUpdateSuccess {
    public final Activity activity;
    public final ConsentInformation consentInformation;
    public final Runnable loadTask;

    public ConsentUpdateListener(@NonNull Activity activity, @NonNull ConsentInformation consentInformation, @NonNull Runnable loadTask) {
        this.activity = activity;
        this.consentInformation = consentInformation;
        this.loadTask = loadTask;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        if (consentInformation.canRequestAds()) loadTask.run();
    }
}
