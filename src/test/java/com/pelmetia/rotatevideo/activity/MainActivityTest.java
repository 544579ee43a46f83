/*
 * Drives MainActivity under Robolectric through its user paths: launch counting, a video shared by
 * another app, picking or opening a video after the READ_MEDIA_VIDEO permission, permission
 * answers, playback with the seek bar loop, and preview rotation. Each test starts a fresh
 * activity, either bare through start or with an ACTION_SEND intent through TestVideo, after setUp
 * clears static state left by earlier tests. The grant helper stands in for the system permission
 * dialog: it checks the request the click made, answers it as granted and returns the picker
 * intent. A test then answers that intent with receiveResult to load a video.
 */
package com.pelmetia.rotatevideo.activity;

import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.pelmetia.rotatevideo.R;
import com.pelmetia.rotatevideo.view.VideoFitView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import databinding.ActivityMainBinding;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * One grant result per requested permission, matching the single READ_MEDIA_VIDEO entry the
     * activity asks for.
     */
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED};

    @Before
    public void setUp() {
        TestVideo.reset();
    }

    private static MainActivity start() {
        // setup moves the activity through create, start and resume before the test touches it.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a button that asks for the video permission, checks the request, grants it and returns the started intent. */
    private static ShadowActivity.IntentForResult grant(MainActivity a, View button, int code) {
        button.performClick();
        // The click must have called requestPermissions; otherwise request is null and reading its
        // code below throws a NullPointerException.
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(code, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_VIDEO}, request.requestedPermissions);
        // Calls the callback directly, as the system would after the user allows the permission;
        // the activity then launches its picker.
        a.onRequestPermissionsResult(code, request.requestedPermissions, GRANTED);
        // Gives null if the grant started nothing, so callers fail when they read the intent.
        return shadowOf(a).getNextStartedActivityForResult();
    }

    @Test // The launcher opens MainActivity with its screen and each start counts a launch
    public void launcherStartsAndCountsLaunches() {
        // Resolved from the manifest's launcher entry; its component must name MainActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.pelmetia.rotatevideo");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity a = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The binding's root must be the single child set as the content view.
        assertSame(a.getBinding().rootView, ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
        // A second, bare start uses the same application preference file, so the counter reaches 2
        // after both starts.
        start();
        assertEquals(2, a.getSharedPreferences("android_rate_pref_file", 0).getInt("android_rate_launch_times", 0));
    }

    @Test // A shared video loads and plays; another type loads nothing
    public void sharedVideoLoads() throws Exception {
        Uri uri = TestVideo.copy();
        MainActivity a = TestVideo.startWith(uri, "video/mp4");
        ActivityMainBinding b = a.getBinding();
        assertEquals(uri, a.videoUri);
        assertEquals(uri.toString(), shadowOf(b.videoView).getVideoURIString());
        assertEquals(View.GONE, b.selectButton.getVisibility());
        assertEquals(View.VISIBLE, b.saveButton.getVisibility());
        // Save stays disabled while the preview has no net turn; the rotate test is where it
        // becomes enabled.
        assertFalse(b.saveButton.isEnabled());
        assertEquals(View.VISIBLE, b.controlLayout.getVisibility());
        assertTrue(b.playButton.isChecked());
        assertTrue(b.videoView.isPlaying());
        // A type other than video is ignored, leaving videoUri null and the controls hidden.
        MainActivity other = TestVideo.startWith(uri, "image/png");
        assertNull(other.videoUri);
        assertEquals(View.GONE, other.getBinding().controlLayout.getVisibility());
    }

    @Test // Select asks for the permission (code 1), then the picker's video loads
    public void selectPicksVideo() throws Exception {
        MainActivity a = start();
        ShadowActivity.IntentForResult pick = grant(a, a.getBinding().selectButton, 1);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        assertEquals("video/*", pick.intent.getType());
        Uri uri = TestVideo.copy();
        // receiveResult matches the pick intent to the request code it was started with and calls
        // onActivityResult with RESULT_OK and the picked Uri.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(uri, a.videoUri);
        assertEquals(View.VISIBLE, a.getBinding().controlLayout.getVisibility());
    }

    @Test // Open asks for the permission (code 2), a cancelled document loads nothing, a chosen one loads
    public void openLoadsDocument() throws Exception {
        MainActivity a = start();
        ShadowActivity.IntentForResult open = grant(a, a.getBinding().openButton, 2);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.intent.getAction());
        assertTrue(open.intent.hasCategory(Intent.CATEGORY_OPENABLE));
        assertEquals("video/*", open.intent.getType());
        Uri uri = TestVideo.copy();
        // A cancelled result is dropped even though its data carries a Uri.
        shadowOf(a).receiveResult(open.intent, Activity.RESULT_CANCELED, new Intent().setData(uri));
        assertNull(a.videoUri);
        shadowOf(a).receiveResult(open.intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(uri, a.videoUri);
    }

    @Test // A refused or empty answer shows the permit-storage toast; an unknown code is ignored
    public void permissionRouting() {
        MainActivity a = start();
        String[] permission = {Manifest.permission.READ_MEDIA_VIDEO};
        // Request code 1 is the select path; a denial there shows the toast instead of starting
        // the picker.
        a.onRequestPermissionsResult(1, permission, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(a.getString(R.string.permit_storage), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // An empty result array, as when the request is interrupted, also counts as refused, here
        // on code 2.
        a.onRequestPermissionsResult(2, permission, new int[0]);
        assertEquals(a.getString(R.string.permit_storage), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // An unknown code neither shows a toast nor starts an activity.
        a.onRequestPermissionsResult(99, permission, GRANTED);
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    @Test // Play toggle pauses and resumes, the bar follows playback and seeks while paused, the end unchecks play;
          // the bar's updates stop while the screen is paused and run as one loop after it resumes
    public void playback() throws Exception {
        ActivityController<MainActivity> screen = TestVideo.controllerWith(TestVideo.copy(), "video/mp4");
        MainActivity a = screen.get();
        ActivityMainBinding b = a.getBinding();
        VideoFitView v = b.videoView;
        SeekBar bar = b.seekBar;
        // The shadow's duration becomes the seek bar's maximum once the update loop runs.
        shadowOf(v).setDuration(1000);
        v.seekTo(400);
        // Advances the main looper by 100 ms so the posted bar update runs and copies duration and
        // position into the bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1000, bar.getMax());
        assertEquals(400, bar.getProgress());
        // A progress change while playing leaves the position at 400, so the bar does not seek
        // during playback.
        bar.setProgress(700);
        assertEquals(400, v.getCurrentPosition());
        b.playButton.performClick();
        assertFalse(v.isPlaying());
        // While paused, the same kind of change seeks the video to 250.
        bar.setProgress(250);
        assertEquals(250, v.getCurrentPosition());
        b.playButton.performClick();
        assertTrue(v.isPlaying());
        // Calls the registered completion listener as the end of playback would, passing no
        // player.
        shadowOf(v).getOnCompletionListener().onCompletion(null);
        assertFalse(b.playButton.isChecked());
        // The open request is granted before pausing, so the picker result can arrive while the
        // screen is paused.
        ShadowActivity.IntentForResult open = grant(a, b.openButton, 2);
        screen.pause();
        // The activity is itself the Runnable of the bar loop, so pausing must remove it from the
        // handler.
        assertFalse(a.handler.hasCallbacks(a));
        // The chosen video loads and plays before the screen resumes.
        shadowOf(a).receiveResult(open.intent, Activity.RESULT_OK, new Intent().setData(TestVideo.copy()));
        screen.resume();
        int loops = 0;
        // Walks the main queue's private linked list of pending messages by reflection and counts
        // those whose callback is the activity: loading while paused and then resuming must queue
        // the loop once, not twice.
        Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        for (; m != null; m = ReflectionHelpers.getField(m, "next")) {
            if (m.getCallback() == a) loops++;
        }
        assertEquals(1, loops);
    }

    @Test // Quarter turns rotate and scale the preview and enable save; half turns unscale; a full turn disables save
    public void rotate() throws Exception {
        Uri uri = TestVideo.copy();
        // Robolectric returns these dimensions for this Uri's string when the view reads its
        // metadata.
        ShadowMediaMetadataRetriever.addMetadata(uri.toString(), METADATA_KEY_VIDEO_WIDTH, "160");
        ShadowMediaMetadataRetriever.addMetadata(uri.toString(), METADATA_KEY_VIDEO_HEIGHT, "90");
        ActivityMainBinding b = TestVideo.startWith(uri, "video/mp4").getBinding();
        VideoFitView v = b.videoView;
        // Bounds of a portrait screen that the fit scale is computed against.
        v.maxWidth = 1080;
        v.maxHeight = 1920;
        b.rotateLeftButton.performClick();
        assertEquals(-90f, v.getRotation(), 0);
        // 16/9 matches a 160×90 frame fitted to the 1080 width as 1080×607.5 and then turned so
        // its 607.5 side spans the width: 1080 / 607.5 = 16/9, and the 1080 side grows to 1920,
        // exactly maxHeight.
        assertEquals(16 / 9f, v.getScaleX(), 1e-4f);
        assertTrue(b.saveButton.isEnabled());
        b.rotateRightButton.performClick();
        // Rotation adds up without wrapping: -90 plus two right turns is 90.
        b.rotateRightButton.performClick();
        assertEquals(90f, v.getRotation(), 0);
        // The scale is uniform, so scaleY matches what scaleX was at -90.
        assertEquals(16 / 9f, v.getScaleY(), 1e-4f);
        b.rotateRightButton.performClick();
        // At 180 the frame lies as loaded, so the scale returns to 1, while save stays enabled
        // because the video is still turned.
        assertEquals(1f, v.getScaleX(), 0);
        assertTrue(b.saveButton.isEnabled());
        b.rotateRightButton.performClick();
        b.rotateRightButton.performClick();
        // Rotation reaches 360 rather than 0, yet save is disabled because a full turn leaves the
        // video as it was.
        assertEquals(360f, v.getRotation(), 0);
        assertFalse(b.saveButton.isEnabled());
    }
}
