/*
 * A player's short comment, with its author and optionally the user it answers, carried both
 * through JSON and through Android Parcels.
 */
package com.netease.uu.model.comment;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import json.JsonConverter;
import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

/**
 * 说出自己看法的玩家
 */
public class RecentReply implements Validatable, Parcelable {

    @Expose
    @SerializedName("comment")
    public String content;

    @Expose
    @SerializedName("user_info")
    public User user;

    @Expose
    @SerializedName("commented_user_info")
    @Nullable
    public User commentedUser;

    /**
     * Needed because declaring the Parcel constructor below removes the implicit no-argument
     * constructor.
     */
    public RecentReply() {}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RecentReply that = (RecentReply) o;
        return Objects.equals(content, that.content) &&
                Objects.equals(user, that.user) &&
                Objects.equals(commentedUser, that.commentedUser);
    }

    @Override
    public boolean isValid() {
        // An invalid commented user is dropped to null instead of failing the whole entry, so it
        // stays usable as a plain comment.
        if (!ValidationHelper.isValidItem(commentedUser)) {
            commentedUser = null;
        }

        return ValidationHelper.isNotEmpty(content) && ValidationHelper.isValidItem(user);
    }

    /**
     * Reads fields in the same order writeToParcel writes them (content, user, commentedUser);
     * changing one order without the other misreads the parcel.
     */
    public RecentReply(Parcel in) {
        content = in.readString();
        user = in.readParcelable(User.class.getClassLoader());
        commentedUser = in.readParcelable(User.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(content, user, commentedUser);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(content);
        parcel.writeParcelable(user, i);
        // commentedUser may be null here, and writeParcelable records a null that the reading
        // constructor gets back as null.
        parcel.writeParcelable(commentedUser, i);
    }

    /**
     * Lets the Android framework rebuild instances through the Parcel constructor, including
     * arrays of them.
     */
    public static final Parcelable.Creator<RecentReply> CREATOR = new Parcelable.Creator<RecentReply>() {
        public RecentReply createFromParcel(Parcel in) {
            return new RecentReply(in);
        }

        public RecentReply[] newArray(int size) {
            return new RecentReply[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        return new JsonConverter().toJson(this);
    }
}
