package com.netease.uu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;

public class Billboard implements Validatable {
    @SerializedName("share_icon")
    @Expose
    public String iconUrl;

    @SerializedName("qr_code")
    @Expose
    public String qrCode;

    @SerializedName("slogan")
    @Expose
    public String slogan;

    /**
     * QR code, slogan and icon URL must all be non-empty. One missing field rejects the whole
     * billboard.
     */
    @Override
    public boolean isValid() {
        return ValidationHelper.allNotEmpty(qrCode, slogan, iconUrl);
    }
}
