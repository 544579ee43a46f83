// Stand-in for the consent SDK's update failure listener.
package com.google.android.ump;

public interface OnConsentInfoUpdateFailure {
    void onConsentInfoUpdateFailure(String message);
}
