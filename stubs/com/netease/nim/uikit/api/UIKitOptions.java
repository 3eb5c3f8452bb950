// Stand-in for the IM UIKit's UIKitOptions.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    public String appCacheDir;
}
