/*
 * Identifies a dialog by id, together with the moment it applies (when) and the list it belongs to
 * (type). It is parsed by Gson and passed around as a Parcelable. isValid limits when and type to
 * the values declared in the When and Type holders and requires a non-blank id. The Parcel
 * constructor reads the three fields in the order writeToParcel writes them.
 */
package com.netease.uu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

public class GeneralDialogInfo implements Validatable, Parcelable {
    /**
     * Source-only int constants for the when field. The values run from 0 to 5 and then jump to 7;
     * no constant is declared for 6.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface When {
        int BEFORE_BOOST = 0;
        int AFTER_BOOST = 1;
        int BEFORE_DOWNLOAD = 2;
        int BEFORE_UPDATE = 3;
        int START_DOWNLOAD = 4;
        int START_UPDATE = 5;
        int OPEN_APP = 7;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int LOCAL_BOOST_LIST = 0;
        int UZONE_BOOST_LIST = 1;
    }

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("when")
    public int when;

    @Expose
    @SerializedName("type")
    public int type;

    /**
     * The two ints are compared first, then id through Objects.equals, so null ids count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GeneralDialogInfo info = (GeneralDialogInfo) o;
        return when == info.when &&
                type == info.type &&
                Objects.equals(id, info.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, when, type);
    }

    @Override
    public boolean isValid() {
        // Accepts 0 through 5, or exactly 7. For example, when = 6 fails the range test and is not
        // 7, so it is rejected, as are -1 and 8.
        if (when != When.OPEN_APP && (when < When.BEFORE_BOOST || when > When.START_UPDATE)) {
            return false;
        }
        // type must be 0 or 1.
        if (type < Type.LOCAL_BOOST_LIST || type > Type.UZONE_BOOST_LIST) {
            return false;
        }
        return ValidationHelper.isNotBlank(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.when);
        dest.writeInt(this.type);
    }

    public GeneralDialogInfo() {
    }

    public GeneralDialogInfo(Parcel in) {
        this.id = in.readString();
        this.when = in.readInt();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<GeneralDialogInfo> CREATOR = new Parcelable.Creator<GeneralDialogInfo>() {
        @Override
        public GeneralDialogInfo createFromParcel(Parcel source) {
            return new GeneralDialogInfo(source);
        }

        @Override
        public GeneralDialogInfo[] newArray(int size) {
            return new GeneralDialogInfo[size];
        }
    };
}
