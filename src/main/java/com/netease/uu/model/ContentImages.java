/*
 * Image list plus a count, parsed by Gson and carried as a Parcelable. isValid rewrites the list
 * through ValidationHelper.filterValid and then sets count to the size of the returned list, so
 * after validation count follows the kept images instead of the value from the server.
 */
package com.netease.uu.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

public class ContentImages implements Validatable, Parcelable {
    @Expose
    @SerializedName("count")
    public int count;

    @Expose
    @SerializedName("resources")
    public List<ResourcesImage> images;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ContentImages))
            return false;
        ContentImages images1 = (ContentImages) o;
        // Uses instanceof rather than getClass, so a subclass instance can compare equal; count
        // must match and the lists are compared element by element through List.equals.
        return count == images1.count
                && Objects.equals(images, images1.images);
    }

    @Override
    public int hashCode() {
        // A null list contributes 0, and count is folded in with the usual factor of 31.
        int result = images != null ? images.hashCode() : 0;
        result = 31 * result + count;
        return result;
    }

    @Override
    public boolean isValid() {
        // count is derived right after this from the returned list, so if filterValid drops 2 of 5
        // images, count becomes 3.
        images = ValidationHelper.filterValid(images, "图片无效");
        count = images.size();

        return ValidationHelper.allValid(images) && count >= 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        dest.writeTypedList(this.images);
    }

    public ContentImages() {
    }

    public ContentImages(Parcel in) {
        this.count = in.readInt();
        // ResourcesImage.CREATOR rebuilds each element that writeTypedList wrote.
        this.images = in.createTypedArrayList(ResourcesImage.CREATOR);
    }

    public static final Parcelable.Creator<ContentImages> CREATOR = new Parcelable.Creator<ContentImages>() {
        @Override
        public ContentImages createFromParcel(Parcel source) {
            return new ContentImages(source);
        }

        @Override
        public ContentImages[] newArray(int size) {
            return new ContentImages[size];
        }
    };
}
