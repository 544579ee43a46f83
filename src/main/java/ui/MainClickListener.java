/*
 * Dispatches every main-screen button by code. Select and open request the read permission that
 * the running Android version uses, and MainActivity's permission callback takes the next step. On
 * Android 10 and later, save starts the conversion at once; earlier versions ask for write
 * permission first. Remove ads stores no_ads_flag only after a successful purchase, and the rotate
 * buttons turn the video.
 */
package ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

import billing.Billing;

import com.pelmetia.rotatevideo.activity.InformationActivity;
import com.pelmetia.rotatevideo.activity.MainActivity;

/**
 * Buttons of the main screen: 0 select, 1 information, 2 open, 3 save, 4 remove ads, 5 rotate
 * left, 6 rotate right.
 */
public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int code;

    public MainClickListener(@NonNull MainActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        switch (code) {
            // The answer reaches onRequestPermissionsResult with request code 1 or 2.
            case 0, 2 -> activity.requestPermissions(new String[]{
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                            ? Manifest.permission.READ_MEDIA_VIDEO
                            : Manifest.permission.READ_EXTERNAL_STORAGE}, code == 0 ? 1 : 2);
            case 1 -> activity.startActivity(new Intent(activity, InformationActivity.class));
            case 3 -> {
                // From Android 10 the Movies folder needs no write permission.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                } else {
                    activity.startConversion();
                }
            }
            case 4 -> {
                // When purchase returns false, nothing changes: the banner stays visible and no
                // flag is stored.
                if (Billing.purchase(activity, "remove_ads")) {
                    activity.getSettings().preferences.edit().putBoolean("no_ads_flag", true).apply();
                    activity.getBinding().adView.setVisibility(View.GONE);
                }
            }
            default -> {
                // Left subtracts and right adds, and the sum is never reduced, so rotation is the
                // net turn: left then right gives 0, and four rights give 360.
                activity.rotation += code == 5 ? -90 : 90;
                activity.getBinding().videoView.setRotation(activity.rotation);
                // Save is enabled only while the net turn is not a whole circle: 360 % 360 and
                // -360 % 360 are both 0, while -90 % 360 is -90.
                activity.getBinding().saveButton.setEnabled(activity.rotation % 360 != 0);
            }
        }
    }
}
