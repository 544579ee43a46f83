/*
 * The activity is both the Runnable behind the seek-bar updates and the owner of handler. Checking
 * the toggle starts videoView and runs one update step at once; unchecking only pauses.
 */
package widget;

import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.pelmetia.rotatevideo.activity.MainActivity;

/**
 * The play toggle: checked plays and restarts the seek-bar updates, unchecked pauses.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;
    public final int code;

    public CheckedChangeListener(@NonNull MainActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onCheckedChanged(@NonNull CompoundButton button, boolean isChecked) {
        if (isChecked) {
            activity.getBinding().videoView.start();
            // One update loop at a time.
            activity.handler.removeCallbacks(activity);
            activity.run();
        } else {
            activity.getBinding().videoView.pause();
        }
    }
}
