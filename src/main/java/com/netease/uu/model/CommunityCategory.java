/*
 * Community category record (id, name, item count, sort type) that Gson fills from JSON, Android
 * carries as a Parcelable, and toString renders as JSON through JsonConverter. isValid requires id
 * and name to pass allNotEmpty and rejects a negative count. The Parcel constructor reads id,
 * name, count and sortType in exactly the order writeToParcel writes them, so a new field must be
 * added to both at the same position.
 */
package com.netease.uu.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import json.JsonConverter;
import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

public class CommunityCategory implements Validatable, Parcelable {
    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("count")
    public long count;

    @Expose
    @SerializedName("sort_type")
    public int sortType;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        CommunityCategory that = (CommunityCategory) o;
        // Value equality over all four fields; hashCode hashes the same four, so equal objects get
        // equal hashes.
        return count == that.count && sortType == that.sortType && Objects.equals(id, that.id) && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, count, sortType);
    }

    @Override
    public boolean isValid() {
        // A count of 0 is accepted, while -1 makes the category invalid.
        return ValidationHelper.allNotEmpty(id, name) && count >= 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        // count is a long and sortType an int, so writeLong/readLong and writeInt/readInt must
        // stay paired; a mismatch shifts every later read.
        dest.writeLong(this.count);
        dest.writeInt(this.sortType);
    }

    public CommunityCategory() {
    }

    public CommunityCategory(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.count = in.readLong();
        this.sortType = in.readInt();
    }

    public static final Parcelable.Creator<CommunityCategory> CREATOR = new Parcelable.Creator<CommunityCategory>() {
        @Override
        public CommunityCategory createFromParcel(Parcel source) {
            return new CommunityCategory(source);
        }

        @Override
        public CommunityCategory[] newArray(int size) {
            return new CommunityCategory[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        return new JsonConverter().toJson(this);
    }
}
