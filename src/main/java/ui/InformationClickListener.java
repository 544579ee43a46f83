/*
 * One listener per view of the information screen, chosen by code. Close finishes the screen, two
 * codes start the privacy policy and license activities on top of it, and any other code opens a
 * view intent for the store page built from getPackageName().
 */
package ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelmetia.rotatevideo.activity.InformationActivity;
import com.pelmetia.rotatevideo.activity.LicenseActivity;
import com.pelmetia.rotatevideo.activity.PrivacyPolicyActivity;

/**
 * Information screen: 0 close, 1 privacy policy, 2 license, 3 the app's store page.
 */
public final class InformationClickListener implements View.OnClickListener {
    public final InformationActivity activity;
    public final int code;

    public InformationClickListener(@NonNull InformationActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        switch (code) {
            case 0 -> activity.finish();
            // The started screens stack above this one, so finishing them returns here.
            case 1 -> activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
            case 2 -> activity.startActivity(new Intent(activity, LicenseActivity.class));
            default -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        }
    }
}
