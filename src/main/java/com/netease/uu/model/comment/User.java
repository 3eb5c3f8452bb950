/*
 * Models a comment author that is either parsed from JSON or built locally, and passes it between
 * Android components as a Parcelable. Profile data lives in uid, avatar, nickname and userType.
 * Status, title and level travel as JSON text in extra and are mirrored into the parsed userExtra
 * object. Both from(...) factories fill these fields directly. A JSON-parsed instance needs
 * isValid first, because isValid normalizes userType and parses extra, and isLogOff and
 * getNickName read only the parsed object. The nested UserExtra holds the status, title and level
 * and follows the same validate and parcel pattern.
 */
package com.netease.uu.model.comment;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.sj.R;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.UserTitle;
import com.netease.uu.model.growth.LevelInfo;

import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import json.JsonConverter;
import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

public class User implements Validatable, Parcelable {

    /**
     * Numeric user types. from(UserInfo...) maps the strings kol and official to 2 and 3 and any
     * other string to 1, and isValid rewrites any value outside 1 to 3 back to 1.
     */
    public static final int TYPE_NORMAL = 1;

    public static final int TYPE_KOL = 2;

    public static final int TYPE_OFFICIAL = 3; //官方账号

    /**
     * Status values kept in UserExtra.status; only STATUS_LOGOFF changes behavior, through
     * isLogOff.
     */
    public static final int STATUS_LOGOFF = 3; //注销账号

    public static final int STATUS_NORMAL = 1; //正常

    @SerializedName("game_uid")
    @Expose
    @NonNull
    public String uid;

    @SerializedName("avatar")
    @Expose
    @NonNull
    public String avatar;

    @SerializedName("name")
    @Expose
    @NonNull
    public String nickname;

    @SerializedName("user_type")
    @Expose
    public int userType;

    /**
     * JSON text of a UserExtra; an empty string means there is no extra data.
     */
    @SerializedName("extra")
    @Expose
    @NonNull
    public String extra;

    /**
     * Stays null until isValid parses a non-empty extra or a from(...) factory receives a title or
     * level.
     */
    @Nullable
    public UserExtra userExtra = null;

    public User() {}

    /**
     * Builds a placeholder author for the given uid, with a fixed avatar address, a fixed
     * nickname, normal type and no extra data, so isLogOff returns false.
     */
    public static User from(String uid) {
        User user = new User();
        user.uid = uid;
        user.avatar = "https://files.example/file/anonymous-avatar";
        user.nickname = "匿名用户";
        user.userType = TYPE_NORMAL;
        user.extra = "";
        return user;
    }

    public static User from(
            @NonNull UserInfo userInfo, @Nullable UserTitle userTitle,
            @Nullable LevelInfo levelInfo) {
        User user = new User();
        user.uid = userInfo.id;
        user.avatar = userInfo.avatar;
        user.nickname = userInfo.nickname;
        switch (userInfo.userType) {
            case "kol":
                user.userType = TYPE_KOL;
                break;
            case "official":
                user.userType = TYPE_OFFICIAL;
                break;
            default:
                user.userType = TYPE_NORMAL;
                break;
        }
        user.extra = "";
        // With neither a title nor a level there is nothing to encode, so extra stays empty and
        // userExtra stays null.
        if (userTitle == null && levelInfo == null) {
            return user;
        }
        user.userExtra = new UserExtra(STATUS_NORMAL, userTitle, levelInfo);
        // extra is written from the same userExtra object, so the serialized text carries the same
        // status, title and level.
        user.extra = new JsonConverter().toJson(user.userExtra);
        return user;
    }

    /**
     * Checks and changes the instance in place. An unknown userType such as 7 becomes TYPE_NORMAL
     * instead of being rejected. A non-empty extra is parsed into userExtra and must pass
     * validation. Finally uid, avatar and nickname must all be non-empty. An empty extra leaves
     * userExtra as it was.
     */
    @Override
    public boolean isValid() {
        if (userType != TYPE_NORMAL && userType != TYPE_KOL && userType != TYPE_OFFICIAL) {
            userType = TYPE_NORMAL;
        }

        if (ValidationHelper.isNotEmpty(extra)) {
            userExtra = new JsonConverter().fromJson(extra, UserExtra.class);
            if (!ValidationHelper.isValidItem(userExtra)) {
                return false;
            }
        }

        return ValidationHelper.allNotEmpty(uid, avatar, nickname);
    }

    /**
     * True only when userExtra exists and its status is 3; a user with no parsed extra counts as
     * not logged off.
     */
    public boolean isLogOff() {
        return userExtra != null && userExtra.status == STATUS_LOGOFF;
    }

