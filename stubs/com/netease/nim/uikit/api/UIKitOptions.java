// Stand-in for the IM UIKit's UIKitOptions.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    public String appCacheDir;
    /** Bubble backgrounds of received and sent messages (drawable ids; 0 clears the background). */
    public int messageLeftBackground;
    public int messageRightBackground;
}
