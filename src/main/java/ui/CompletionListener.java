/*
 * Links the end of playback to the main screen's play toggle. If the toggle was checked,
 * setChecked(false) fires its CheckedChangeListener, which pauses videoView.
 */
package ui;

import android.media.MediaPlayer;

import androidx.annotation.NonNull;

import com.pelmetia.rotatevideo.activity.MainActivity;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final MainActivity activity;

    public CompletionListener(@NonNull MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        // At the end of the video the play toggle goes back to play.
        activity.getBinding().playButton.setChecked(false);
    }
}
