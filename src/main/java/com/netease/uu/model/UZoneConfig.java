/*
 * Holds a server-sent virtual-zone boost configuration that Gson fills through the exposed fields,
 * then normalizes and checks in isValid before use. isValid rewrites fields while it checks them,
 * so callers should run it once after parsing and after setting gameGrade, which the response
 * never supplies. The helper queries read the normalized fields. The Parcelable pair writes and
 * reads all eighteen fields in one fixed order, so the object, gameGrade included, can pass
 * between Android components.
 */
package com.netease.uu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.utils.AppUtils;

import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;
import app.common.boost.filter.PluginFilter;
import app.common.boost.filter.LocalBlacklistFilter;
import app.common.boost.filter.LocalWhitelistFilter;

import java.util.List;
import java.util.Objects;

public class UZoneConfig implements Validatable, Parcelable {

    @Expose
    @SerializedName("u_zone_boost_guide")
    public String uZoneBoostGuide;
    @Expose
    @SerializedName("u_zone_download_guide")
    public String uZoneDownloadGuide;
    @Expose
    @SerializedName("gms_dependency")
    public String gmsDependency = "none";
    @Expose
    @SerializedName("ignore_virtual_if_gms_supported")
    public boolean ignoreUZoneBoostGuideIfGMSSupported = false;
    @Expose
    @SerializedName("virtual_strong_recommendation")
    public boolean virtualBoostStrongRecommendation = false;
    @Expose
    @SerializedName("gms_preloading")
    public boolean gmsPreloading = false;
    @Expose
    @SerializedName("u_zone_only")
    public boolean uZoneBoostOnly = false;
    @Expose
    @SerializedName("u_zone_localize")
    public boolean uZoneLocalize = false;
    @Expose
    @SerializedName("sim_info")
    public SimInfo simInfo = null;
    @Expose
    @SerializedName("u_zone_bypass_google_app_license_check")
    public boolean uZoneBypassGoogleAppLicenseCheck = false;
    @Expose
    @SerializedName("open_gp_app_url")
    public String openGPAppUrl = "";
    @Expose
    @SerializedName("supported_version")
    public int supportedVersion = 0;
    @Expose
    @SerializedName("bypass_xigncode")
    public boolean bypassXigncode = false;

    @Expose
    @SerializedName("locale_simulate")
    public UZoneLocale locale;

    @Expose
    @SerializedName("plugins")
    public List<String> plugins;

    @Expose
    @SerializedName("process_boost_local_packages_whitelist")
    public List<String> processBoostLocalWhitelist;

    @Expose
    @SerializedName("process_boost_local_packages_blacklist")
    public List<String> processBoostLocalBlacklist;

    // Not read from the API response; checked in isValid()
    public int gameGrade;

    public boolean gmsStrongDependency() {
        // Putting the literal first makes a null gmsDependency return false instead of throwing.
        return "strong".equals(gmsDependency);
    }

    public boolean shouldUpgradeUUVersion() {
        // Example: installed version code 300 with supportedVersion 310 returns true; with the
        // default 0 it returns false for any non-negative version code.
        return AppUtils.getVersionCode() < supportedVersion;
    }

    public boolean uZoneDownloadSupported() {
        // Download counts as supported only when the config carried a non-empty download guide.
        return ValidationHelper.isNotEmpty(uZoneDownloadGuide);
    }

