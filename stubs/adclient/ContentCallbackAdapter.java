// Stand-in for the ad SDK's adapter that hands remote events to a content callback.
package adclient;

import ads.ContentCallback;

public final class ContentCallbackAdapter {
    public final ContentCallback callback;

    public ContentCallbackAdapter(ContentCallback callback) {
        this.callback = callback;
    }

    public void onAdDismissed() {
        callback.onAdDismissedFullScreenContent();
    }
}
