/*
 * Holds two per-user flags that Gson maps from JSON and that can be passed between Android
 * components as a Parcelable; equality and hashing use both flags.
 */
package com.netease.uu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.ps.framework.network.Validatable;

import java.util.Objects;

public class UserInfoExtra implements Validatable, Parcelable {

    @SerializedName("comment_agreement_viewed")
    @Expose
    public boolean commentAgreementViewed;

    @SerializedName("u_zone_displayed")
    @Expose
    public boolean uZoneDisplayed;

    public static final Creator<UserInfoExtra> CREATOR = new Creator<UserInfoExtra>() {
        @Override
        public UserInfoExtra createFromParcel(Parcel source) {
            return new UserInfoExtra(source);
        }

        @Override
        public UserInfoExtra[] newArray(int size) {
            return new UserInfoExtra[size];
        }
    };

    public UserInfoExtra() {}

    /**
     * Reads the flags as bytes in the same order writeToParcel writes them, and any nonzero byte
     * counts as true, so the two methods must change together.
     */
    private UserInfoExtra(Parcel in) {
        commentAgreementViewed = in.readByte() != 0;
        uZoneDisplayed = in.readByte() != 0;
    }

    @Override
    public boolean isValid() {
        // No field can hold an invalid value, so every instance passes.
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserInfoExtra)) return false;
        UserInfoExtra that = (UserInfoExtra)o;
        return commentAgreementViewed == that.commentAgreementViewed && uZoneDisplayed == that.uZoneDisplayed;
    }

    @Override
    public int hashCode() {
        return Objects.hash(commentAgreementViewed, uZoneDisplayed);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 or 0, with the agreement flag first and the zone
        // flag second.
        dest.writeByte(commentAgreementViewed ? (byte)1 : 0);
        dest.writeByte(uZoneDisplayed ? (byte)1 : 0);
    }
}
