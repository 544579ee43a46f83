// Stand-in for the video transcoding library's task that a job is handed to its executor in:
// code 24 runs a transcoder's work.
package transcode;

public final class TranscodeTask implements Runnable {
    public final int code;
    public final Object target;

    public TranscodeTask(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public void run() {
        ((Transcoder) target).transcode();
    }
}
