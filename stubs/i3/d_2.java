// Stand-in for the consent SDK's entry point: one consent information for the app.
package i3;

import android.content.Context;

public final class d_2 {
    private static d_2 instance;

    public final Holder h = new Holder();

    public static synchronized d_2 a(Context context) {
        if (instance == null) instance = new d_2();
        return instance;
    }

    public static final class Holder {
        private final q0_2 information = new q0_2();

        public q0_2 b() {
            return information;
        }
    }
}
