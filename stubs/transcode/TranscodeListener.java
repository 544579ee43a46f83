// Stand-in for the video transcoding library the app used: its callback for a transcode job.
package transcode;

public interface TranscodeListener {
    /** @param progress the fraction done, from 0 to 1 */
    void onProgress(double progress);

    void onComplete();

    void onFailure(Exception e);
}
