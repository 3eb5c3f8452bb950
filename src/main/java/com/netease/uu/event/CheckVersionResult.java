/*
 * Holds the result of an app update check: update flags, current and minimum version numbers,
 * release name and text, a download link with its MD5, and an optional list of ChannelUri entries.
 * Gson fills the fields through their SerializedName keys and Expose marks. The object moves
 * between Android components as a Parcelable, so writeToParcel and the Parcel constructor must
 * handle the eleven fields in the same order. equals and hashCode both cover all eleven fields, so
 * two results are equal only when every flag, number, string and the URI list match.
 */
package com.netease.uu.event;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.netease.uu.model.ChannelUri;

import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckVersionResult implements Parcelable {
    @SerializedName("need_update")
    @Expose
    public boolean needUpdate = false;
    @SerializedName("force_update")
    @Expose
    public boolean forceUpdate = false;
    @SerializedName("channel_cleaning")
    @Expose
    public boolean channelCleaning = false;
    /**
     * Stays -1 when the JSON has no such key, because Gson keeps field initializer values for
     * missing keys when a no-argument constructor exists; the same holds for minSupportVersion.
     */
    @SerializedName("current_version")
    @Expose
    public int currentVersion = -1;
    @SerializedName("min_support_version")
    @Expose
    public int minSupportVersion = -1;
    /**
     * The four NonNull strings start as "" so equals can call equals on them directly without a
     * null check.
     */
    @NonNull
    @SerializedName("version_name")
    @Expose
    public String versionName = "";
    @NonNull
    @SerializedName("desc")
    @Expose
    public String description = "";
    @NonNull
    @SerializedName("download_url")
    @Expose
    public String downloadUrl = "";
    @NonNull
    @SerializedName("apk_md5")
    @Expose
    public String apkMd5 = "";
    @SerializedName("use_external_force_upgrade")
    @Expose
    public boolean useExternalForceUpgrade;
    /**
     * Has no initializer, so it is null when the key is missing; equals therefore compares it with
     * Objects.equals instead of calling equals on it.
     */
    @SerializedName("upgrade_uri")
    @Expose
    public List<ChannelUri> upgradeUris;

    /**
     * Parcel uses this to rebuild instances and arrays of this type when they are read back from a
     * Bundle or Intent.
     */
    public static final Creator<CheckVersionResult> CREATOR = new Creator<CheckVersionResult>() {
        @Override
        public final CheckVersionResult createFromParcel(Parcel source) {
            return new CheckVersionResult(source);
        }

        @Override
        public final CheckVersionResult[] newArray(int size) {
            return new CheckVersionResult[size];
        }
    };

    public CheckVersionResult() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Suppresses the warning raised because equals dereferences the NonNull string fields without
     * checking them.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CheckVersionResult result = (CheckVersionResult) o;

        return needUpdate == result.needUpdate &&
                forceUpdate == result.forceUpdate &&
                channelCleaning == result.channelCleaning &&
                currentVersion == result.currentVersion &&
                minSupportVersion == result.minSupportVersion &&
                useExternalForceUpgrade == result.useExternalForceUpgrade &&
                versionName.equals(result.versionName) &&
                description.equals(result.description) &&
                downloadUrl.equals(result.downloadUrl) &&
                apkMd5.equals(result.apkMd5) &&
                Objects.equals(upgradeUris, result.upgradeUris);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(needUpdate, forceUpdate, channelCleaning,
                currentVersion, minSupportVersion,
                versionName, description, downloadUrl, apkMd5,
                useExternalForceUpgrade, upgradeUris);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Each boolean takes one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.needUpdate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.forceUpdate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.channelCleaning ? (byte) 1 : (byte) 0);
        dest.writeInt(this.currentVersion);
        dest.writeInt(this.minSupportVersion);
        dest.writeString(this.versionName);
        dest.writeString(this.description);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.apkMd5);
        dest.writeByte(this.useExternalForceUpgrade ? (byte) 1 : (byte) 0);
        // writeTypedList records a null list as a marker, and createTypedArrayList then returns
        // null, so a null upgradeUris stays null after the round trip.
        dest.writeTypedList(this.upgradeUris);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; swapping two reads of the same
     * type would load the wrong values without any error.
     */
    public CheckVersionResult(Parcel in) {
        this.needUpdate = in.readByte() != 0;
        this.forceUpdate = in.readByte() != 0;
        this.channelCleaning = in.readByte() != 0;
        this.currentVersion = in.readInt();
        this.minSupportVersion = in.readInt();
        this.versionName = in.readString();
        this.description = in.readString();
        this.downloadUrl = in.readString();
        this.apkMd5 = in.readString();
        this.useExternalForceUpgrade = in.readByte() != 0;
        this.upgradeUris = in.createTypedArrayList(ChannelUri.CREATOR);
    }
}