    @Override
    public boolean isValid() {
        // A boost-only config never keeps ignoreUZoneBoostGuideIfGMSSupported; the flag is cleared
        // even if isValid later returns false.
        if (uZoneBoostOnly) {
            ignoreUZoneBoostGuideIfGMSSupported = false;
        }

        // The three lists are replaced by filtered versions before any check can return, so
        // entries each filter rejects are gone from the object whichever way validation ends.
        plugins = ValidationHelper.filter(plugins, PluginFilter.INSTANCE);
        processBoostLocalWhitelist = ValidationHelper.filter(processBoostLocalWhitelist, LocalWhitelistFilter.INSTANCE);
        processBoostLocalBlacklist = ValidationHelper.filter(processBoostLocalBlacklist, LocalBlacklistFilter.INSTANCE);

        // Grade 1 needs a boost guide and grade 2 a download guide whenever any of the four flags
        // below is set; any other grade, including the default 0, skips the check. Example: grade
        // 2 with uZoneLocalize true and an empty download guide makes the config invalid.
        if (gameGrade == 1) {
            if (!ValidationHelper.isNotEmpty(uZoneBoostGuide) && (virtualBoostStrongRecommendation || uZoneBoostOnly || uZoneLocalize || gmsPreloading)) {
                return false;
            }
        } else if (gameGrade == 2) {
            if (!ValidationHelper.isNotEmpty(uZoneDownloadGuide) && (virtualBoostStrongRecommendation || uZoneBoostOnly || uZoneLocalize || gmsPreloading)) {
                return false;
            }
        }

        // A negative version is clamped to 0 rather than rejected, which makes
        // shouldUpgradeUUVersion false.
        if (supportedVersion < 0) {
            supportedVersion = 0;
        }

        // locale and simInfo are optional: null passes, but a present value must validate itself.
        if (locale != null && !ValidationHelper.isValid(locale)) {
            return false;
        }

        return simInfo == null || ValidationHelper.isValid(simInfo);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UZoneConfig that = (UZoneConfig) o;

        // Compares every field except locale, mixing primitive == with null-tolerant
        // Objects.equals for references.
        return ignoreUZoneBoostGuideIfGMSSupported == that.ignoreUZoneBoostGuideIfGMSSupported &&
                virtualBoostStrongRecommendation == that.virtualBoostStrongRecommendation &&
                gmsPreloading == that.gmsPreloading &&
                uZoneBoostOnly == that.uZoneBoostOnly &&
                uZoneLocalize == that.uZoneLocalize &&
                uZoneBypassGoogleAppLicenseCheck == that.uZoneBypassGoogleAppLicenseCheck &&
                gameGrade == that.gameGrade &&
                supportedVersion == that.supportedVersion &&
                Objects.equals(uZoneBoostGuide, that.uZoneBoostGuide) &&
                Objects.equals(uZoneDownloadGuide, that.uZoneDownloadGuide) &&
                Objects.equals(gmsDependency, that.gmsDependency) &&
                Objects.equals(simInfo, that.simInfo) &&
                Objects.equals(openGPAppUrl, that.openGPAppUrl) &&
                Objects.equals(plugins, that.plugins) &&
                Objects.equals(processBoostLocalWhitelist, that.processBoostLocalWhitelist) &&
                Objects.equals(processBoostLocalBlacklist, that.processBoostLocalBlacklist) &&
                bypassXigncode == that.bypassXigncode;
    }

    @Override
    public int hashCode() {
        // Hashes the same seventeen fields that equals compares, so equal configs always get equal
        // hash codes.
        return Objects.hash(uZoneBoostGuide, uZoneDownloadGuide, gmsDependency,
                ignoreUZoneBoostGuideIfGMSSupported, virtualBoostStrongRecommendation,
                gmsPreloading, uZoneBoostOnly, uZoneLocalize, simInfo,
                uZoneBypassGoogleAppLicenseCheck, openGPAppUrl, gameGrade, plugins,
                supportedVersion, bypassXigncode, processBoostLocalWhitelist,
                processBoostLocalBlacklist);
    }

