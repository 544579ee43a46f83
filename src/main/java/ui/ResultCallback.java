/*
 * Handles the ActivityResult that a picker or document chooser launcher delivers, and hands the
 * returned content Uri to MainActivity.loadVideo.
 */
package ui;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ResultListener;
import androidx.annotation.NonNull;

import com.pelmetia.rotatevideo.activity.MainActivity;

/**
 * Loads the video a picker (0) or the document chooser (1) returned.
 */
public final class ResultCallback implements ResultListener {
    public final MainActivity activity;
    public final int code;

    public ResultCallback(@NonNull MainActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onResult(@NonNull ActivityResult result) {
        // A cancelled pick, or one without a Uri, loads nothing.
        if (result.resultCode != Activity.RESULT_OK || result.data == null) return;
        Uri uri = result.data.getData();
        // The returned Intent can still lack data, so the Uri is checked as well before loading.
        if (uri != null) activity.loadVideo(uri);
    }
}
