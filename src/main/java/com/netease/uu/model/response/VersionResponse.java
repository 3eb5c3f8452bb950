/*
 * Describes the latest app release and how to upgrade. isValid checks the version numbers, the
 * required strings and the upgrade URIs, and turns a missing URI list into an empty one.
 */
package com.netease.uu.model.response;

import com.netease.uu.model.ChannelUri;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import static lib.core.base.common.util.ValidationHelper.allNotEmpty;
import static lib.core.base.common.util.ValidationHelper.allValid;

public class VersionResponse extends UUNetworkResponse {

    @Expose @SerializedName("current_version")
    public int currentVersion;

    @Expose @SerializedName("min_support_version")
    public int minSupportVersion;

    @Expose @SerializedName("download_url")
    public String downloadUrl;

    @Expose @SerializedName("version_name")
    public String versionName;

    @Expose @SerializedName("desc")
    public String desc;

    @Expose @SerializedName("apk_md5")
    public String apkMD5;
    
    @Expose @SerializedName("channel_cleaning")
    public boolean channelCleaning;

    @Expose @SerializedName("same_version_code_upgrade")
    public boolean sameVersionCodeUpgrade;
    
    @Expose @SerializedName("use_external_force_upgrade")
    public boolean useExternalForceUpgrade;
    
    @Expose @SerializedName("upgrade_uri")
    public List<ChannelUri> upgradeUris;

    /**
     * Both versions must be at least 1, so absent keys, which leave 0, reject. Then current must
     * not be below the minimum: current 7 with minimum 5 passes, current 5 with minimum 7 fails,
     * and equal values pass.
     */
    @Override
    public boolean isValid() {
        if(currentVersion < 1 || minSupportVersion < 1) {
            return false;
        }

        if(!allNotEmpty(downloadUrl, versionName, apkMD5)){
            return false;
        }

        if(currentVersion < minSupportVersion) {
            return false;
        }
        
        // Null becomes an empty list before allValid, so later readers get a list; any invalid URI
        // rejects the reply.
        if(upgradeUris == null) {
            upgradeUris = new ArrayList<>();
        }
        return allValid(upgradeUris);
    }
}
