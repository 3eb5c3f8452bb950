/*
 * Describes another user in compact form as parsed from JSON: id, nickname, avatar, a user type
 * code, an optional title and level info. isValid first normalizes the type code and then checks
 * that the identity strings are present, so it changes the object and should run before code
 * relies on userType. The same six fields are written to and read from a Parcel in one order so
 * instances can move between Android components.
 */
package com.netease.uu.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;
import com.netease.uu.model.growth.LevelInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

@SuppressWarnings("unused")
public class SimpleUserInfo implements Validatable, Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor; the framework finds this field by its
     * name.
     */
    public static final Parcelable.Creator<SimpleUserInfo> CREATOR = new Parcelable.Creator<SimpleUserInfo>() {
        @Override
        public SimpleUserInfo createFromParcel(Parcel source) {
            return new SimpleUserInfo(source);
        }

        @Override
        public SimpleUserInfo[] newArray(int size) {
            return new SimpleUserInfo[size];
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
    @SerializedName("user_type")
    public String userType;

    @Expose
    @SerializedName("user_title")
    public UserTitle userTitle;
    
    @Expose
    @SerializedName("level_info")
    public LevelInfo levelInfo;

    /**
     * Source-retained string constants for the codes expected in user_type; isValid and isOfficial
     * compare against them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SimpleUserType {
        String NORMAL = "1";
        String KOL = "2";
        String OFFICIAL = "3";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SimpleUserInfo)) {
            return false;
        }
        SimpleUserInfo that = (SimpleUserInfo) o;
        if (!Objects.equals(userTitle, that.userTitle)) {
            return false;
        }
        // id, nickname, avatar and userType are compared with String.equals on this object's
        // values, so these four are expected to be non-null here. levelInfo is compared
        // null-safely.
        if (!id.equals(that.id) || !nickname.equals(that.nickname) || !avatar.equals(that.avatar) || !userType.equals(that.userType)
                || !Objects.equals(levelInfo, that.levelInfo)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + (nickname != null ? nickname.hashCode() : 0);
        result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
        // Multiplying by 31 after adding userType lets the next line add userTitle's hash
        // directly, which gives the same chaining as 31 * result + h.
        result = (31 * result + userType.hashCode()) * 31;
        result += (userTitle != null ? userTitle.hashCode() : 0);
        result = 31 * result + ((levelInfo != null) ? levelInfo.hashCode() : 0);
        return result;
    }

    @Override
    public boolean isValid() {
        // Unknown user types fall back to a normal user
        if (!SimpleUserType.NORMAL.equals(userType) && !SimpleUserType.OFFICIAL.equals(userType) && !SimpleUserType.KOL.equals(userType)) {
            userType = SimpleUserType.NORMAL;
        }
        // A title is optional, but if one is present it must pass its own validation, or the whole
        // user is rejected.
        if (userTitle != null && !ValidationHelper.isValidItem(userTitle)) {
            return false;
        }

        // avatar, nickname and id must all be non-empty; for example, a user with no avatar fails
        // even when its title is valid.
        return ValidationHelper.allNotEmpty(avatar, nickname, id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the Parcel constructor: four strings, then userTitle and
        // levelInfo.
        dest.writeString(this.id);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.userType);
        dest.writeParcelable(this.userTitle, flags);
        dest.writeParcelable(this.levelInfo, flags);
    }

    public SimpleUserInfo() {
    }

    public SimpleUserInfo(Parcel in) {
        this.id = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.userType = in.readString();
        this.userTitle = in.readParcelable(UserTitle.class.getClassLoader());
        this.levelInfo = in.readParcelable(LevelInfo.class.getClassLoader());
    }

    public boolean isOfficial() {
        // The constant is the receiver, so a null userType simply returns false.
        return SimpleUserType.OFFICIAL.equals(this.userType);
    }
}
