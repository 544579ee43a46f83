// Stand-in for AndroidX's activity-result registry: each registration gets its own request code.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import java.util.ArrayList;

public final class ResultRegistry {
    private final ArrayList<StartActivityForResult> contracts = new ArrayList<>();
    private final ArrayList<ResultListener> callbacks = new ArrayList<>();

    /**
     * Ignores the key: a key registered twice gets two codes, where AndroidX reuses one.
     */
    public ActivityResultLauncher register(String key, Activity owner, StartActivityForResult contract, ResultListener callback) {
        contracts.add(contract);
        callbacks.add(callback);
        return new ActivityResultLauncher(owner, callbacks.size() - 1);
    }

    public void dispatch(int requestCode, int resultCode, Intent data) {
        if (requestCode >= 0 && requestCode < callbacks.size()) {
            callbacks.get(requestCode).onResult(contracts.get(requestCode).parseResult(resultCode, data));
        }
    }
}
