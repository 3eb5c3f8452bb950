package app.image;

import app.imaging.CommonHelper;

/**
 * Build type must equal "release" exactly, case-sensitive; any other value counts as debug.
 */
public final class BuildUtil {
    public static boolean isDebug() {
        return !isRelease();
    }

    public static boolean isRelease() {
        return CommonHelper.buildType.equals("release");
    }
}
