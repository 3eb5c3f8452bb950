// Stand-in for the video cache library's local proxy server (obfuscated h.f.a.f_2; the forked
// proxy-cache library is not fetched): there is no local proxy, so videos stream from their own
// URL, nothing is cached and a preload has nothing to do.
package h.f.a;

import android.content.Context;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class f_2 {
    public final c i;
    /** Runs preload tasks one at a time. */
    public final ExecutorService d = Executors.newSingleThreadExecutor();

    public f_2(Context context) {
        this.i = new c(new File(context.getCacheDir(), "video-cache"));
    }

    /** The URL the player should open: without the proxy, the video's own URL. */
    public String c(String url, boolean cache) {
        return url;
    }

    /** Whether the whole video is in the cache directory. */
    public boolean e(String url) {
        return new File(i.a, i.b.a(url)).exists();
    }

    /** Preloads the first bytes of a video; without the proxy there is nothing to fill. */
    public final class a implements Runnable {
        public final String url;
        public final long size;

        public a(String url, long size) {
            this.url = url;
            this.size = size;
        }

        @Override
        public void run() {
        }
    }
}
