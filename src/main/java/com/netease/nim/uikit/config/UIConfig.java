/*
 * Holds one mutable static drawable id, set by default to a dark back-icon resource.
 */
package com.netease.nim.uikit.config;

import com.netease.nim.uikit.R;

public class UIConfig {
    public static int navigateId = R.drawable.nim_actionbar_dark_back_icon;
}
