/* Stand-in for android-gif-drawable (pl.droidsonroids.gif, not available to this build): shows the
 * GIF's first frame (decoded by BitmapFactory) and, once the frame delays of one loop (read from the
 * graphic control extensions) have passed, tells its listeners on the main thread. */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GifDrawable extends BitmapDrawable implements Animatable {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AnimationListener> listeners = new CopyOnWriteArrayList<>();
    /** Sum of the frame delays of one loop, in ms. */
    private final long loopDuration;
    private boolean running;

    private final Runnable loopEnd = new Runnable() {
        @Override
        public void run() {
            running = false;
            for (AnimationListener l : listeners) {
                l.onAnimationCompleted(0);
            }
        }
    };

    /** Throws IOException when the file cannot be read or is no GIF. */
    public GifDrawable(File file) throws IOException {
        this(readGif(file));
    }

    private GifDrawable(byte[] gif) throws IOException {
        super((Resources) null, decodeFirstFrame(gif));
        loopDuration = readLoopDuration(gif);
        start();
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }

    @Override
    public void start() {
        handler.removeCallbacks(loopEnd);
        running = true;
        handler.postDelayed(loopEnd, loopDuration);
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(loopEnd);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    private static byte[] readGif(File file) throws IOException {
        byte[] data = new byte[(int) file.length()];
        InputStream in = new FileInputStream(file);
        try {
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
        } finally {
            in.close();
        }
        String header = data.length >= 6 ? new String(data, 0, 6, "US-ASCII") : "";
        if (!header.equals("GIF87a") && !header.equals("GIF89a")) {
            throw new IOException("not a GIF: " + file);
        }
        return data;
    }

    private static Bitmap decodeFirstFrame(byte[] gif) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeByteArray(gif, 0, gif.length);
        if (bitmap == null) {
            throw new IOException("cannot decode GIF");
        }
        return bitmap;
    }

    /** Adds up the delay times (1/100 s) of the graphic control extension blocks. */
    private static long readLoopDuration(byte[] gif) {
        int pos = 13;
        if ((gif[10] & 0x80) != 0) {
            pos += 3 * (1 << ((gif[10] & 0x07) + 1));
        }
        long centis = 0;
        while (pos < gif.length) {
            int block = gif[pos] & 0xFF;
            if (block == 0x21 && pos + 1 < gif.length) {
                if ((gif[pos + 1] & 0xFF) == 0xF9 && pos + 5 < gif.length) {
                    centis += (gif[pos + 4] & 0xFF) | ((gif[pos + 5] & 0xFF) << 8);
                }
                pos = skipSubBlocks(gif, pos + 2);
            } else if (block == 0x2C && pos + 9 < gif.length) {
                int packed = gif[pos + 9] & 0xFF;
                pos += 10;
                if ((packed & 0x80) != 0) {
                    pos += 3 * (1 << ((packed & 0x07) + 1));
                }
                pos = skipSubBlocks(gif, pos + 1);
            } else {
                break;
            }
        }
        return centis * 10;
    }

    /** Returns the position after the data sub-blocks starting at pos. */
    private static int skipSubBlocks(byte[] gif, int pos) {
        while (pos < gif.length) {
            int size = gif[pos] & 0xFF;
            pos += size + 1;
            if (size == 0) {
                break;
            }
        }
        return pos;
    }
}
