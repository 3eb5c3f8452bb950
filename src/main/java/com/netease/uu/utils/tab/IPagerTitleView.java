package com.netease.uu.utils.tab;

import indicator.TabSelectionCallback;

/** A title view a NavigatorAdapter hands out for one page. */
public interface IPagerTitleView extends TabSelectionCallback {
}
