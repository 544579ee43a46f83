// Stand-in for AndroidX's start-activity-for-result contract.
package c;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

public final class b_2 {
    public ActivityResult parseResult(int resultCode, Intent data) {
        return new ActivityResult(resultCode, data);
    }
}
