/*
 * Gson fills the three exposed fields from a reply, and the Parcel constructor and writeToParcel
 * carry them between components in one fixed order, so the two must change together.
 */
package com.netease.uu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

/**
 * One image of a post's "resources" list: its address and pixel size. Valid with a non-empty url.
 */
public class ResourcesImage implements Validatable, Parcelable {
    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("width")
    public int width;

    @Expose
    @SerializedName("height")
    public int height;

    public ResourcesImage() {
    }

    /**
     * Reads url, width and height in exactly the order writeToParcel writes them; swapping two int
     * reads would silently swap width and height.
     */
    protected ResourcesImage(Parcel in) {
        url = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public boolean isValid() {
        // Width and height are not checked, so a 0 by 0 image still counts as valid.
        return ValidationHelper.isNotEmpty(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel; newArray only
     * allocates, leaving every slot null.
     */
    public static final Parcelable.Creator<ResourcesImage> CREATOR = new Parcelable.Creator<ResourcesImage>() {
        @Override
        public ResourcesImage createFromParcel(Parcel source) {
            return new ResourcesImage(source);
        }

        @Override
        public ResourcesImage[] newArray(int size) {
            return new ResourcesImage[size];
        }
    };
}
