/*
 * Runs the main screen, where a video arrives either from a shared ACTION_SEND intent or through
 * pickers started once a permission is granted. loadVideo shows the video and resets its rotation,
 * and run() keeps the seek bar in step with playback. Controls are wired to listener objects that
 * receive this activity and an index. startConversion writes the result as a timestamped MP4 under
 * the public Movies folder through a Transcoder on a single-thread executor. videoUri and rotation
 * are the shared state: loadVideo sets them and startConversion reads them, so a video must be
 * loaded before converting.
 */
package com.pelmetia.rotatevideo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import ads.AdManager;
import ads.BannerLoadTask;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import callback.ConsentFailureListener;

import com.google.android.ump.ConsentHandler;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.ConsentSdk;
import com.google.android.ump.ConsentUpdateTask;
import com.pelmetia.rotatevideo.R;

import consent.ConsentUpdateListener;

import databinding.ActivityMainBinding;

import helper.Settings;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Executors;

import kotlin.Lazy;
import kotlin.LazyKt;

import picker.FilePicker;

import rate.RateManager;

import rotation.Rotation;

import transcode.TranscodeTask;
import transcode.Transcoder;

import ui.BindingProvider;
import ui.CompletionListener;
import ui.ConversionListener;
import ui.MainClickListener;
import ui.PollingActivity;
import ui.ResultCallback;
import ui.SeekBarListener;

import widget.CheckedChangeListener;

public final class MainActivity extends PollingActivity {

    /**
     * Set by each startConversion to the transcoder it started, and null until the first
     * conversion.
     */
    public Transcoder transcoder;

    public final Lazy<Object> binding = LazyKt.lazy(new BindingProvider(this, 0));

    public final FilePicker filePicker = new FilePicker(null);

    public final AdManager adManager = new AdManager();

    /**
     * Lazily built Settings, read by loadBannerAd for the no-ads flag.
     */
    public final Lazy<Object> settings = LazyKt.lazy(new BindingProvider(this, 1));

    /**
     * Request codes matched in onRequestPermissionsResult to choose what runs once the permission
     * is granted.
     */
    private static final int REQUEST_READ_EXTERNAL_STORAGE = 1;
    private static final int REQUEST_READ_MEDIA_VIDEO = 2;
    private static final int REQUEST_WRITE_EXTERNAL_STORAGE = 3;

    /**
     * Both are set by loadVideo and read by startConversion; rotation returns to 0 for each new
     * video and goes through Rotation.of when converting.
     */
    public Uri videoUri;
    public int rotation;

    public final ActivityMainBinding getBinding() {
        return (ActivityMainBinding) binding.getValue();
    }

    public final Settings getSettings() {
        return (Settings) settings.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().rootView);

