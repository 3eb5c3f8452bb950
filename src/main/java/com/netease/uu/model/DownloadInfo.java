/*
 * Describes one downloadable APK as Gson reads it from JSON, and carries it between Android
 * components as a Parcelable. isValid both checks and changes the object: it fills an empty
 * defaultHost from the loaded config and percent-encodes spaces in downloadUrl. So it should run
 * before getDownloadUrl or the parcel is written. getDownloadUrl picks one of three sources
 * (Xiaomi URL, XY SDK proxy or raw URL), and useXYSDK reads that choice. needUpgradeByLastModified
 * compares this record with the installed copy of the package.
 */
package com.netease.uu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.response.ConfigResponse;

import app.image.AppPrefs;
import lib.core.app.helper.InstalledApps;
import com.netease.uu.utils.UUUtils;
import lib.core.app.sdk.XYSdk;
import com.netease.ps.framework.network.Validatable;
import util.DensityUtils;
import lib.core.base.common.util.ValidationHelper;
import androidx.core.content.pm.PackageInfoCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DownloadInfo implements Validatable, Parcelable {
    @Expose
    @SerializedName("apk_package")
    public String apkPackage;
    /**
     * isValid rejects zero or negative values; needUpgradeByLastModified compares it with the
     * installed package's long version code.
     */
    @Expose
    @SerializedName("version_code")
    public int versionCode;
    @Expose
    @SerializedName("version_name")
    public String versionName = "";
    @Expose
    @SerializedName("apk_md5")
    public String apkMD5;
    @Expose
    @SerializedName("apk_size")
    public long apkSize;
    @Expose
    @SerializedName("display_thirdpart_dialog")
    public boolean displayThirdPartDialog;
    /**
     * Since the class has a public no-arg constructor, Gson keeps this true default when the key
     * is absent.
     */
    @Expose
    @SerializedName("display_default_host")
    public boolean displayDefaultHost = true;
    @Expose
    @SerializedName("default_host")
    public String defaultHost;
    @Expose
    @SerializedName("download_url")
    public String downloadUrl;
    @Expose
    @SerializedName("validate_after_download")
    public boolean validateAfterDownload = false;

    @Expose
    @SerializedName("mask_url")
    public String maskUrl;
    @Expose
    @SerializedName("enable_xysdk")
    public boolean enableXYSDK;
    @Expose
    @SerializedName("xiaomi_download_url")
    public String xiaomiDownloadUrl;
    @Expose
    @SerializedName("min_sdk_version")
    public int minSdkVersion;

    /**
     * Compared directly with File.lastModified, so it must be in epoch milliseconds for
     * needUpgradeByLastModified to work.
     */
    @Expose
    @SerializedName("last_update_time")
    public long lastUpdateTime;
    @Expose
    @SerializedName("enable_time_check")
    public boolean enableTimeCheck;
    @Expose
    @SerializedName("current_apk_signature")
    public String apkSignature;
    /**
     * Starts as an empty list, so it is non-null when the key is missing from the JSON; a parcel
     * holding a null list gives null back.
     */
    @Expose
    @SerializedName("apk_abi")
    public List<String> supportedAbi = new ArrayList<>();

    /**
     * Has no JSON annotation, unlike the fields above, yet it is parcelled, compared in equals and
     * decides useXiaomiDownloadUrl.
     */
    public boolean isOversea = false;

    public DownloadInfo() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DownloadInfo that = (DownloadInfo) o;
        if (versionCode != that.versionCode) return false;
        if (apkSize != that.apkSize) return false;
        if (displayThirdPartDialog != that.displayThirdPartDialog) return false;
        if (displayDefaultHost != that.displayDefaultHost) return false;
        if (enableXYSDK != that.enableXYSDK) return false;
        if (!Objects.equals(apkPackage, that.apkPackage)) return false;
        if (!Objects.equals(versionName, that.versionName)) return false;
        if (!Objects.equals(apkMD5, that.apkMD5)) return false;
        if (!Objects.equals(downloadUrl, that.downloadUrl)) return false;
        if (!Objects.equals(xiaomiDownloadUrl, that.xiaomiDownloadUrl)) return false;
        if (!Objects.equals(maskUrl, that.maskUrl)) return false;
        // The ABI list is compared through DensityUtils.listEquals, while the other reference
        // fields use Objects.equals.
        if (!DensityUtils.listEquals(supportedAbi, that.supportedAbi)) return false;
        if (isOversea != that.isOversea) return false;
        if (minSdkVersion != that.minSdkVersion) return false;
        if (lastUpdateTime != that.lastUpdateTime) return false;
        if (enableTimeCheck != that.enableTimeCheck) return false;
        if (!Objects.equals(apkSignature, that.apkSignature)) return false;
        if (validateAfterDownload != that.validateAfterDownload) return false;
        return Objects.equals(defaultHost, that.defaultHost);
    }

    @Override
    public int hashCode() {
        // Folds the same fields equals checks with the usual multiplier 31. Each long is reduced
        // to an int by XOR of its high and low halves: apkSize 0x100000005 gives 5 ^ 1 = 4.
        int result = apkPackage != null ? apkPackage.hashCode() : 0;
        result = 31 * result + versionCode;
        result = 31 * result + (versionName != null ? versionName.hashCode() : 0);
        result = 31 * result + (apkMD5 != null ? apkMD5.hashCode() : 0);
        result = 31 * result + (int) (apkSize ^ (apkSize >>> 32));
        result = 31 * result + (displayThirdPartDialog ? 1 : 0);
        result = 31 * result + (downloadUrl != null ? downloadUrl.hashCode() : 0);
        result = 31 * result + (displayDefaultHost ? 1 : 0);
        result = 31 * result + (defaultHost != null ? defaultHost.hashCode() : 0);
        result = 31 * result + (maskUrl != null ? maskUrl.hashCode() : 0);
        result = 31 * result + (enableXYSDK ? 1 : 0);
        result = 31 * result + (xiaomiDownloadUrl != null ? xiaomiDownloadUrl.hashCode() : 0);
        result = 31 * result + (isOversea ? 1 : 0);
        result = 31 * result + minSdkVersion;
        result = 31 * result + (int) (lastUpdateTime ^ (lastUpdateTime >>> 32));
        result = 31 * result + (enableTimeCheck ? 1 : 0);
        result = 31 * result + (apkSignature != null ? apkSignature.hashCode() : 0);
        result = 31 * result + (validateAfterDownload ? 1 : 0);
        result = 31 * result + (supportedAbi != null ? supportedAbi.hashCode() : 0);
        return result;
    }

    @Override
    public boolean isValid() {
        // An empty host is taken from the freshly loaded config's thirdPartDownloadHost, and it
        // stays null when no config is loaded. This happens even when the record is then rejected.
        if(!ValidationHelper.isNotEmpty(defaultHost)) {
            AppPrefs.loadConfig();
            ConfigResponse configResponse = AppPrefs.config;
            defaultHost = configResponse == null ? null : configResponse.thirdPartDownloadHost;
        }
        // Package, URL and MD5 must all be non-empty, and both version code and size must be
        // positive.
        if(ValidationHelper.allNotEmpty(apkPackage, downloadUrl, apkMD5) && versionCode > 0 && apkSize > 0) {
            if(downloadUrl != null) {
                // Done on each valid check, and it has no further effect once the spaces are gone:
                // "my game.apk" becomes "my%20game.apk".
                downloadUrl = downloadUrl.replaceAll(" ", "%20");
            }
            return true;
        }
        return false;
    }

    /**
     * Answers true only when the time check is on, the package is installed, and the installed
     * version is not newer. The server's lastUpdateTime must also be later than the installed APK
     * file's modification time. Example: installed 100, versionCode 100, file time 1000,
     * lastUpdateTime 2000 gives true.
     */
    public boolean needUpgradeByLastModified() {
        if (!enableTimeCheck) {
            return false;
        }
        AppInfo appInfo = InstalledApps.getInstance().getAppInfo(apkPackage, false);
        if (appInfo == null) {
            return false;
        }
        if (PackageInfoCompat.getLongVersionCode(appInfo.info) > versionCode) {
            return false;
        }
        long fileLastModified = new File(appInfo.info.applicationInfo.sourceDir).lastModified();
        // File.lastModified returns 0 when the file can't be read, and this check turns that case
        // into false.
        return fileLastModified > 0 && lastUpdateTime > fileLastModified;
    }

    // The XY SDK serves downloads through a local proxy address
    public boolean useXYSDK() {
        // Reads the URL getDownloadUrl resolves, so the result is false whenever the Xiaomi URL
        // wins or the proxy is off.
        String url = getDownloadUrl();
        return url != null && url.startsWith("http://127.0.0.1:");
    }

    public String getOriginDownloadUrl() {
        // Bypasses the Xiaomi and proxy choices, and returns the URL as isValid last left it.
        return downloadUrl;
    }

    public String getDownloadUrl() {
        // The Xiaomi URL takes precedence and is returned as is, even when it is null.
        boolean useXiaomiDownloadUrl = useXiaomiDownloadUrl();
        if (useXiaomiDownloadUrl) {
            return xiaomiDownloadUrl;
        }
        // The proxy needs both this record's flag and the SDK itself to be enabled.
        if(enableXYSDK && XYSdk.getInstance().isEnabled()) {
            return XYSdk.getInstance().getProxyUrl(downloadUrl);
        }
        return downloadUrl;
    }

    public boolean useXiaomiDownloadUrl() {
        return !isOversea && UUUtils.isXiaomiChannel();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with booleans stored as single
     * bytes. Any added field must go at the same position in both methods, or every later read
     * shifts.
     */
    private DownloadInfo(Parcel in) {
        apkPackage = in.readString();
        versionCode = in.readInt();
        versionName = in.readString();
        apkMD5 = in.readString();
        apkSize = in.readLong();
        displayThirdPartDialog = in.readByte() != 0;
        displayDefaultHost = in.readByte() != 0;
        defaultHost = in.readString();
        downloadUrl = in.readString();
        maskUrl = in.readString();
        enableXYSDK = in.readByte() != 0;
        xiaomiDownloadUrl = in.readString();
        isOversea = in.readByte() != 0;
        minSdkVersion = in.readInt();
        lastUpdateTime = in.readLong();
        enableTimeCheck = in.readByte() != 0;
        apkSignature = in.readString();
        validateAfterDownload = in.readByte() != 0;
        supportedAbi = in.createStringArrayList();
    }

    /**
     * Android needs this static CREATOR to rebuild instances from a Parcel through the private
     * constructor.
     */
    public static final Creator<DownloadInfo> CREATOR = new Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel in) {
            return new DownloadInfo(in);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must stay in step with the Parcel constructor.
        dest.writeString(apkPackage);
        dest.writeInt(versionCode);
        dest.writeString(versionName);
        dest.writeString(apkMD5);
        dest.writeLong(apkSize);
        dest.writeByte((byte) (displayThirdPartDialog ? 1 : 0));
        dest.writeByte((byte) (displayDefaultHost ? 1 : 0));
        dest.writeString(defaultHost);
        dest.writeString(downloadUrl);
        dest.writeString(maskUrl);
        dest.writeByte((byte) (enableXYSDK ? 1 : 0));
        dest.writeString(xiaomiDownloadUrl);
        dest.writeByte((byte) (isOversea ? 1 : 0));
        dest.writeInt(minSdkVersion);
        dest.writeLong(lastUpdateTime);
        dest.writeByte((byte) (enableTimeCheck ? 1 : 0));
        dest.writeString(apkSignature);
        dest.writeByte((byte) (validateAfterDownload ? 1 : 0));
        dest.writeStringList(supportedAbi);
    }
}
