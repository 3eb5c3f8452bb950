// Stand-in for the video cache library's local proxy server (obfuscated g1.f_2, a second copy of
// h.f.a.f_2; the forked proxy-cache library is not fetched): nothing is cached and a preload has
// nothing to do.
package g1;

import android.content.Context;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import videoplayer.FlagHolder;

public final class f_2 {
    public final c_2 f;
    /** Runs preload tasks one at a time. */
    public final ExecutorService b = Executors.newSingleThreadExecutor();

    public f_2(Context context) {
        this.f = new c_2(new File(context.getCacheDir(), "video-cache"));
    }

    /** Whether the whole video is in the cache directory. */
    public boolean e(String url) {
        return new File(f.a, f.b.a(url)).exists();
    }

    /** Preloads the first bytes of a video (wifi tells whether Wi-Fi was on); nothing to fill here. */
    public final class a_2 implements Runnable {
        public final String url;
        public final long limit;
        public final FlagHolder wifi;

        public a_2(String url, long limit, FlagHolder wifi) {
            this.url = url;
            this.limit = limit;
            this.wifi = wifi;
        }

        @Override
        public void run() {
        }
    }
}
