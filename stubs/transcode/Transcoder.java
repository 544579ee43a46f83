// Stand-in for the video transcoding library the app used: rotates a video by copying the MP4 with
// isoparser and turning the video track's display matrix (no re-encoding).
package transcode;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.Executor;

import org.mp4parser.IsoFile;
import org.mp4parser.boxes.iso14496.part12.MovieBox;
import org.mp4parser.boxes.iso14496.part12.TrackBox;
import org.mp4parser.boxes.iso14496.part12.TrackHeaderBox;
import org.mp4parser.support.Matrix;

import rotation.Rotation;

public final class Transcoder {
    /** The clockwise turn added to the input's own rotation. */
    public Rotation rotation = Rotation.ROTATION_0;
    public TranscodeListener listener;
    /** Left null here; the caller sets it and runs {@link #transcode()} on it. */
    public Executor executor;

    private final Context context;
    private final Uri source;
    private final String path;

    public Transcoder(Context context, Uri source, String path) {
        this.context = context;
        this.source = source;
        this.path = path;
    }

    /**
     * Reads the source video and writes the rotated copy to the path. Progress, completion and
     * failure go to the listener (if set); nothing is thrown.
     */
    public void transcode() {
        TranscodeListener listener = this.listener;
        if (listener != null) listener.onProgress(0);
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            if (in == null) throw new FileNotFoundException("Cannot open " + source);
            // isoparser takes the first 4 bytes as a box size, so other data is turned away by the
            // type of its first box before parsing.
            BufferedInputStream buffered = new BufferedInputStream(in);
            byte[] head = new byte[8];
            buffered.mark(head.length);
            int read = buffered.readNBytes(head, 0, head.length);
            buffered.reset();
            if (read < head.length || !Set.of("ftyp", "moov", "mdat", "free", "skip", "wide")
                    .contains(new String(head, 4, 4, StandardCharsets.ISO_8859_1))) {
                throw new IOException("Not an MP4 file: " + source);
            }
            try (IsoFile isoFile = new IsoFile(Channels.newChannel(buffered))) {
                MovieBox movie = isoFile.getMovieBox();
                if (movie == null) throw new IOException("Not an MP4 file: " + source);
                boolean video = false;
                for (TrackBox track : movie.getBoxes(TrackBox.class)) {
                    if (track.getMediaBox() == null || track.getMediaBox().getHandlerBox() == null
                            || !"vide".equals(track.getMediaBox().getHandlerBox().getHandlerType())) {
                        continue;
                    }
                    TrackHeaderBox header = track.getTrackHeaderBox();
                    // The matrix is written as 16.16 fixed point a, b, ...: (a, b) is the turned x axis.
                    ByteBuffer entries = ByteBuffer.allocate(36);
                    header.getMatrix().getContent(entries);
                    double degrees = Math.toDegrees(Math.atan2(entries.getInt(4), entries.getInt(0)));
                    int turned = Rotation.of(90 * (int) Math.round(degrees / 90)).degrees + rotation.degrees;
                    Matrix[] matrices = {Matrix.ROTATE_0, Matrix.ROTATE_90, Matrix.ROTATE_180, Matrix.ROTATE_270};
                    header.setMatrix(matrices[Rotation.of(turned).ordinal()]);
                    video = true;
                }
                if (!video) throw new IOException("No video track: " + source);

                long total = Math.max(1, isoFile.getSize());
                try (FileChannel out = new FileOutputStream(path).getChannel()) {
                    isoFile.writeContainer(new WritableByteChannel() {
                        long written;
                        int percent;

                        @Override
                        public int write(ByteBuffer src) throws IOException {
                            int n = out.write(src);
                            written += n;
                            // Reports at most once per percent.
                            int now = (int) (100 * written / total);
                            if (listener != null && now > percent && now < 100) {
                                percent = now;
                                listener.onProgress(written / (double) total);
                            }
                            return n;
                        }

                        @Override
                        public boolean isOpen() {
                            return out.isOpen();
                        }

                        @Override
                        public void close() {
                            // The output channel is closed by the enclosing try.
                        }
                    });
                }
            }
        } catch (Exception e) {
            if (listener != null) listener.onFailure(e);
            return;
        }
        if (listener != null) {
            listener.onProgress(1);
            listener.onComplete();
        }
    }
}
