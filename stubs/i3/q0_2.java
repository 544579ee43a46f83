// Stand-in for the consent SDK's consent information: no consent is ever required, so ads may
// be requested once an update was asked for.
package i3;

import k1.k_2;

public final class q0_2 {
    public final Object d = new Object();
    // Set when a consent update was requested.
    public boolean e;
    public final k_2 b = new k_2();

    public boolean canRequestAds() {
        synchronized (d) {
            return e;
        }
    }
}