        // App Rater
        if (RateManager.instance == null) {
            // The instance is checked again inside the lock, so a caller that waited on the lock
            // does not replace an instance created in the meantime.
            synchronized (RateManager.class) {
                if (RateManager.instance == null) {
                    RateManager.instance = new RateManager(this);
                }
            }
        }
        // These values are written onto the shared instance on every onCreate, replacing whatever
        // it held before.
        RateManager appRate = RateManager.instance;
        appRate.installDays = 0;
        appRate.launchTimes = 4;
        appRate.remindInterval = 1;
        appRate.dialogOptions.showNeutralButton = true;
        appRate.debug = false;
        Context context = appRate.context;
        // The install date is stored only while the stored value is 0, which is also what getLong
        // returns for a missing key, so the first launch's time is kept from then on.
        if (context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getLong("android_rate_install_date", 0L) == 0L) {
            SharedPreferences.Editor editor = context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit();
            editor.putLong("android_rate_install_date", new Date().getTime());
            editor.apply();
        }
        // The launch counter goes up by one on every onCreate, recreations of this activity
        // included; e.g. a stored 3 becomes 4.
        int launchTimes = context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).getInt("android_rate_launch_times", 0) + 1;
        SharedPreferences.Editor editor = context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit();
        editor.putInt("android_rate_launch_times", launchTimes);
        editor.apply();

        // アプリに共有されたビデオを処理
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        // Only ACTION_SEND intents whose type starts with video/ can supply a video; for any other
        // intent uri stays null and nothing is loaded.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            Uri uri = null;
            if (type.startsWith("video/")) {
                // API 33 and later use the typed getParcelableExtra, while older versions fetch
                // the extra untyped and keep it only if it is a Uri, so an extra of another type
                // is ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    uri = intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
                } else {
                    Object object = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if (object instanceof Uri) uri = (Uri) object;
                }
            }
            if (uri != null) loadVideo(uri);
        }

        // バナー広告の読み込みを開始
        loadBannerAd();

        // クリックリスナーを設定
        getBinding().selectButton.setOnClickListener(new MainClickListener(this, 0));
        // Each MainClickListener gets this activity and its own index from 0 to 6.
        getBinding().infoButton.setOnClickListener(new MainClickListener(this, 1));
        getBinding().openButton.setOnClickListener(new MainClickListener(this, 2));
        getBinding().saveButton.setOnClickListener(new MainClickListener(this, 3));
        getBinding().noAdsButton.setOnClickListener(new MainClickListener(this, 4));
        getBinding().playButton.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
        getBinding().seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        getBinding().videoView.setOnCompletionListener(new CompletionListener(this));
        getBinding().rotateLeftButton.setOnClickListener(new MainClickListener(this, 5));
        getBinding().rotateRightButton.setOnClickListener(new MainClickListener(this, 6));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 許可が得られたかの判定
        boolean granted = (grantResults.length != 0);
        // The request counts as granted only if at least one result exists and every result is
        // PERMISSION_GRANTED; an empty array, as returned for an interrupted request, counts as
        // denied.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (!granted) {
            Toast toast = Toast.makeText(this, getString(R.string.permit_storage), Toast.LENGTH_LONG);
            // The toast is placed at the bottom with a 320-pixel y offset, and nothing else runs
            // after a denial.
            toast.setGravity(Gravity.BOTTOM, 0, 320);
            toast.show();
            return;
        }
        // Codes other than the three constants do nothing.
        switch (requestCode) {
            case REQUEST_WRITE_EXTERNAL_STORAGE -> startConversion();
            // The picker is handed permissionLauncher, whose result goes to ResultCallback with
            // index 0.
            case REQUEST_READ_EXTERNAL_STORAGE -> // 動画の選択を開始
                    filePicker.pickVideo(this, permissionLauncher);
            case REQUEST_READ_MEDIA_VIDEO -> { // ドキュメントから動画を選択
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("video/*");
                documentLauncher.launch(intent);
            }
        }
    }

    // ActivityResultLauncher 実行用の変数宣言
    public final ActivityResultLauncher permissionLauncher = activityResultRegistry.register("activity_rq#" + nextLocalRequestCode.getAndIncrement(), this, new ActivityResultContracts.StartActivityForResult(), new ResultCallback(this, 0));

    // ActivityResultLauncher 実行用の変数宣言
    public final ActivityResultLauncher documentLauncher = activityResultRegistry.register("activity_rq#" + nextLocalRequestCode.getAndIncrement(), this, new ActivityResultContracts.StartActivityForResult(), new ResultCallback(this, 1));

    /**
     * バナー広告を読み込む
     */
    public final void loadBannerAd() {

        // 広告表示を抑制
        Settings appSettings = getSettings();
        // If the flag has never been stored, appSettings.noAdsDefault decides.
        boolean noAds = appSettings.preferences.getBoolean("no_ads_flag", appSettings.noAdsDefault);
        // When ads are suppressed, the method returns before resizing the ad container or starting
        // any consent request.
        if (noAds) return;

        // 画面サイズに合わせたバナー広告のサイズを設定
        FrameLayout adView = getBinding().adView;
        // Takes the ad height in dp from getAdSize for the container's current width, converts it
        // to pixels and rounds to nearest by adding 0.5 before the cast; e.g. 50 dp at density
        // 2.75 gives 137.5 + 0.5, which is 138 px.
        int height = (int) (AdManager.getAdSize(this, adView.getWidth()).height * getResources().getDisplayMetrics().density + 0.5);
        // The height is written only when it differs from the current layout height.
        if (adView.getLayoutParams().height != height) adView.getLayoutParams().height = height;

        // バナー広告をロード (同意情報の更新後)
        if (adManager.loadState == 0) {
            // loadState 0 means nothing has started yet; setting it to 1 here makes later calls
            // from onCreate or startConversion skip the consent update, so it runs at most once
            // per AdManager.
            adManager.loadState = 1;
            BannerLoadTask loadTask = new BannerLoadTask(adManager, this, adView, null);
            ConsentInformation consentInformation = ConsentSdk.get(this).holder.getConsentInformation();
            ConsentRequestParameters parametersBuilder = new ConsentRequestParameters();
            // The request marks the user as not under the age of consent, and the final parameters
            // are built from this builder object.
            parametersBuilder.tagForUnderAgeOfConsent = false;
            ConsentRequestParameters parameters = new ConsentRequestParameters(parametersBuilder);
            // The success and failure listeners both receive the same BannerLoadTask.
            ConsentUpdateListener successListener = new ConsentUpdateListener(this, consentInformation, loadTask);
            ConsentFailureListener failureListener = new ConsentFailureListener(loadTask);
            synchronized (consentInformation.lock) {
                consentInformation.updateRequested = true;
            }
            ConsentHandler consentHandler = consentInformation.handler;
            consentHandler.executor.execute(new ConsentUpdateTask(consentHandler, this, parameters, successListener, failureListener));
        }
    }

    /**
     * 変換を開始
     */
    public final void startConversion() {

        // Called again so the banner container is resized, and the ad load starts here if it has
        // not started yet.
        loadBannerAd();

        @SuppressLint("SdCardPath")
        String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath();
        // Names the file by local time to the second, yyyyMMddHHmmss followed by .mp4, so
        // conversions started in different seconds get different paths.
        String dtstr = DateFormat.format("yyyyMMddHHmmss", Calendar.getInstance()).toString();
        String filename = dtstr + ".mp4";
        String path = directory + "/" + filename;

        // 保存ディレクトリの作成
        File file = new File(directory);
        // Creates the Movies directory and any missing parents before the transcoder writes into
        // it.
        if (!file.exists()) file.mkdirs();

        // プログレスバーを設定
        updateProgress(0);
        // Progress is reset to 0 before the overlay appears, so a previous run's value is not
        // shown.
        getBinding().progressLayout.setVisibility(View.VISIBLE);

        // トランスコードの設定
        Transcoder transcoder = new Transcoder(this, videoUri, path);
        // Rotation.of converts the current rotation field, and videoUri must already have been set
        // by loadVideo.
        transcoder.rotation = Rotation.of(rotation);

        // 変換結果のリスナーを設定
        transcoder.listener = new ConversionListener(this, path);

        // トランスコードを実行
        if (transcoder.executor == null) transcoder.executor = Executors.newSingleThreadExecutor();
        // The field is assigned after the task is queued and replaces any reference to an earlier
        // transcoder.
        transcoder.executor.execute(new TranscodeTask(24, transcoder));
        this.transcoder = transcoder;
    }

    public final void updateProgress(int progress) {
        getBinding().progressBar.setProgress(progress);
        // The percentage text is formatted through R.string.percent with progress as its argument,
        // so it always matches the bar.
        getBinding().percentText.setText(getString(R.string.percent, progress));
    }

    /**
     * Load video
     * @param uri URI
     */
    public final void loadVideo(Uri uri) {

        // Stored for startConversion, which transcodes from this URI.
        this.videoUri = uri;

        getBinding().selectButton.setVisibility(View.GONE);
        getBinding().saveButton.setVisibility(View.VISIBLE);
        // Save is shown but disabled right after loading, and this method never enables it.
        getBinding().saveButton.setEnabled(false);
        getBinding().controlLayout.setVisibility(View.VISIBLE);
        // Each new video starts unrotated, in both the field and the view.
        rotation = 0;
        getBinding().videoView.setRotation(rotation);
        getBinding().videoView.setVideoURI(uri);
        // A seek bar max of 0 marks the duration as unknown, and run() fills it in later.
        getBinding().seekBar.setMax(0);
        getBinding().seekBar.setProgress(0);
        getBinding().playButton.setChecked(true);
        getBinding().videoView.start();
    }

    @Override
    public final void run() {
        // VideoView reports -1 for the duration until it is prepared, so the max is tried again on
        // every run until it becomes positive.
        if (getBinding().seekBar.getMax() <= 0) getBinding().seekBar.setMax(getBinding().videoView.getDuration());
        getBinding().seekBar.setProgress(getBinding().videoView.getCurrentPosition());

        // The base run() is skipped while the play button is unchecked, leaving the seek bar at
        // its last position until a later call.
        if (getBinding().playButton.isChecked()) {
            super.run();
        }
    }
}
