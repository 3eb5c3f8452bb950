/*
 * Holds fetch-time strings for boost lists and game tabs, plus the app version code taken when
 * built.
 */
package com.netease.uu.model;

import com.netease.uu.utils.AppUtils;

public class GameConfig {
    public String virtualBoostListFetchTime;
    public String localBoostListFetchTime;
    public String allGameTab1FetchTime;
    public String allGameTab2FetchTime;
    public String allGameTab3FetchTime;
    public int appVersion = AppUtils.getVersionCode();
}
