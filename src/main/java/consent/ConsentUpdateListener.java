package consent;

import android.app.Activity;

import androidx.annotation.NonNull;

import i3.OnConsentInfoUpdateSuccess;
import i3.q0_2;

/**
 * After a successful consent update, loads the ads when the consent allows them.
 */
public final class ConsentUpdateListener implements OnConsentInfoUpdateSuccess {
    public final Activity activity;
    public final q0_2 consentInformation;
    public final Runnable loadTask;

    public ConsentUpdateListener(@NonNull Activity activity, @NonNull q0_2 consentInformation, @NonNull Runnable loadTask) {
        this.activity = activity;
        this.consentInformation = consentInformation;
        this.loadTask = loadTask;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        if (consentInformation.canRequestAds()) loadTask.run();
    }
}
