package com.netease.uu.event;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.netease.uu.model.ChannelUri;

import java.util.List;
import java.util.Objects;

import json.JsonField;
import json.JsonKey;

public class CheckVersionResult implements Parcelable {
    @JsonKey("need_update")
    @JsonField
    public boolean needUpdate = false;
    @JsonKey("force_update")
    @JsonField
    public boolean forceUpdate = false;
    @JsonKey("channel_cleaning")
    @JsonField
    public boolean channelCleaning = false;
    @JsonKey("current_version")
    @JsonField
    public int currentVersion = -1;
    @JsonKey("min_support_version")
    @JsonField
    public int minSupportVersion = -1;
    @NonNull
    @JsonKey("version_name")
    @JsonField
    public String versionName = "";
    @NonNull
    @JsonKey("desc")
    @JsonField
    public String description = "";
    @NonNull
    @JsonKey("download_url")
    @JsonField
    public String downloadUrl = "";
    @NonNull
    @JsonKey("apk_md5")
    @JsonField
    public String apkMd5 = "";
    @JsonKey("use_external_force_upgrade")
    @JsonField
    public boolean useExternalForceUpgrade;
    @JsonKey("upgrade_uri")
    @JsonField
    public List<ChannelUri> upgradeUris;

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
        dest.writeTypedList(this.upgradeUris);
    }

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
