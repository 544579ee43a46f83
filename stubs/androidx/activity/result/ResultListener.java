// Stand-in for AndroidX's activity-result callback.
package androidx.activity.result;

public interface ResultListener {
    void onResult(ActivityResult result);
}
