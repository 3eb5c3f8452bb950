/*
 * Classifies the build: release only when the build type string equals "release", debug in every
 * other case.
 */
package app.image;

import com.netease.uu.core.UUBuildConfig;

public final class BuildUtil {
    public static boolean isDebug() {
        return !isRelease();
    }

    public static boolean isRelease() {
        return UUBuildConfig.BUILD_TYPE.equals("release");
    }
}
