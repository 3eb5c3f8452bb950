/*
 * Int states for an app entry, one installed state followed by a new-install flow, an upgrade flow
 * and three preview states. Each upgrade state equals its new-install counterpart plus 7, for
 * example NEW_DOWNLOADABLE 1 and UPGRADE_DOWNLOADABLE 8.
 */
package com.netease.uu.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention the annotation is gone after compiling, and only the int constants remain.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AppState {
    int INSTALLED = 0;
    int NEW_DOWNLOADABLE = 1;
    int NEW_PAUSED = 2;
    int NEW_WAITING = 3;
    int NEW_DOWNLOADING = 4;
    int NEW_UNZIPPING = 5;
    int NEW_INSTALLABLE = 6;
    int NEW_INSTALLING = 7;
    int UPGRADE_DOWNLOADABLE = 8;
    int UPGRADE_PAUSED = 9;
    int UPGRADE_WAITING = 10;
    int UPGRADE_DOWNLOADING = 11;
    int UPGRADE_UNZIPPING = 12;
    int UPGRADE_INSTALLABLE = 13;
    int UPGRADE_INSTALLING = 14;
    int PREVIEW_FOLLOW = 15;
    int PREVIEW_LOADING = 16;
    int PREVIEW_UNFOLLOW = 17;
}
