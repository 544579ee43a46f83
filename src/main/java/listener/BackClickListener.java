/*
 * Every click finishes the held activity, whatever code is, which returns to the screen that
 * started it.
 */
package listener;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Back button of the license (3) and privacy policy (4) screens: closes the screen.
 */
public final class BackClickListener implements View.OnClickListener {
    public final int code;
    public final Activity activity;

    public BackClickListener(int code, @NonNull Activity activity) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
