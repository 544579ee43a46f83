// Stand-in for the consent SDK's entry point: one consent information for the app.
package com.google.android.ump;

import android.content.Context;

public final class ConsentSdk {
    private static ConsentSdk instance;

    public final Holder holder = new Holder();

    public static synchronized ConsentSdk get(Context context) {
        if (instance == null) instance = new ConsentSdk();
        return instance;
    }

    public static final class Holder {
        private final ConsentInformation information = new ConsentInformation();

        public ConsentInformation getConsentInformation() {
            return information;
        }
    }
}
