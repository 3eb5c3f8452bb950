/*
 * Holds one plugin's description as parsed from JSON by Gson (the @Expose/@SerializedName fields),
 * plus two local fields, state and progress, that carry no annotations. isValid gates parsed data,
 * and the state ranges drive isNewState, isUpgradeState and isInstalled. writeToParcel and the
 * Parcel constructor must list the fields in the same order, and clone relies on that pairing to
 * make a copy through a parcel round trip.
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
import java.util.Objects;

public class Plugin implements Validatable, Parcelable, Cloneable {

    /**
     * Source-retention annotation holding the two accepted values of the method field; isValid
     * rejects anything else, and isNative and isVirtual compare against these constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Method {
        String NATIVE = "native";
        String VIRTUAL = "virtual";
    }

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("desc")
    public String desc;

    @Expose
    @SerializedName("icon_url")
    public String iconUrl;

    @Expose
    @SerializedName("download_url")
    public String downloadUrl;

    @Expose
    @SerializedName("version_name")
    public String versionName;

    @Expose
    @SerializedName("version_code")
    public int versionCode;

    @Expose
    @SerializedName("apk_package")
    public String apkPackage;

    @Expose
    @SerializedName("apk_md5")
    public String apkMD5;

    @Expose
    @SerializedName("apk_size")
    public long apkSize;

    /**
     * Local state with no Gson annotations; it starts at 1, which lies in the isNewState range of
     * 1 to 7, while isInstalled treats 0 and 8 to 14 as installed.
     */
    public int state = 1;

    /**
     * Not exposed to Gson, but written to the parcel and included in equals and hashCode.
     */
    public int progress = 0;

    @Expose
    @SerializedName("method")
    public String method;

    @Expose
    @SerializedName("force_update")
    public boolean forceUpdate;

    @Expose
    @SerializedName("abandoned")
    public boolean abandoned;

    @Override
    public boolean isValid() {
        // versionCode must be non-negative and the seven listed strings non-empty; apkPackage,
        // apkMD5, apkSize and the two flags are not checked.
        if (versionCode < 0) return false;
        if (!ValidationHelper.allNonEmpty(id, name, desc, iconUrl, downloadUrl, versionName, method)) {
            return false;
        }
        // method must be exactly one of the two constants; the comparison is case-sensitive, so
        // "Native" fails.
        if (!Method.VIRTUAL.equals(method) && !Method.NATIVE.equals(method)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Plugin)) return false;
        Plugin plugin = (Plugin) o;
        // Compares every field, including the local state and progress, so the same plugin at a
        // different download progress is not equal; hashCode hashes the same fields to stay
        // consistent.
        return versionCode == plugin.versionCode
                && apkSize == plugin.apkSize
                && state == plugin.state
                && progress == plugin.progress
                && forceUpdate == plugin.forceUpdate
                && abandoned == plugin.abandoned
                && Objects.equals(id, plugin.id)
                && Objects.equals(name, plugin.name)
                && Objects.equals(desc, plugin.desc)
                && Objects.equals(iconUrl, plugin.iconUrl)
                && Objects.equals(downloadUrl, plugin.downloadUrl)
                && Objects.equals(versionName, plugin.versionName)
                && Objects.equals(apkPackage, plugin.apkPackage)
                && Objects.equals(apkMD5, plugin.apkMD5)
                && Objects.equals(method, plugin.method);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, desc, iconUrl, downloadUrl, versionName, versionCode, apkPackage, apkMD5, apkSize, state, progress, method, forceUpdate, abandoned);
    }

    public boolean isNative() {
        return Method.NATIVE.equals(method);
    }

    public boolean isVirtual() {
        return Method.VIRTUAL.equals(method);
    }

    public boolean isNewState() {
        return state >= 1 && state <= 7;
    }

    public boolean isUpgradeState() {
        return state >= 8 && state <= 14;
    }

    /**
     * True for state 0 and the whole upgrade range 8 to 14, so an upgrade-state plugin counts as
     * installed while a new-state one (1 to 7) does not.
     */
    public boolean isInstalled() {
        return state == 0 || (state >= 8 && state <= 14);
    }

    @Override
    public String toString() {
        return new DebugInfoSerializer().serialize(this);
    }

    /* Parcelable */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the reads in Plugin(Parcel) field for field; swapping two writes
        // of the same type would silently swap their values.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.desc);
        dest.writeString(this.iconUrl);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.versionName);
        dest.writeInt(this.versionCode);
        dest.writeString(this.apkPackage);
        dest.writeString(this.apkMD5);
        dest.writeLong(this.apkSize);
        dest.writeInt(this.state);
        dest.writeInt(this.progress);
        dest.writeString(this.method);
        // Each boolean goes out as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.forceUpdate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.abandoned ? (byte) 1 : (byte) 0);
    }

    public Plugin() {
    }

    public Plugin(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.desc = in.readString();
        this.iconUrl = in.readString();
        this.downloadUrl = in.readString();
        this.versionName = in.readString();
        this.versionCode = in.readInt();
        this.apkPackage = in.readString();
        this.apkMD5 = in.readString();
        this.apkSize = in.readLong();
        this.state = in.readInt();
        this.progress = in.readInt();
        this.method = in.readString();
        this.forceUpdate = in.readByte() != 0;
        this.abandoned = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Plugin> CREATOR = new Parcelable.Creator<Plugin>() {
        @Override
        public Plugin createFromParcel(Parcel source) {
            return new Plugin(source);
        }

        @Override
        public Plugin[] newArray(int size) {
            return new Plugin[size];
        }
    };

    @Override
    public Plugin clone() {
        try {
            super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // The copy is built by writing this object to a fresh parcel and reading it back, so every
        // field written in writeToParcel, including state and progress, is carried over.
        Parcel p = Parcel.obtain();
        this.writeToParcel(p, 0);
        // Rewinds to the start so createFromParcel reads from the first written field; without it
        // the read would begin after the written data.
        p.setDataPosition(0);
        Plugin ret = CREATOR.createFromParcel(p);
        // Returns the parcel to the pool once the read is done; the new Plugin already holds its
        // own field values.
        p.recycle();
        return ret;
    }
}
