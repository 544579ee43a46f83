// Stand-in for the consent SDK's update success listener.
package i3;

public interface OnConsentInfoUpdateSuccess {
    void onConsentInfoUpdateSuccess();
}
