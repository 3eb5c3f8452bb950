/*
 * Links a comment to a post through two id fields, gid and communityId, plus an optional category
 * and title. The two ids stand in for each other. The constructor sets both to one value, and
 * getCommunityId and getGid each fall back to the other field when their own is empty. isValid
 * requires an id only when a valid category is present.
 */
package com.netease.uu.model.comment;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.netease.uu.model.CommunityCategory;

import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

public class ExtraPosts implements Parcelable, Validatable {
    @Expose
    @SerializedName("gid")
    @Nullable
    public String gid;

    @Expose
    @SerializedName("coid")
    @Nullable
    public String communityId;

    @Expose
    @SerializedName("category")
    @Nullable
    public CommunityCategory category;

    /**
     * Has no JSON annotation; it is set by the constructor and kept through Parcel copies and
     * equality.
     */
    @Nullable
    public String title;

    public ExtraPosts(@Nullable String communityId, @Nullable CommunityCategory category, @Nullable String title) {
        this.communityId = communityId;
        this.gid = communityId;
        this.category = category;
        this.title = title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ExtraPosts that = (ExtraPosts) obj;
        return Objects.equals(gid, that.gid) &&
                Objects.equals(communityId, that.communityId) &&
                Objects.equals(category, that.category) &&
                Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(gid, communityId, category, title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gid);
        dest.writeString(communityId);
        dest.writeParcelable(category, flags);
        dest.writeString(title);
    }

    /**
     * Reads in the same order writeToParcel writes: gid, communityId, category, title.
     */
    public ExtraPosts(Parcel in) {
        gid = in.readString();
        communityId = in.readString();
        category = in.readParcelable(CommunityCategory.class.getClassLoader());
        title = in.readString();
    }

    public static final Creator<ExtraPosts> CREATOR = new Creator<ExtraPosts>() {
        @Override
        public ExtraPosts createFromParcel(Parcel in) {
            return new ExtraPosts(in);
        }

        @Override
        public ExtraPosts[] newArray(int size) {
            return new ExtraPosts[size];
        }
    };

    /**
     * For example, communityId "" and gid "42" gives "42"; when both are empty or null, gid is
     * returned as it is.
     */
    public String getCommunityId() {
        return ValidationHelper.isNotEmpty(communityId) ? communityId : gid;
    }

    public String getGid() {
        return ValidationHelper.isNotEmpty(gid) ? gid : communityId;
    }

    @Override
    public boolean isValid() {
        // Without a valid category the block is accepted even when it has no ids at all.
        if (ValidationHelper.isValidItem(category)) {
            return ValidationHelper.isNotEmpty(gid) || ValidationHelper.isNotEmpty(communityId);
        }
        return true;
    }
}
