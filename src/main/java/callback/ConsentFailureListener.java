/*
 * Ignores the failure message and runs loadTask directly, the same step ConsentUpdateListener
 * takes when canRequestAds() is true.
 */
package callback;

import androidx.annotation.NonNull;

import com.google.android.ump.OnConsentInfoUpdateFailure;

/**
 * A failed consent update still loads the ads.
 */
public final class ConsentFailureListener implements OnConsentInfoUpdateFailure {
    public final Runnable loadTask;

    public ConsentFailureListener(@NonNull Runnable loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public final void onConsentInfoUpdateFailure(String message) {
        loadTask.run();
    }
}
