// Stand-in for AppCompat's activity with AndroidX's activity-result registry: a plain
// android.app.Activity whose results reach the callbacks registered in `activityResultRegistry`.
package compat;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ResultRegistry;

import java.util.concurrent.atomic.AtomicInteger;

public class BaseActivity extends Activity {
    // Counter for the registry keys.
    public final AtomicInteger nextLocalRequestCode = new AtomicInteger();

    public final ResultRegistry activityResultRegistry = new ResultRegistry();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        activityResultRegistry.dispatch(requestCode, resultCode, data);
    }
}
