/*
 * Holds a list of images to preview, a starting index, a delete-option flag and three ids. Gson
 * maps it from JSON through the field annotations, and it moves between Android components as a
 * Parcelable. isValid prunes the images and accepts the object only when at least one image is
 * left. getImageUrls turns what is left into URLs. The Parcel constructor and writeToParcel must
 * keep the same field order, because a Parcel is read back by position.
 */
package com.netease.uu.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

public class ViewImages implements Validatable, Parcelable {
    @Expose
    @SerializedName("index")
    public int index;
    @Expose
    @SerializedName("images")
    public List<ViewImage> images;
    @Expose
    @SerializedName("show_delete")
    public boolean showDelete;
    @Expose
    @SerializedName("gid")
    public String gid;
    @Expose
    @SerializedName("pid")
    public String pid;
    @Expose
    @SerializedName("coid")
    public String communityId;

    public ViewImages() {

    }

    public ViewImages(int index, List<ViewImage> images, boolean showDelete, String gid, String pid, String communityId) {
        this.index = index;
        this.images = images;
        this.showDelete = showDelete;
        this.gid = gid;
        this.pid = pid;
        this.communityId = communityId;
    }

    /**
     * Equality and the hash use only index, showDelete and images, so two objects that differ only
     * in gid, pid or communityId are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ViewImages that = (ViewImages) obj;
        return index == that.index && showDelete == that.showDelete && Objects.equals(images, that.images);
    }

    @Override
    public int hashCode() {
        return Objects.hash(index, images, showDelete);
    }

    /**
     * Builds a new list with one URL per image in the order of images, so position i of the result
     * matches position i of images.
     */
    public List<String> getImageUrls() {
        List<String> urls = new ArrayList<>();
        for (ViewImage i : images) {
            urls.add(i.getUrl());
        }
        return urls;
    }

    /**
     * Replaces images with what ValidationHelper.filterValid returns for it, so calling isValid
     * changes the object; it fails when nothing is left.
     */
    @Override
    public boolean isValid() {
        images = ValidationHelper.filterValid(images, "无效的图片预览信息：");
        return !images.isEmpty();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: index, images, showDelete as
     * one byte, then gid, pid and communityId.
     */
    public ViewImages(Parcel in) {
        index = in.readInt();
        // images are written as a parcelable array in writeToParcel
        Parcelable[] array = in.readParcelableArray(ViewImage.class.getClassLoader());
        images = new ArrayList<>();
        // A null array leaves images as an empty list rather than null.
        if (array != null) {
            for (Parcelable item : array) {
                images.add((ViewImage) item);
            }
        }
        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        showDelete = in.readByte() != 0;
        gid = in.readString();
        pid = in.readString();
        communityId = in.readString();
    }

    public static final Creator<ViewImages> CREATOR = new Creator<ViewImages>() {
        @Override
        public ViewImages createFromParcel(Parcel in) {
            return new ViewImages(in);
        }

        @Override
        public ViewImages[] newArray(int size) {
            return new ViewImages[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeParcelableArray(images.toArray(new ViewImage[0]), flags);
        dest.writeByte((byte) (showDelete ? 1 : 0));
        dest.writeString(gid);
        dest.writeString(pid);
        dest.writeString(communityId);
    }
}
