package app.image;

import com.netease.sj.BuildConfig;

/**
 * Build type must equal "release" exactly, case-sensitive; any other value counts as debug.
 */
public final class BuildUtil {
    public static boolean isDebug() {
        return !isRelease();
    }

    public static boolean isRelease() {
        return BuildConfig.BUILD_TYPE.equals("release");
    }
}
