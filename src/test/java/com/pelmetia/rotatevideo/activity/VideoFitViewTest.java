/*
 * Checks VideoFitView's scale on its own, without an activity: scaling waits for a known video
 * size, and rotation metadata swaps the stored width and height before the fit is computed.
 */
package com.pelmetia.rotatevideo.activity;

import static android.media.MediaMetadataRetriever.*;
import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.pelmetia.rotatevideo.view.VideoFitView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class VideoFitViewTest {
    @Test // No scaling while the size is unknown; a video stored turned 90° has its size swapped
    public void fit() {
        VideoFitView v = new VideoFitView(RuntimeEnvironment.getApplication(), null);
        v.maxWidth = 1080;
        v.maxHeight = 1920;
        v.setRotation(90);
        // The size is still unknown, so even a quarter turn leaves the scale at 1.
        assertEquals(1f, v.getScaleX(), 0);
        String uri = "file:///turned.mp4";
        ShadowMediaMetadataRetriever.addMetadata(uri, METADATA_KEY_VIDEO_WIDTH, "160");
        ShadowMediaMetadataRetriever.addMetadata(uri, METADATA_KEY_VIDEO_HEIGHT, "90");
        // Stored turned 90°, so the 160×90 frame is treated as 90×160.
        ShadowMediaMetadataRetriever.addMetadata(uri, METADATA_KEY_VIDEO_ROTATION, "90");
        v.setVideoURI(Uri.parse(uri));
        assertEquals(90, v.videoWidth);
        assertEquals(160, v.videoHeight);
        v.setRotation(270);
        // The 90×160 frame fitted to 1080 wide is 1080×1920; turned a quarter, its 1920 side must
        // shrink to the 1080 width, and 1080 / 1920 = 9/16.
        assertEquals(9 / 16f, v.getScaleX(), 1e-4f);
    }
}
