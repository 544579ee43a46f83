/*
 * Runs a whole save: a shared MP4 is turned a quarter right and saved on the activity's transcoder
 * executor, then the output in the Movies folder, the progress overlay and the closing toast are
 * checked. rotateAndSave starts the save and TestVideo.awaitSave finishes it, so results are only
 * read after both.
 */
package com.pelmetia.rotatevideo.activity;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.pelmetia.rotatevideo.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mp4parser.IsoFile;
import org.mp4parser.boxes.iso14496.part12.TrackHeaderBox;
import org.mp4parser.support.Matrix;
import org.mp4parser.tools.Path;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import rotation.Rotation;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    @Before
    public void setUp() {
        TestVideo.reset();
    }

    private static MainActivity rotateAndSave(Uri uri) {
        MainActivity activity = TestVideo.startWith(uri, "video/mp4");
        activity.getBinding().rotateRightButton.performClick();
        activity.getBinding().saveButton.performClick();
        // The overlay shows as soon as the click returns, while the save is still queued on the
        // executor.
        assertEquals(View.VISIBLE, activity.getBinding().progressLayout.getVisibility());
        return activity;
    }

    // The rotated copy is written to Movies with progress, then the success toast.
    @Test
    public void saveWritesRotatedCopyToMovies() throws Exception {
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        MainActivity activity = rotateAndSave(TestVideo.copy());
        TestVideo.awaitSave(activity);
        // Output names are 14 digits plus .mp4, and exactly one such file must exist.
        File[] saved = movies.listFiles((dir, name) -> name.matches("\\d{14}\\.mp4"));
        assertEquals(1, saved.length);
        try (IsoFile iso = new IsoFile(saved[0])) {
            TrackHeaderBox header = Path.getPath(iso, "moov[0]/trak[0]/tkhd[0]");
            // The turn is read from the first track header's matrix: one right turn gives
            // ROTATE_90.
            assertEquals(Matrix.ROTATE_90, header.getMatrix());
        }
        assertEquals(View.GONE, activity.getBinding().progressLayout.getVisibility());
        assertEquals(activity.getString(R.string.save_success, "Movies"), ShadowToast.getTextOfLatestToast());
    }

    // A source that is not an MP4 ends in the save-failed toast.
    @Test
    public void unreadableSourceShowsSaveFailed() throws Exception {
        File text = File.createTempFile("notes", ".txt");
        Files.writeString(text.toPath(), "not a video");
        // A text file behind a file Uri reaches the save path, which must fail and still hide the
        // overlay.
        MainActivity activity = rotateAndSave(Uri.fromFile(text));
        TestVideo.awaitSave(activity);
        assertEquals(View.GONE, activity.getBinding().progressLayout.getVisibility());
        assertEquals(activity.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
    }

    // Rotation.of normalises any multiple of 90 to a quarter turn.
    @Test
    public void rotationOfNormalises() {
        // -90 wraps to 270, 450 reduces to 90 and 360 to 0.
        assertEquals(Rotation.ROTATION_270, Rotation.of(-90));
        assertEquals(Rotation.ROTATION_90, Rotation.of(450));
        assertEquals(Rotation.ROTATION_0, Rotation.of(360));
    }
}
