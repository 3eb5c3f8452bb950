// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.sdk.video;

public interface NERtcTakeSnapshotCallback {

    void onTakeSnapshotResult(int a0, android.graphics.Bitmap a1);

    void onTakeSnapshotResult(int a0, Object a1);
}
