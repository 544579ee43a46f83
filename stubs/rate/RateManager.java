// Stand-in for the rate-prompt library's manager: the prompt's rules, which the app reads from
// the android_rate_pref_file preferences.
package rate;

import android.content.Context;

public final class RateManager {
    public static RateManager instance;

    public final Context context;
    public final RateDialogOptions dialogOptions = new RateDialogOptions();
    // Days since install, launches and days since "Later" before the prompt shows.
    public int installDays = 10;
    public int launchTimes = 10;
    public int remindInterval = 1;
    // Shows the prompt whatever the rules say.
    public boolean debug = false;

    public RateManager(Context context) {
        this.context = context.getApplicationContext();
    }
}
