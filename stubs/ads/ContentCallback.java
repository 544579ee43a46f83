// Stand-in for the ad SDK's full-screen content callback.
package ads;

public abstract class ContentCallback {
    public abstract void onAdDismissedFullScreenContent();

    public abstract void onAdFailedToShowFullScreenContent(String error);
}
