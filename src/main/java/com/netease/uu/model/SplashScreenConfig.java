package com.netease.uu.model;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import json.JsonField;
import json.JsonKey;

import com.netease.ps.framework.network.Validatable;

import util.DataChecks;

/**
 * Splash screen settings. Only id and imgUrl are required.
 */
public class SplashScreenConfig implements Validatable {
    
    @JsonField
    @JsonKey("id")
    public String id;

    /**
     * The JSON key is "state" even though the field is named enable.
     */
    @JsonField
    @JsonKey("state")
    public boolean enable;

    @JsonField
    @JsonKey("begin_time")
    public long beginTime;

    @JsonField
    @JsonKey("end_time")
    public long endTime;

    @JsonField
    @JsonKey("times")
    public int displayTimes;

    @JsonField
    @JsonKey("display_duration")
    public int displayDuration;

    @JsonField
    @JsonKey("img_url")
    public String imgUrl;

    @JsonField
    @JsonKey("button_url")
    @Nullable
    public String buttonUrl;


    @JsonKey("video_url")
    @JsonField
    @Nullable
    public String videoUrl;

    @JsonField
    @JsonKey("skipable")
    public boolean skipable;

    @JsonField
    @JsonKey("jump_url")
    @Nullable
    public String jumpUrl;

    @JsonKey("type")
    @JsonField
    public String type;




    @Retention(RetentionPolicy.SOURCE)
    public @interface FeatureType {
        String FEATURE = "feature";
        String AD = "ad";
    }


    public boolean isAd(){
        // A null or empty type is never an ad. The match is exact and case-sensitive.
        return DataChecks.isNotEmpty(type) && type.equals(FeatureType.AD);
    }


    @Override
    public boolean isValid() {
        // Times, duration and URLs other than imgUrl are not checked, so a config with zero
        // display times still passes.
        return DataChecks.allNotEmpty(id,
                imgUrl);
    }
}
