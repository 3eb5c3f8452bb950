/*
 * Describes a gift (its category, numeric id, remaining count, title, description and
 * availability), parsed by Gson and passed between components as a Parcelable. isValid requires a
 * positive id, a category from BOOKING through SPECIAL, and non-blank title and desc. equals and
 * hashCode cover the same six fields, and toString passes the object to DebugInfoSerializer.
 */
package com.netease.uu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.shared.base.common.model.DebugInfoSerializer;
import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Gift implements Validatable, Parcelable {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Category {
        /**
         * The values 0, 1 and 2 form a contiguous range, so isValid can check them with two
         * comparisons.
         */
        int BOOKING = 0, NORMAL = 1, SPECIAL = 2;
    }

    @Expose
    @SerializedName("category")
    public int category;

    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("remainder")
    public int remainder;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("desc")
    public String desc;

    @Expose
    @SerializedName("available")
    public boolean available;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Gift gift = (Gift) o;

        // The cheap int and boolean checks run before the string comparisons. For title and desc,
        // two nulls count as equal, and null never equals a non-null string.
        if (category != gift.category) return false;
        if (id != gift.id) return false;
        if (remainder != gift.remainder) return false;
        if (available != gift.available) return false;
        if (title != null ? !title.equals(gift.title) : gift.title != null) return false;
        return desc != null ? desc.equals(gift.desc) : gift.desc == null;

    }

    @Override
    public int hashCode() {
        // Uses 31-multiplier accumulation over the six fields in declaration order, with null
        // strings contributing 0 and available contributing 1 or 0. For example, category 1, id 2,
        // remainder 0, both strings null and available false gives 1, then 33, 1023, 31713, 983103
        // and finally 30476193.
        int result = category;
        result = 31 * result + id;
        result = 31 * result + remainder;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (desc != null ? desc.hashCode() : 0);
        result = 31 * result + (available ? 1 : 0);
        return result;
    }

    @Override
    public boolean isValid() {
        // An id of 0 or below fails, as does a category of 3 or -1. remainder and available are
        // not checked.
        return id > 0 && category >= Category.BOOKING && category <= Category.SPECIAL && ValidationHelper.isNotBlank(title) && ValidationHelper.isNotBlank(desc);
    }

    @Override
    public String toString() {
        return new DebugInfoSerializer().serialize(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads these six values back in exactly this order. available is
     * written as a byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.category);
        dest.writeInt(this.id);
        dest.writeInt(this.remainder);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeByte((byte) (this.available ? 1 : 0));
    }

    public Gift() {
    }

    public Gift(Parcel in) {
        this.category = in.readInt();
        this.id = in.readInt();
        this.remainder = in.readInt();
        this.title = in.readString();
        this.desc = in.readString();
        this.available = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Gift> CREATOR = new Parcelable.Creator<Gift>() {
        @Override
        public Gift createFromParcel(Parcel source) {
            return new Gift(source);
        }

        @Override
        public Gift[] newArray(int size) {
            return new Gift[size];
        }
    };
}
