// Stand-in for the video cache library's settings (obfuscated g1.c_2, a second copy of h.f.a.c; the forked proxy-cache
// library is not fetched): where cached videos live, how their files are named, and how much a
// preload fetches.
package g1;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class c_2 {
    /** Cache directory. */
    public final File a;
    /** Names a URL's cache file. */
    public final Namer b = new Namer();
    /** Bytes a preload fetches; the stand-in fetches none. */
    public final long f = 0L;

    public c_2(File cacheRoot) {
        this.a = cacheRoot;
    }

    /** A URL's cache file is named by the MD5 of the URL. */
    public static final class Namer {
        public String a(String url) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes());
                return String.format("%032x", new BigInteger(1, digest));
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
