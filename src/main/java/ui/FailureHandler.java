package ui;

import androidx.annotation.NonNull;

import com.pelmetia.rotatevideo.activity.MainActivity;

public final class FailureHandler {
    public final MainActivity activity;
    public final String path;

    public FailureHandler(@NonNull MainActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    public final void onFailure(Exception e) {
        // Every failure reports through mode 1 on the UI thread, whatever the exception or path.
        activity.runOnUiThread(new SaveResultTask(activity, 1));
    }
}
