// Stand-in for the rate-prompt library's "Rate" button: opens the app's store page and stops
// later prompts.
package rate;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class RatePositiveListener implements DialogInterface.OnClickListener {
    public final RateDialogOptions options;
    public final Activity activity;

    public RatePositiveListener(RateDialogOptions options, Activity activity) {
        this.options = options;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
        activity.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit()
                .putBoolean("android_rate_is_agree_show_dialog", false).apply();
    }
}
