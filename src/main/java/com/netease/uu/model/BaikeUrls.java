/*
 * Help-page links that Gson reads from JSON; isValid accepts the object only when all four link
 * fields pass ValidationHelper.allNotEmpty together.
 */
package com.netease.uu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

public class BaikeUrls implements Validatable {
    @Expose
    @SerializedName("can_not_get_sms_code")
    public String canNotGetSmsCode;

    /**
     * Starts out with a built-in link, so the field keeps a value when the JSON lacks this key;
     * Gson overwrites it when the key is present.
     */
    @Expose
    @SerializedName("request_external_android_dir_permission_for_xapk")
    public String requestExternalAndroidDirPermissionForXapk = "https://help.example/baike/60b0c69104c2157a41f475a0.html";

    @Expose
    @SerializedName("request_external_android_dir_permission_for_log_export")
    public String requestExternalAndroidDirPermissionForLogExport = "https://help.example/baike/60b0c73b04c2157a3d880b45.html";

    @Expose
    @SerializedName("tutorial_to_get_user_title")
    public String userTitleTutorial;

    @Override
    public boolean isValid() {
        return ValidationHelper.allNotEmpty(canNotGetSmsCode, requestExternalAndroidDirPermissionForXapk, requestExternalAndroidDirPermissionForLogExport, userTitleTutorial);
    }
}
