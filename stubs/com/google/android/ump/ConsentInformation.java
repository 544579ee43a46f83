// Stand-in for the consent SDK's consent information: no consent is ever required, so ads may
// be requested once an update was asked for.
package com.google.android.ump;

public final class ConsentInformation {
    public final Object lock = new Object();
    // Set when a consent update was requested.
    public boolean updateRequested;
    public final ConsentHandler handler = new ConsentHandler();

    public boolean canRequestAds() {
        synchronized (lock) {
            return updateRequested;
        }
    }
}
