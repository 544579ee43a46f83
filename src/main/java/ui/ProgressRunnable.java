/*
 * Passes a fractional save progress to the activity as a whole percentage.
 */
package ui;

import androidx.annotation.NonNull;

import com.pelmetia.rotatevideo.activity.MainActivity;

public final class ProgressRunnable implements Runnable {
    public final MainActivity activity;
    public final double progress;

    public ProgressRunnable(@NonNull MainActivity activity, double progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // 0.375 becomes 37, because the int cast truncates toward zero.
        activity.updateProgress((int) (progress * 100));
    }
}
