// Stand-in for AndroidX's activity-result launcher.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

public final class d_2 {
    public final Activity owner;
    public final int requestCode;

    public d_2(Activity owner, int requestCode) {
        this.owner = owner;
        this.requestCode = requestCode;
    }

    public void s(Intent intent) {
        owner.startActivityForResult(intent, requestCode);
    }
}
