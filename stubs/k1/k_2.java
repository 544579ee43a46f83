// Stand-in for the consent SDK's handler: `e` runs update tasks (here on the calling thread),
// `f` answers on the main thread.
package k1;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class k_2 {
    public final Executor e = Runnable::run;
    public final Handler f = new Handler(Looper.getMainLooper());
}
