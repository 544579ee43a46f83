/*
 * Helpers shared by the activity tests: reset clears static state, copy supplies a fresh file Uri
 * of the test MP4, startWith and controllerWith deliver it as a shared video, and awaitSave drains
 * the save executor and then the main looper so a test can check the save's outcome.
 */
package com.pelmetia.rotatevideo.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import billing.Billing;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import rate.RateManager;

/**
 * Shared steps of the app's tests: the test video, a start with it, and the end of a save.
 */
final class TestVideo {

    /** Forgets what an earlier test in the same sandbox left in static state. */
    static void reset() {
        RateManager.instance = null;
        Billing.paid = false;
    }

    /** A file:// Uri of a copy of the 1-second 160×90 test MP4. */
    static Uri copy() throws Exception {
        // A new temp file on each call, so tests never share one copy.
        File file = File.createTempFile("video", ".mp4");
        // Read from the test classpath root; REPLACE_EXISTING is needed because createTempFile has
        // already created the empty target.
        try (InputStream in = TestVideo.class.getResourceAsStream("/in.mp4")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return Uri.fromFile(file);
    }

    /** Starts MainActivity with a video shared to it, as another app would. */
    static MainActivity startWith(Uri uri, String type) {
        return controllerWith(uri, type).get();
    }

    /** As {@link #startWith}, keeping the controller that pauses and resumes the screen. */
    static ActivityController<MainActivity> controllerWith(Uri uri, String type) {
        // ACTION_SEND with the Uri in EXTRA_STREAM, the way a share reaches the activity; the type
        // decides whether it loads.
        Intent intent = new Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, uri);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Runs what the start posted to the main looper before the caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Waits for the save started by the save button and runs what it posted to the UI thread. */
    static void awaitSave(MainActivity activity) throws Exception {
        ExecutorService executor = (ExecutorService) activity.transcoder.executor;
        // shutdown lets the already submitted save finish while refusing new work, so
        // awaitTermination waits for that task, up to 10 seconds.
        executor.shutdown();
        executor.awaitTermination(10, TimeUnit.SECONDS);
        // The save posts its result to the UI thread; idle delivers it so the overlay and toast
        // are updated.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
