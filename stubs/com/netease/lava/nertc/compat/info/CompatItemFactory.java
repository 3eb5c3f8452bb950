// Stand-in for the RTC SDK's compat-item factory (cannot be had): builds the file and remote items
// the tree holds.
package com.netease.lava.nertc.compat.info;

public class CompatItemFactory {

    public static CompatItem fromFile(String path, CompatInfo info) {
        return new FileCompatItem(path, info);
    }

    public static CompatItem fromUrl(String url, String cachePath, long refreshIntervalMs, CompatInfo info, String device, boolean sync) {
        return new RemoteCompatItem(url, cachePath, refreshIntervalMs, info, device, sync);
    }
}
