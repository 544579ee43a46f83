// Stand-in for the rate-prompt library's other buttons: 0 "Later" starts the remind interval
// now, 1 "No" stops later prompts.
package rate;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.Date;

public final class RateButtonListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int code;
    public final Object extra;

    public RateButtonListener(Activity activity, int code, Object extra) {
        this.activity = activity;
        this.code = code;
        this.extra = extra;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit();
        if (code == 0) {
            editor.putLong("android_rate_remind_interval", new Date().getTime());
        } else {
            editor.putBoolean("android_rate_is_agree_show_dialog", false);
        }
        editor.apply();
    }
}
