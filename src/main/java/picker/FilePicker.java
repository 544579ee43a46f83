/*
 * Asks the system for one video from shared external media by handing an ACTION_PICK intent to the
 * caller's launcher, which receives the result.
 */
package picker;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;

/**
 * Starts the system picker for one video.
 */
public final class FilePicker {

    /**
     * The argument is never read.
     */
    public FilePicker(Object unused) {
    }

    public final void pickVideo(@NonNull Activity activity, @NonNull ActivityResultLauncher launcher) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        launcher.launch(intent);
    }
}
