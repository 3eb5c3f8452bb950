/*
 * Holds a user's VIP membership state from the server: the membership type, a remaining amount and
 * an expiry time. isValid checks the ranges and the type. The query methods combine vip with
 * remains, where -1 is a state of its own apart from 0, to tell paid, trial, expired and
 * not-yet-joined cases apart. The four fields are parcelled in a fixed order.
 */
package com.netease.uu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VipInfo implements Validatable, Parcelable {
    @Expose
    @SerializedName("vip")
    public int vip = 0;

    /**
     * -1 is the default and a distinct state: with TRIAL it means the trial can still be joined,
     * and with NONE it means the trial is over.
     */
    @Expose
    @SerializedName("remains")
    public long remains = -1;

    @Expose
    @SerializedName("expire")
    public long expire = 0;

    @Expose
    @SerializedName("expired_duration")
    public long expiredDuration = 0;

    @Override
    public boolean isValid() {
        // expire must be non-negative and remains at least -1; vip must be one of the four Member
        // values, so 3 or 98 are rejected.
        if (expire < 0 || remains < -1) {
            return false;
        }
        switch (vip) {
            case Member.NONE:
            case Member.SENIOR:
            case Member.OVERSEA:
            case Member.TRIAL:
                return true;
            default:
                return false;
        }
    }

    public boolean isVipAvailable() {
        return isPayVipAvailable() || isTrialVipAvailable();
    }

    public boolean isPayVipAvailable() {
        // Paid tiers count only while remains is positive; remains 0 is the expired case below,
        // and -1 matches neither.
        return (vip == Member.SENIOR || vip == Member.OVERSEA) && remains > 0;
    }

    public boolean isPayVipExpired() {
        return (vip == Member.SENIOR || vip == Member.OVERSEA) && remains == 0;
    }

    public boolean isTrialVipAvailable() {
        return vip == Member.TRIAL && remains > 0;
    }

    public boolean isJoinTrialAvailable() {
        return vip == Member.TRIAL && remains == -1;
    }

    public boolean isTrialVipExpired() {
        return vip == Member.NONE && remains == -1;
    }

    public String availableIn() {
        // expire is taken as milliseconds since the epoch and formatted in the default locale and
        // time zone, so expire 0 gives 1970-01-01 in zones at or east of UTC but 1969-12-31 west
        // of it.
        Date dt = new Date(expire);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(dt);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Member {
        int NONE = 0;
        int SENIOR = 1;
        int OVERSEA = 2;
        int TRIAL = 99;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VipInfo vipInfo = (VipInfo) o;

        // Equality looks only at vip and expire, so remains and expiredDuration may differ between
        // equal objects.
        if (vip != vipInfo.vip) return false;
        return expire == vipInfo.expire;
    }

    @Override
    public int hashCode() {
        // Only the fields compared in equals()
        int result = vip;
        // Folds the 64-bit expire into 32 bits by XOR of its halves; for example expire 2^32 + 5
        // contributes 1 ^ 5 = 4 on top of 31 * vip.
        result = 31 * result + (int) (expire ^ (expire >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "VipInfo{" +
                "vip=" + vip +
                ", remains=" + remains +
                ", expire=" + expire +
                ", expiredDuration=" + expiredDuration +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match VipInfo(Parcel): vip, remains, expire, expiredDuration.
        dest.writeInt(this.vip);
        dest.writeLong(this.remains);
        dest.writeLong(this.expire);
        dest.writeLong(this.expiredDuration);
    }

    public VipInfo() {
    }

    /**
     * Private, so parcelled instances are rebuilt only through CREATOR.
     */
    private VipInfo(Parcel in) {
        this.vip = in.readInt();
        this.remains = in.readLong();
        this.expire = in.readLong();
        this.expiredDuration = in.readLong();
    }

    public static final Parcelable.Creator<VipInfo> CREATOR = new Parcelable.Creator<VipInfo>() {
        public VipInfo createFromParcel(Parcel source) {
            return new VipInfo(source);
        }

        public VipInfo[] newArray(int size) {
            return new VipInfo[size];
        }
    };
}
