/*
 * Describes an extra link item that carries click and display limits; it is read from JSON and can
 * be parcelled. Beside the limits it keeps local counters, currentClick and currentDisplay. These
 * counters have no @Expose and are not parcelled, so a parcelled copy starts them at 0. equals and
 * hashCode cover id, label, url and both limits but ignore the counters.
 */
package com.netease.uu.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;

import java.util.Objects;

public class BoostItemExtra implements Validatable, Parcelable {
    @SerializedName("label")
    @Expose
    public String label;

    @SerializedName("url")
    @Expose
    public String url;

    @SerializedName("id")
    @Expose
    public String id;

    /**
     * The defaults of 1 click and 2 displays apply when the JSON omits the key. They equal
     * DEFAULT_MAX_CLICK and DEFAULT_MAX_DISPLAY.
     */
    @SerializedName("max_click")
    @Expose
    public int maxClick = 1;

    @SerializedName("max_display")
    @Expose
    public int maxDisplay = 2;

    private static final int DEFAULT_MAX_CLICK = 1;
    private static final int DEFAULT_MAX_DISPLAY = 2;
    /**
     * Local counters, compared against maxClick and maxDisplay by code outside this class and
     * cleared by resetClickAndDisplayCount.
     */
    public int currentClick = 0;
    public int currentDisplay = 0;

    public BoostItemExtra() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BoostItemExtra that = (BoostItemExtra) o;
        return Objects.equals(this.id, that.id)
                && Objects.equals(this.label, that.label)
                && Objects.equals(this.url, that.url)
                && this.maxClick == that.maxClick
                && this.maxDisplay == that.maxDisplay;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, label, url, maxClick, maxDisplay);
    }

    @Override
    public boolean isValid() {
        // maxClick和maxDisplay只要不是非法数即可
        return !TextUtils.isEmpty(label)
                && !TextUtils.isEmpty(url)
                && !TextUtils.isEmpty(id)
                && maxClick >= 0
                && maxDisplay >= 0;
    }

    public void resetClickAndDisplayCount() {
        currentClick = 0;
        currentDisplay = 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the strings and the limits are written, in the order id, label, url, maxClick,
        // maxDisplay, which the Parcel constructor reads back in the same order.
        dest.writeString(this.id);
        dest.writeString(this.label);
        dest.writeString(this.url);
        dest.writeInt(this.maxClick);
        dest.writeInt(this.maxDisplay);
    }

    /**
     * The counters keep their field initializers of 0, because the parcel does not carry them.
     */
    public BoostItemExtra(Parcel in) {
        this.id = in.readString();
        this.label = in.readString();
        this.url = in.readString();
        this.maxClick = in.readInt();
        this.maxDisplay = in.readInt();
    }

    public static final Parcelable.Creator<BoostItemExtra> CREATOR = new Parcelable.Creator<BoostItemExtra>() {
        @Override
        public BoostItemExtra createFromParcel(Parcel source) {
            return new BoostItemExtra(source);
        }

        @Override
        public BoostItemExtra[] newArray(int size) {
            return new BoostItemExtra[size];
        }
    };
}
