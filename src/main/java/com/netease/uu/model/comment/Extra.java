/*
 * Extra metadata for a comment: the posting platform and device, a remains count, attached images
 * and a linked posts block. Comment builds it from its extra string after remains has been made a
 * whole number. It travels as a Parcelable whose read order must match writeToParcel.
 */
package com.netease.uu.model.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.netease.uu.utils.DeviceUtils;

import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

public class Extra implements Parcelable, Validatable {
    private static final String PLATFORM_IPHONE = "iOS";
    private static final String PLATFORM_ANDROID = "Android";
    /**
     * Defaults to Android; when Gson builds the object through the no-arg constructor, a missing
     * platform key keeps this default.
     */
    @Expose
    @SerializedName("platform")
    public String platform = PLATFORM_ANDROID;
    @Expose
    @SerializedName("device_name")
    public String deviceName;
    @Expose
    @SerializedName("remains")
    public long remains;
    @Expose
    @SerializedName("images")
    public List<ExtraImage> images;
    @Expose
    @SerializedName("posts")
    public ExtraPosts posts;

    /**
     * platform is left out of equality and hashing, so the same device reported under a different
     * platform compares equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Extra extra = (Extra) obj;
        return remains == extra.remains &&
                Objects.equals(deviceName, extra.deviceName) &&
                Objects.equals(images, extra.images) &&
                Objects.equals(posts, extra.posts);
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceName, remains, images, posts);
    }

    /**
     * Maps "iOS" to the label "iPhone" and every other platform value, including null, to
     * "Android" before matching the device name.
     */
    public String getDisplayDeviceName() {
        String displayPlatform = PLATFORM_IPHONE.equals(platform) ? "iPhone" : PLATFORM_ANDROID;
        return DeviceUtils.matchDeviceName(deviceName, displayPlatform);
    }

    @Override
    public boolean isValid() {
        // Invalid images are dropped; the block is valid only when deviceName is non-empty.
        images = ValidationHelper.filterValid(images, "无效附加图: ");
        return ValidationHelper.isNotEmpty(deviceName);
    }

    public Extra() {
    }

    /**
     * Reads deviceName, remains, images, posts, then platform, the order writeToParcel uses.
     */
    public Extra(Parcel in) {
        deviceName = in.readString();
        remains = in.readLong();
        images = in.createTypedArrayList(ExtraImage.CREATOR);
        posts = in.readParcelable(ExtraPosts.class.getClassLoader());
        platform = in.readString();
    }

    public static final Creator<Extra> CREATOR = new Creator<Extra>() {
        @Override
        public Extra createFromParcel(Parcel in) {
            return new Extra(in);
        }

        @Override
        public Extra[] newArray(int size) {
            return new Extra[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceName);
        dest.writeLong(remains);
        dest.writeTypedList(images);
        dest.writeParcelable(posts, flags);
        dest.writeString(platform);
    }
}
