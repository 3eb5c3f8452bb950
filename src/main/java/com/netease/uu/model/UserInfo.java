/*
 * Represents the signed-in account as parsed from JSON and passed around through a Parcel:
 * identity strings, login and user type, phone details, community info, a status code and an extra
 * settings block. isValid normalizes userType and status and overwrites loginType before checking
 * the required fields, so it changes the object. The Parcel constructor puts in fresh defaults
 * when community info or extra read back null, which keeps those NonNull fields non-null.
 * toCommentUser combines this object with the selected title from AppPrefs and the level info from
 * AccountManager to build a comment author.
 */
package com.netease.uu.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.sj.R;
import com.netease.uu.model.comment.User;

import app.image.AccountManager;
import app.image.AppPrefs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

public class UserInfo implements Validatable, Parcelable {
    /**
     * Rebuilds instances from a Parcel through the Parcel constructor; the framework finds this
     * field by the name CREATOR.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("nickname")
    public String nickname;

    @Expose
    @SerializedName("avatar")
    public String avatar;

    @Expose
    @SerializedName("type")
    @Nullable
    public String loginType;

    @Expose
    @SerializedName("user_type")
    @Nullable
    public String userType;

    @Expose
    @SerializedName("country_code")
    @Nullable
    public String countryCode;

    @Expose
    @SerializedName("mobile")
    @Nullable
    public String mobile;

    @Expose
    @SerializedName("community")
    @NonNull
    public UserCommunityInfo userCommunityInfo = new UserCommunityInfo(false, false);

    @Expose
    @SerializedName("status")
    public int status = 1;

    @Expose
    @SerializedName("extra")
    @NonNull
    public Extra extra = new Extra();

    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginType {
        String MOBILE = "mobile";
        String FACEBOOK = "facebook";
        String GOOGLE = "google";
        String TWITTER = "twitter";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UserType {
        String NORMAL = "normal";
        String OFFICIAL = "official";
        String KOL = "kol";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used instead of instanceof, so a subclass instance never equals a plain
        // UserInfo.
        if (o == null || getClass() != o.getClass()) return false;
        UserInfo userInfo = (UserInfo) o;
        if (!Objects.equals(id, userInfo.id)) return false;
        if (!Objects.equals(nickname, userInfo.nickname)) return false;
        if (!Objects.equals(avatar, userInfo.avatar)) return false;
        if (!Objects.equals(loginType, userInfo.loginType)) return false;
        if (!Objects.equals(userType, userInfo.userType)) return false;
        if (!Objects.equals(countryCode, userInfo.countryCode)) return false;
        if (!Objects.equals(mobile, userInfo.mobile)) return false;
        if (!Objects.equals(userCommunityInfo, userInfo.userCommunityInfo)) return false;
        if (!Objects.equals(extra, userInfo.extra)) return false;
        return status == userInfo.status;
    }

    public String getNickName(Context context) {
        // Logged-off accounts show a localized placeholder string instead of their stored
        // nickname.
        if (isLogoff()) {
            return context.getString(R.string.has_been_logoff);
        }
        return nickname;
    }

    @Override
    public int hashCode() {
        int result = (id != null ? id.hashCode() : 0);
        result = 31 * result + (nickname != null ? nickname.hashCode() : 0);
        result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
        result = 31 * result + (loginType != null ? loginType.hashCode() : 0);
        result = 31 * result + (userType != null ? userType.hashCode() : 0);
        result = 31 * result + (countryCode != null ? countryCode.hashCode() : 0);
        result = 31 * result + (mobile != null ? mobile.hashCode() : 0);
        // userCommunityInfo and extra are hashed without null checks, which relies on their
        // NonNull defaults and on the fallbacks in the Parcel constructor.
        result = 31 * result + userCommunityInfo.hashCode();
        result = 31 * result + status;
        result = 31 * result + extra.hashCode();
        return result;
    }

    @Override
    public boolean isValid() {
        if (!UserType.NORMAL.equals(userType) && !UserType.OFFICIAL.equals(userType) && !UserType.KOL.equals(userType)) {
            userType = UserType.NORMAL;
        }

        // Status 1 is a normal account, 3 a logged-off one; anything else resets to normal
        if (status != 1 && status != 3) {
            status = 1;
        }

        // loginType is set to mobile on every call whatever was parsed, so the check on it always
        // passes and validity rests on nickname alone. For example, a user parsed with type google
        // and a nickname is valid and ends with loginType mobile.
        loginType = LoginType.MOBILE;
        return ValidationHelper.allNotEmpty(nickname, loginType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the Parcel constructor: seven strings, a parcelable, an int,
        // then a parcelable.
        dest.writeString(this.id);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.loginType);
        dest.writeString(this.userType);
        dest.writeString(this.countryCode);
        dest.writeString(this.mobile);
        dest.writeParcelable(this.userCommunityInfo, flags);
        dest.writeInt(this.status);
        dest.writeParcelable(this.extra, flags);
    }

    public UserInfo() {
    }

    public UserInfo(Parcel in) {
        this.id = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.loginType = in.readString();
        this.userType = in.readString();
        this.countryCode = in.readString();
        this.mobile = in.readString();
        UserCommunityInfo readUserCommunityInfo = in.readParcelable(UserCommunityInfo.class.getClassLoader());
        // If null was written for this field, a default instance is put in its place so the
        // NonNull contract holds.
        this.userCommunityInfo = (readUserCommunityInfo == null ? new UserCommunityInfo(false, false) : readUserCommunityInfo);
        this.status = in.readInt();
        Extra readExtra = in.readParcelable(Extra.class.getClassLoader());
        this.extra = (readExtra == null ? new Extra() : readExtra);
    }

    public boolean isLogoff() {
        return status == 3;
    }

    public User toCommentUser() {
        // The title and level are read from AppPrefs and the AccountManager singleton at call
        // time, not from this object.
        return User.from(this, AppPrefs.getUserTitleSelected(), AccountManager.getInstance().getLevelInfo());
    }

    /**
     * A per-account settings block holding enablePersonalRecommend, which starts as true and is
     * kept when the JSON has no such key.
     */
    public static class Extra implements Validatable, Parcelable {
        public static final Parcelable.Creator<Extra> CREATOR = new Parcelable.Creator<Extra>() {
            @Override
            public Extra createFromParcel(Parcel source) {
                return new Extra(source);
            }

            @Override
            public Extra[] newArray(int size) {
                return new Extra[size];
            }
        };

        @Expose
        @SerializedName("enable_personal_recommend")
        public boolean enablePersonalRecommend = true;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Extra)) {
                return false;
            }

            Extra extra = (Extra) o;
            return enablePersonalRecommend == extra.enablePersonalRecommend;
        }

        @Override
        public int hashCode() {
            // Objects.hash over the single flag matches equals, which compares only that flag.
            return Objects.hash(enablePersonalRecommend);
        }

        @Override
        public boolean isValid() {
            // Every value of the flag is acceptable, so no check is made.
            return true;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The boolean goes into the Parcel as one byte, 1 for true; the Parcel constructor
            // treats any non-zero byte as true.
            dest.writeByte(this.enablePersonalRecommend ? (byte) 1 : (byte) 0);
        }

        public Extra() {}

        public Extra(Parcel in) {
            this.enablePersonalRecommend = in.readByte() != 0;
        }
    }
}
