/*
 * Passes transcode callbacks to MainActivity's UI thread: progress goes to ProgressRunnable, and
 * the result goes to SaveResultTask with mode 0 for success and 1 for failure. runOnUiThread posts
 * the task when called from another thread and runs it at once on the UI thread, so either caller
 * works.
 */
package ui;

import android.media.MediaScannerConnection;

import androidx.annotation.NonNull;

import com.pelmetia.rotatevideo.activity.MainActivity;

import transcode.TranscodeListener;

public final class ConversionListener implements TranscodeListener {
    public final MainActivity activity;
    public final String path;

    public ConversionListener(@NonNull MainActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onProgress(double progress) {
        activity.runOnUiThread(new ProgressRunnable(activity, progress));
    }

    @Override
    public final void onComplete() {
        // The media scanner makes the saved file visible to other apps.
        MediaScannerConnection.scanFile(activity, new String[]{path}, null, null);
        activity.runOnUiThread(new SaveResultTask(activity, 0));
    }

    @Override
    public final void onFailure(Exception e) {
        // Every failure reports through mode 1 on the UI thread, whatever the exception or path.
        activity.runOnUiThread(new SaveResultTask(activity, 1));
    }
}
