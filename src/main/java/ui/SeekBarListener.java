/*
 * Ties seek bar events to the binding's video view and its play button state.
 */
package ui;

import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.pelmetia.rotatevideo.activity.MainActivity;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;

    public SeekBarListener(@NonNull MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(@NonNull SeekBar seekBar, int progress, boolean fromUser) {
        // Seeking happens only while the video is paused; fromUser is not checked, so progress set
        // from code while paused also seeks.
        if (!activity.getBinding().videoView.isPlaying()) {
            activity.getBinding().videoView.seekTo(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(@NonNull SeekBar seekBar) {
        // Pausing here makes onProgressChanged seek during the drag. Playback resumes on release
        // only if playButton is checked.
        activity.getBinding().videoView.pause();
    }

    @Override
    public final void onStopTrackingTouch(@NonNull SeekBar seekBar) {
        // Playback resumes only when playButton is checked, so a paused video stays paused after a
        // drag.
        if (activity.getBinding().playButton.isChecked()) {
            activity.getBinding().videoView.start();
        }
    }
}
