/*
 * Holds one splash screen entry parsed from JSON: an id, an enable state, a time window, a display
 * count and duration, image, button, video and jump urls, a skip flag and a type string. isAd
 * separates ad entries from feature ones. isValid needs only an id and an image url and leaves the
 * time window and flags to the caller.
 */
package com.netease.uu.model;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

public class SplashScreenConfig implements Validatable {
    
    @Expose
    @SerializedName("id")
    public String id;

    /**
     * The JSON key for this flag is state, not enable.
     */
    @Expose
    @SerializedName("state")
    public boolean enable;

    @Expose
    @SerializedName("begin_time")
    public long beginTime;

    @Expose
    @SerializedName("end_time")
    public long endTime;

    @Expose
    @SerializedName("times")
    public int displayTimes;

    @Expose
    @SerializedName("display_duration")
    public int displayDuration;

    @Expose
    @SerializedName("img_url")
    public String imgUrl;

    @Expose
    @SerializedName("button_url")
    @Nullable
    public String buttonUrl;


    @SerializedName("video_url")
    @Expose
    @Nullable
    public String videoUrl;

    @Expose
    @SerializedName("skipable")
    public boolean skipable;

    @Expose
    @SerializedName("jump_url")
    @Nullable
    public String jumpUrl;

    @SerializedName("type")
    @Expose
    public String type;




    @Retention(RetentionPolicy.SOURCE)
    public @interface FeatureType {
        String FEATURE = "feature";
        String AD = "ad";
    }


    public boolean isAd(){
        // The emptiness check keeps equals from running on a null type. Any type other than the
        // exact ad constant, feature included, returns false.
        return ValidationHelper.isNotEmpty(type) && type.equals(FeatureType.AD);
    }


    @Override
    public boolean isValid() {
        return ValidationHelper.allNotEmpty(id,
                imgUrl);
    }
}
