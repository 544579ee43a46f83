/*
 * Each invoke inflates a new binding for the screen that code selects, using the activity's
 * inflater. The views are inflated with no parent, so the caller must set rootView as content
 * itself.
 */
package androidx.lifecycle;

import android.app.Activity;

import androidx.annotation.NonNull;

import databinding.ActivityInformationBinding;
import databinding.ActivityLicenseBinding;
import databinding.ActivityPrivacyPolicyBinding;

import kotlin.jvm.functions.Function0;

/**
 * Inflates the binding of a secondary screen: 1 information, 2 license, 3 privacy policy.
 */
public final class ScreenBindingProvider implements Function0<Object> {
    public final Activity activity;
    public final int code;

    public ScreenBindingProvider(@NonNull Activity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final Object invoke() {
        return switch (code) {
            case 1 -> ActivityInformationBinding.inflate(activity.getLayoutInflater());
            case 2 -> ActivityLicenseBinding.inflate(activity.getLayoutInflater());
            // Any code other than 1 or 2, not only 3, yields the privacy policy binding.
            default -> ActivityPrivacyPolicyBinding.inflate(activity.getLayoutInflater());
        };
    }
}
