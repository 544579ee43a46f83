// Stand-in for the consent SDK's handler: `executor` runs update tasks (here on the calling
// thread), `mainHandler` answers on the main thread.
package com.google.android.ump;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ConsentHandler {
    public final Executor executor = Runnable::run;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
}
