/*
 * String keys naming permission kinds; the source-retained annotation lets String values be marked
 * with it.
 */
package com.netease.uu.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PermissionType {
    String PERMISSION_FLOATING_WINDOW = "floating_window";
    String PERMISSION_STARTUP = "startup";
    String PERMISSION_STORAGE = "storage";
    String PERMISSION_OVERLAYS = "overlays";
    String PERMISSION_MANAGE_UNKNOWN_APP_SOURCES = "manage_unknown_app_sources";
}
