/*
 * Inflates activity_main once and caches the views that the main screen's listeners reach through
 * MainActivity.getBinding(). The root is inflated with no parent and attachToRoot false, so it
 * shows only after being set as the activity's content. findViewById's result is cast to each
 * field's type, so a layout view of another kind throws ClassCastException when the binding is
 * built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelmetia.rotatevideo.R;
import com.pelmetia.rotatevideo.view.VideoFitView;

/**
 * View binding of activity_main.xml.
 */
public final class ActivityMainBinding {
    public final View rootView;
    public final Button selectButton;
    public final Button infoButton;
    public final Button openButton;
    public final Button saveButton;
    public final Button noAdsButton;
    /**
     * The checked state of playButton drives CheckedChangeListener, and CompletionListener resets
     * it to unchecked.
     */
    public final CompoundButton playButton;
    public final SeekBar seekBar;
    /**
     * MainClickListener turns this view with setRotation in 90-degree steps.
     */
    public final VideoFitView videoView;
    public final Button rotateLeftButton;
    public final Button rotateRightButton;
    /**
     * BannerLoadTask fills this frame with the banner, and MainClickListener hides it once ads are
     * bought.
     */
    public final FrameLayout adView;
    public final View progressLayout;
    public final ProgressBar progressBar;
    public final TextView percentText;
    public final View controlLayout;

    private ActivityMainBinding(View rootView) {
        this.rootView = rootView;
        selectButton = rootView.findViewById(R.id.selectButton);
        infoButton = rootView.findViewById(R.id.infoButton);
        openButton = rootView.findViewById(R.id.openButton);
        saveButton = rootView.findViewById(R.id.saveButton);
        noAdsButton = rootView.findViewById(R.id.noAdsButton);
        playButton = rootView.findViewById(R.id.playButton);
        seekBar = rootView.findViewById(R.id.seekBar);
        videoView = rootView.findViewById(R.id.videoView);
        rotateLeftButton = rootView.findViewById(R.id.rotateLeftButton);
        rotateRightButton = rootView.findViewById(R.id.rotateRightButton);
        adView = rootView.findViewById(R.id.adView);
        progressLayout = rootView.findViewById(R.id.progressLayout);
        progressBar = rootView.findViewById(R.id.progressBar);
        percentText = rootView.findViewById(R.id.percentText);
        controlLayout = rootView.findViewById(R.id.controlLayout);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }
}
