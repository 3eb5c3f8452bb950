package com.netease.uu.model.response;

import com.netease.uu.model.ChannelUri;

import java.util.ArrayList;
import java.util.List;

import json.JsonField;
import json.JsonKey;

import static util.DataChecks.allNotEmpty;
import static util.DataChecks.allValid;

public class VersionResponse extends UUNetworkResponse {

    @JsonField @JsonKey("current_version")
    public int currentVersion;

    @JsonField @JsonKey("min_support_version")
    public int minSupportVersion;

    @JsonField @JsonKey("download_url")
    public String downloadUrl;

    @JsonField @JsonKey("version_name")
    public String versionName;

    @JsonField @JsonKey("desc")
    public String desc;

    @JsonField @JsonKey("apk_md5")
    public String apkMD5;
    
    @JsonField @JsonKey("channel_cleaning")
    public boolean channelCleaning;

    @JsonField @JsonKey("same_version_code_upgrade")
    public boolean sameVersionCodeUpgrade;
    
    @JsonField @JsonKey("use_external_force_upgrade")
    public boolean useExternalForceUpgrade;
    
    @JsonField @JsonKey("upgrade_uri")
    public List<ChannelUri> upgradeUris;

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
        
        if(upgradeUris == null) {
            upgradeUris = new ArrayList<>();
        }
        return allValid(upgradeUris);
    }
}
