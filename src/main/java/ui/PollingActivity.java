package ui;

import android.os.Handler;
import android.os.Looper;

import compat.BaseActivity;

/**
 * A subclass that overrides run must call super.run() to keep being re-posted on the main looper.
 */
public abstract class PollingActivity extends BaseActivity implements Runnable {
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void onPause() {
        super.onPause();
        run();
        // One last update; the loop then waits for onResume.
        handler.removeCallbacks(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // One loop at a time, also when play already started one.
        handler.removeCallbacks(this);
        run();
    }

    // Schedules itself again after 100 ms
    @Override
    public void run() {
        handler.postDelayed(this, 100);
    }
}
