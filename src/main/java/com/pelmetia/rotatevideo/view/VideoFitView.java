/*
 * Extends VideoView so that a video turned by a quarter turn still fills the largest area the view
 * has had. setVideoURI reads the displayed width and height from the file's metadata,
 * onSizeChanged records the largest view size, and setRotation uses both to scale the view
 * whenever the angle is not a multiple of 180. If either video dimension is still 0, a swapping
 * rotation leaves the current scale unchanged.
 */
package com.pelmetia.rotatevideo.view;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

import java.util.Objects;

/**
 * ビデオのサイズに合わせたVideoViewクラス
 */
public final class VideoFitView extends VideoView {

    public int videoWidth;
    public int videoHeight;

    public int maxWidth;
    public int maxHeight;

    public VideoFitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setRotation(float rotation) {

        super.setRotation(rotation);

        // 回転の度数を丸める
        if (Float.isNaN(rotation)) throw new IllegalArgumentException("Cannot round NaN value.");
        // Takes the rounded degrees modulo 180, so 0 and 180 count as upright while 90, 270 or -90
        // count as swapped; e.g. 270 gives 90.
        int roundedRotation = Math.round(rotation) % 180;

        // 縦横が入れ替わる回転かの判別
        if (roundedRotation != 0) {

            // 縦横が入れ替わる場合、表示できる最大サイズに収まるようにスケーリング
            if (videoWidth != 0 && videoHeight != 0) {
                // scale fits the unrotated video into the maximum box, and scale2 is the rotated
                // fit relative to it. E.g. a 1080x1920 box with a 1920x1080 video gives scale
                // 0.5625 and scale2 1/0.5625 ≈ 1.78, so the rotated 607.5x1080 picture grows to
                // 1080x1920.
                float scale = Math.min((float) maxWidth / videoWidth, (float) maxHeight / videoHeight);
                float scale2 = Math.min((float) maxWidth / videoHeight, (float) maxHeight / videoWidth) / scale;
                this.setScaleX(scale2);
                this.setScaleY(scale2);
            }

        } else {

            // 縦横が入れ替わらない場合はスケーリングを戻す
            this.setScaleX(1.0f);
            this.setScaleY(1.0f);
        }
    }

    @Override
    public void setVideoURI(Uri uri) {
        try {
            super.setVideoURI(uri);

            // ビデオのサイズを取得
            Context context = getContext();
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            Integer width, height;
            int rotation;
            try {
                mmr.setDataSource(context, uri);
                // Missing keys read as "0"; a non-numeric value makes the parse throw, which
                // leaves the previous sizes in the fields.
                width = Integer.valueOf(Objects.requireNonNullElse(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH), "0"));
                height = Integer.valueOf(Objects.requireNonNullElse(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT), "0"));
                rotation = Integer.parseInt(Objects.requireNonNullElse(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION), "0"));
            } finally {
                // Released on failure too.
                mmr.release();
            }
            // 90度か270度回転の場合は縦横入れ替え
            if (rotation == 90 || rotation == 270) {
                // Swapping for 90 or 270 makes the fields hold the size as displayed, which
                // setRotation then measures against.
                Integer temp = width;
                width = height;
                height = temp;
            }
            videoWidth = width;
            videoHeight = height;
        } catch (Throwable throwable) {
            // release() が宣言するチェック例外も含め、そのまま送出する
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 表示できる最大サイズを取得
     * @param w New width of this view.
     * @param h New height of this view.
     * @param oldw Old width of this view.
     * @param oldh Old height of this view.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The maxima only ever grow, so they keep the largest box laid out so far even if the view
        // later gets smaller.
        maxWidth = Math.max(maxWidth, w);
        maxHeight = Math.max(maxHeight, h);
    }

    /**
     * Rethrows any Throwable unchanged; the unchecked cast lets checked exceptions pass through
     * without being declared or wrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
