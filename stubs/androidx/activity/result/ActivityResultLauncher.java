// Stand-in for AndroidX's activity-result launcher.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

public final class ActivityResultLauncher {
    public final Activity owner;
    public final int requestCode;

    public ActivityResultLauncher(Activity owner, int requestCode) {
        this.owner = owner;
        this.requestCode = requestCode;
    }

    /**
     * Skips the result registry AndroidX launches through.
     */
    public void launch(Intent intent) {
        owner.startActivityForResult(intent, requestCode);
    }
}
