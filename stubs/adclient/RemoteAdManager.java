// Stand-in for the ad SDK's remote interstitial manager: keeps the content callback.
package adclient;

import android.os.RemoteException;

public final class RemoteAdManager {
    public ContentCallbackAdapter callback;

    public void setContentCallback(ContentCallbackAdapter callback) throws RemoteException {
        this.callback = callback;
    }
}
