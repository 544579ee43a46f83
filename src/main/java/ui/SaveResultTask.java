/*
 * Reports the end of a save. Mode 0 hides the progress view, may show an interstitial ad, advances
 * a stored ad counter, may show a rating dialog and shows the save_success toast; any other mode
 * hides the progress view and shows save_failed. The ad step feeds both later steps through
 * adShowed, which is true when an ad was shown and false when one was due but not shown.
 */
package ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.ads.mediation.InterstitialContentCallback;
import com.google.android.gms.internal.ads.InterstitialAdImpl;
import com.pelmetia.rotatevideo.R;
import com.pelmetia.rotatevideo.activity.MainActivity;

import adclient.ContentCallbackAdapter;
import adclient.RemoteAdManager;

import adlog.AdLogger;

import ads.AdManager;
import ads.FullScreenAd;

import helper.Settings;

import rate.RateButtonListener;
import rate.RateDialogOptions;
import rate.RateManager;
import rate.RatePositiveListener;

import java.util.Date;

public final class SaveResultTask implements Runnable {
    public final int mode;
    public final MainActivity activity;

    public SaveResultTask(@NonNull MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                String text;
                // Hide progress view
                activity.getBinding().progressLayout.setVisibility(View.GONE);

                // Show the interstitial ad if one is loaded, otherwise start loading one.
                // adShowed stays null when ads are disabled or the export counter is still 0.
                Settings settings = activity.getSettings();
                // true skips the rating dialog; false leaves the counter unchanged but still
                // allows the dialog.
                final Boolean adShowed;
                if (!settings.preferences.getBoolean("no_ads_flag", settings.noAdsDefault)
                        && settings.interstitialAdNumber >= 1) {
                    AdManager adManager = activity.adManager;
                    boolean shown;
                    // Only loadState 2 with a non-null ad leads to showing; loadState 2 without an
                    // ad starts a new load, and any other state neither shows an ad nor starts a
                    // load.
                    if (adManager.loadState == 2) {
                        FullScreenAd ad = adManager.interstitialAd;
                        if (ad != null) {
                            // The content callback is attached before show is called; a
                            // RemoteException while attaching is only logged, and the ad is still
                            // shown.
                            InterstitialContentCallback callback = new InterstitialContentCallback(adManager, activity);
                            InterstitialAdImpl adImpl = (InterstitialAdImpl) ad;
                            try {
                                RemoteAdManager remoteAd = adImpl.remoteAdManager;
                                if (remoteAd != null) {
                                    remoteAd.setContentCallback(new ContentCallbackAdapter(callback));
                                }
                            } catch (RemoteException e) {
                                AdLogger.log("#007 Could not call remote method.", e);
                            }
                            FullScreenAd loadedAd = adManager.interstitialAd;
                            if (loadedAd != null) {
                                loadedAd.show(activity);
                            }
                            // shown becomes true once the first read found an ad, whether or not
                            // the second read still holds one.
                            shown = true;
                        } else {
                            adManager.load(activity.getApplicationContext());
                            shown = false;
                        }
                    } else {
                        shown = false;
                    }
                    adShowed = shown;
                } else {
                    adShowed = null;
                }

                // Unless ads are disabled or an ad was due but could not be shown,
                // increment the number of exported videos
                // The counter advances when adShowed is null or true, and stays put when an ad was
                // due but not shown, so the next export tries again. It cycles 0, 1, 2, then 3
                // resets to 0, so only counts 1 and 2 make an ad due.
                if (!settings.preferences.getBoolean("no_ads_flag", settings.noAdsDefault)
                        && !Boolean.FALSE.equals(adShowed)) {
                    // The pre-increment stores the new value: a counter of 2 becomes 3 and is
                    // written, then the block below writes 0 over it.
                    int count = ++settings.interstitialAdNumber;
                    SharedPreferences.Editor editor = settings.preferences.edit();
                    editor.putInt("interstitial_ad_number", count);
                    editor.apply();
                    // If the value of the counter is greater than 2 reset the value to 0
                    if (settings.interstitialAdNumber > 2) {
                        settings.interstitialAdNumber = 0;
                        SharedPreferences.Editor resetEditor = settings.preferences.edit();
                        resetEditor.putInt("interstitial_ad_number", 0);
                        resetEditor.apply();
                    }
                }

                // The dialog runs when adShowed is null or false, so a rating prompt never follows
                // an ad that was shown.
                if (!Boolean.TRUE.equals(adShowed)) {
                    // Show rate dialog
                    RateManager rate = RateManager.instance;
                    boolean shouldShow;
                    // debug forces the dialog; otherwise all four stored conditions must hold.
                    if (rate.debug) {
                        shouldShow = true;
                    } else {
                        Context context = rate.context;
                        // Day counts are converted to milliseconds: installDays 10 gives 10 *
                        // 86,400,000 = 864,000,000 ms. A missing install date or remind time reads
                        // as 0, so the elapsed value is the full current epoch time and that check
                        // passes.
                        shouldShow = context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                                .getBoolean("android_rate_is_agree_show_dialog", true)
                                && context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                                .getInt("android_rate_launch_times", 0) >= rate.launchTimes
                                && new Date().getTime() - context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                                .getLong("android_rate_install_date", 0L) >= rate.installDays * 24 * 60 * 60 * 1000
                                && new Date().getTime() - context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                                .getLong("android_rate_remind_interval", 0L) >= rate.remindInterval * 24 * 60 * 60 * 1000;
                    }
                    if (shouldShow) {
                        // A finishing activity is skipped, so no dialog is attached to a window
                        // that is going away.
                        if (!activity.isFinishing()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity, 0);
                            RateDialogOptions options = rate.dialogOptions;
                            builder.setMessage(activity.getString(R.string.rate_dialog_message));
                            builder.setTitle(activity.getString(R.string.rate_dialog_title));
                            // With cancelable set to false, neither back nor an outside touch
                            // dismisses the dialog, so one of its buttons must be used.
                            builder.setCancelable(false);
                            builder.setPositiveButton(activity.getString(R.string.rate_dialog_ok),
                                    new RatePositiveListener(options, activity));
                            // The neutral and negative buttons both use RateButtonListener and
                            // differ only in the second argument, 0 or 1.
                            if (options.showNeutralButton) {
                                builder.setNeutralButton(activity.getString(R.string.rate_dialog_cancel),
                                        new RateButtonListener(activity, 0, null));
                            }
                            builder.setNegativeButton(activity.getString(R.string.rate_dialog_no),
                                    new RateButtonListener(activity, 1, null));
                            builder.create().show();
                        }
                    }
                }

                // The toast appears on every mode 0 run, after any ad or dialog request;
                // DIRECTORY_MOVIES is the format argument of save_success.
                text = activity.getString(R.string.save_success, Environment.DIRECTORY_MOVIES);
                Toast toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.BOTTOM, 0, 320);
                toast.show();
            }
            // Every mode other than 0 takes this path, and no ad, counter or rating logic runs
            // here.
            default -> {
                // Hide progress view
                activity.getBinding().progressLayout.setVisibility(View.GONE);
                String msg = activity.getString(R.string.save_failed);
                Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.BOTTOM, 0, 320);
                toast.show();
            }
        }
    }
}
