// Stand-in for AndroidX's activity-result contracts: the start-activity-for-result contract.
package androidx.activity.result.contract;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

public final class ActivityResultContracts {
    /**
     * No createIntent here, unlike AndroidX's contract.
     */
    public static final class StartActivityForResult {
        public ActivityResult parseResult(int resultCode, Intent data) {
            return new ActivityResult(resultCode, data);
        }
    }
}
