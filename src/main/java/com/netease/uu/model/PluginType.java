/*
 * Source-retention annotation whose two String constants name the plugin types.
 */
package com.netease.uu.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PluginType {
    String PLUGIN_GMS = "plugin_gms";
    String PLUGIN_32_BIT = "plugin_32bit";
}
