// Stand-in for part of the QQ connect SDK (not served), which the share screen has inlined.
package qqcommon;

public final class ShareFileConstants {
    public static String shareDirName = "tencent_share";

    private ShareFileConstants() {
    }
}
