// Stand-in for the billing service of the remove-ads purchase: every purchase answers unpaid
// unless a test sets `paid` itself.
package billing;

import android.app.Activity;

public final class Billing {
    public static boolean paid = false;

    // Returns whether the product is paid for.
    public static boolean purchase(Activity activity, String productId) {
        return paid;
    }
}
