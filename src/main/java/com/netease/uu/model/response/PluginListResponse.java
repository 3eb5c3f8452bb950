/*
 * Holds the plugin list; invalid plugins are dropped and the response is always accepted, even
 * when no plugin remains.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.Plugin;

import lib.core.base.common.util.ValidationHelper;

import java.util.List;

public class PluginListResponse extends UUNetworkResponse {
    @SerializedName("plugin_list")
    @Expose
    public List<Plugin> plugins;

    @Override
    public boolean isValid() {
        plugins = ValidationHelper.removeInvalid(plugins, "无效插件: ");
        return true;
    }
}