    @Override
    public String toString() {
        return "UZoneConfig{" +
                "uZoneBoostGuide='" + uZoneBoostGuide + '\'' +
                ", uZoneDownloadGuide='" + uZoneDownloadGuide + '\'' +
                ", gmsDependency='" + gmsDependency + '\'' +
                ", ignoreUZoneBoostGuideIfGMSSupported=" + ignoreUZoneBoostGuideIfGMSSupported +
                ", virtualBoostStrongRecommendation=" + virtualBoostStrongRecommendation +
                ", gmsPreloading=" + gmsPreloading +
                ", uZoneBoostOnly=" + uZoneBoostOnly +
                ", uZoneLocalize=" + uZoneLocalize +
                ", simInfo=" + simInfo +
                ", uZoneBypassGoogleAppLicenseCheck=" + uZoneBypassGoogleAppLicenseCheck +
                ", openGPAppUrl='" + openGPAppUrl + '\'' +
                ", plugins=" + plugins +
                ", supportedVersion=" + supportedVersion +
                ", gameGrade=" + gameGrade +
                ", processBoostLocalPackages=" + processBoostLocalWhitelist +
                ", processBoostLocalBlacklist=" + processBoostLocalBlacklist +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in UZoneConfig(Parcel) field for field; adding or
        // moving a write without the matching read shifts every later value.
        dest.writeString(this.uZoneBoostGuide);
        dest.writeString(this.uZoneDownloadGuide);
        dest.writeString(this.gmsDependency);
        // Booleans travel as single bytes, 1 or 0, and are read back as true for any non-zero
        // byte.
        dest.writeByte((byte) (this.ignoreUZoneBoostGuideIfGMSSupported ? 1 : 0));
        dest.writeByte((byte) (this.virtualBoostStrongRecommendation ? 1 : 0));
        dest.writeByte((byte) (this.gmsPreloading ? 1 : 0));
        dest.writeByte((byte) (this.uZoneBoostOnly ? 1 : 0));
        dest.writeByte((byte) (this.uZoneLocalize ? 1 : 0));
        dest.writeParcelable(this.simInfo, flags);
        dest.writeByte((byte) (this.uZoneBypassGoogleAppLicenseCheck ? 1 : 0));
        dest.writeString(this.openGPAppUrl);
        // gameGrade is parcelled even though the API never sends it, so a value set before
        // parcelling survives the trip.
        dest.writeInt(this.gameGrade);
        dest.writeStringList(this.plugins);
        dest.writeInt(this.supportedVersion);
        dest.writeByte((byte) (this.bypassXigncode ? 1 : 0));
        dest.writeParcelable(this.locale, flags);
        dest.writeStringList(this.processBoostLocalWhitelist);
        dest.writeStringList(this.processBoostLocalBlacklist);
    }

    public UZoneConfig() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; initializers such as gmsDependency = "none"
     * are overwritten by the parcelled values, null included.
     */
    public UZoneConfig(Parcel in) {
        this.uZoneBoostGuide = in.readString();
        this.uZoneDownloadGuide = in.readString();
        this.gmsDependency = in.readString();
        this.ignoreUZoneBoostGuideIfGMSSupported = in.readByte() != 0;
        this.virtualBoostStrongRecommendation = in.readByte() != 0;
        this.gmsPreloading = in.readByte() != 0;
        this.uZoneBoostOnly = in.readByte() != 0;
        this.uZoneLocalize = in.readByte() != 0;
        // Nested parcelables are read with their own class's loader so Parcel can find the right
        // Creator.
        this.simInfo = in.readParcelable(SimInfo.class.getClassLoader());
        this.uZoneBypassGoogleAppLicenseCheck = in.readByte() != 0;
        this.openGPAppUrl = in.readString();
        this.gameGrade = in.readInt();
        this.plugins = in.createStringArrayList();
        this.supportedVersion = in.readInt();
        this.bypassXigncode = in.readByte() != 0;
        this.locale = in.readParcelable(UZoneLocale.class.getClassLoader());
        this.processBoostLocalWhitelist = in.createStringArrayList();
        this.processBoostLocalBlacklist = in.createStringArrayList();
    }

    /**
     * Parcel uses this to rebuild instances through UZoneConfig(Parcel) and to allocate typed
     * arrays.
     */
    public static final Creator<UZoneConfig> CREATOR = new Creator<UZoneConfig>() {
        @Override
        public UZoneConfig createFromParcel(Parcel source) {
            return new UZoneConfig(source);
        }

        @Override
        public UZoneConfig[] newArray(int size) {
            return new UZoneConfig[size];
        }
    };
}
