// Stand-in for AndroidX's activity-result registry: each registration gets its own request code.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import c.b_2;

import java.util.ArrayList;

public final class ResultRegistry {
    private final ArrayList<b_2> contracts = new ArrayList<>();
    private final ArrayList<ResultListener> callbacks = new ArrayList<>();

    public d_2 c(String key, Activity owner, b_2 contract, ResultListener callback) {
        contracts.add(contract);
        callbacks.add(callback);
        return new d_2(owner, callbacks.size() - 1);
    }

    public void dispatch(int requestCode, int resultCode, Intent data) {
        if (requestCode >= 0 && requestCode < callbacks.size()) {
            callbacks.get(requestCode).onResult(contracts.get(requestCode).parseResult(resultCode, data));
        }
    }
}
