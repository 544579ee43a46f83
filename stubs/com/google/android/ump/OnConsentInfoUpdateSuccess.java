// Stand-in for the consent SDK's update success listener.
package com.google.android.ump;

public interface OnConsentInfoUpdateSuccess {
    void onConsentInfoUpdateSuccess();
}
