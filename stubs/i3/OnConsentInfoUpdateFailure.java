// Stand-in for the consent SDK's update failure listener.
package i3;

public interface OnConsentInfoUpdateFailure {
    void onConsentInfoUpdateFailure(String message);
}
