// Stand-in for the numbered runnable the transcoding job is handed to the executor in: code 24
// runs a transcoder's work.
package androidx.activity;

import transcode.Transcoder;

public final class e_2 implements Runnable {
    public final int code;
    public final Object target;

    public e_2(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public void run() {
        ((Transcoder) target).transcode();
    }
}