    /**
     * Compares extra and its parsed userExtra separately. A user that has been through isValid
     * therefore differs from a user with the same extra that has not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        User user = (User) o;

        if (userType != user.userType) {
            return false;
        }
        if (!uid.equals(user.uid)) {
            return false;
        }
        if (!avatar.equals(user.avatar)) {
            return false;
        }
        if (!nickname.equals(user.nickname)) {
            return false;
        }
        if (!Objects.equals(userExtra, user.userExtra)) {
            return false;
        }
        return extra.equals(user.extra);
    }

    /**
     * userExtra is mixed in only when it is present, which matches equals treating two null
     * userExtra values as equal.
     */
    @Override
    public int hashCode() {
        int result = uid.hashCode();
        result = 31 * result + avatar.hashCode();
        result = 31 * result + nickname.hashCode();
        result = 31 * result + userType;
        result = 31 * result + extra.hashCode();
        if (userExtra != null) {
            result = 31 * result + userExtra.hashCode();
        }
        return result;
    }

    //when the user is logOff,it will return the string "has been logoff",otherwise return the nickName
    public String getNickName(Context context) {
        // Reads only the parsed userExtra, so a user whose extra has not yet been parsed shows the
        // nickname even when its status is log-off.
        if (isLogOff()) {
            return context.getString(R.string.has_been_logoff);
        } else {
            return nickname;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads fields back in exactly this order, so adding or reordering a
     * field means changing both.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(uid);
        parcel.writeString(avatar);
        parcel.writeString(nickname);
        parcel.writeInt(userType);
        parcel.writeString(extra);
        // userExtra is parcelled as its own object, so the receiver gets the parsed form without
        // running isValid again.
        parcel.writeParcelable(userExtra, i);
    }

    public User(Parcel parcel) {
        uid = parcel.readString();
        avatar = parcel.readString();
        nickname = parcel.readString();
        userType = parcel.readInt();
        extra = parcel.readString();
        userExtra = parcel.readParcelable(UserExtra.class.getClassLoader());
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * Holds the status plus the optional title and level that User keeps as JSON in extra.
     */
    public static class UserExtra implements Validatable, Parcelable {

        @SerializedName("status")
        @Expose
        public int status;

        @SerializedName("user_title")
        @Expose
        @Nullable
        public UserTitle userTitle;

        @SerializedName("level_info")
        @Expose
        @Nullable
        public LevelInfo levelInfo;

        public UserExtra() {}

        public UserExtra(
                int status, @Nullable UserTitle userTitle, @Nullable LevelInfo levelInfo) {
            this.status = status;
            this.userTitle = userTitle;
            this.levelInfo = levelInfo;
        }

        /**
         * Always returns true: an invalid title is set to null instead of failing the owning User,
         * and levelInfo is not checked.
         */
        @Override
        public boolean isValid() {
            if (userTitle != null && !ValidationHelper.isValidItem(userTitle)) {
                userTitle = null;
            }

            return true;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order status, title, level must match the Parcel constructor below.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(status);
            parcel.writeParcelable(userTitle, i);
            parcel.writeParcelable(levelInfo, i);
        }

        public UserExtra(Parcel parcel) {
            status = parcel.readInt();
            userTitle = parcel.readParcelable(UserTitle.class.getClassLoader());
            levelInfo = parcel.readParcelable(LevelInfo.class.getClassLoader());
        }

        public static final Parcelable.Creator<UserExtra> CREATOR
                = new Parcelable.Creator<UserExtra>() {
                    @Override
                    public UserExtra createFromParcel(Parcel in) {
                        return new UserExtra(in);
                    }

                    @Override
                    public UserExtra[] newArray(int size) {
                        return new UserExtra[size];
                    }
                };

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            UserExtra userExtra = (UserExtra) o;

            if (status != userExtra.status) {
                return false;
            }
            if (!Objects.equals(userTitle, userExtra.userTitle)) {
                return false;
            }
            return Objects.equals(levelInfo, userExtra.levelInfo);
        }

        /**
         * Example: status 3 with no title or level gives 31 + 3 = 34, then 34 × 31 = 1054, then
         * 1054 × 31 = 32674.
         */
        @Override
        public int hashCode() {
            int result = 31 + status;
            result = 31 * result + (userTitle != null ? userTitle.hashCode() : 0);
            result = 31 * result + (levelInfo != null ? levelInfo.hashCode() : 0);
            return result;
        }
    }
}
