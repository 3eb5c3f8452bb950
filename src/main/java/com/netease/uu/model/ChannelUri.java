/*
 * Pairs a channel name with an array of intent strings; Gson reads it from JSON and Android passes
 * it between components as a Parcelable. isValid turns a missing intents array into an empty one
 * before checking it. writeToParcel and the Parcel constructor must keep the same field order:
 * channel, then intents.
 */
package com.netease.uu.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

public class ChannelUri implements Validatable, Parcelable {


    @Expose
    @SerializedName("channel")
    public String channel;

    @Expose
    @SerializedName("intents")
    public String[] intents;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ChannelUri that = (ChannelUri) o;
        // Arrays.equals compares the intents by content, so two separately parsed objects with the
        // same strings are equal; hashCode uses Arrays.hashCode to stay consistent.
        return Objects.equals(channel, that.channel) && Arrays.equals(intents, that.intents);
    }

    @Override
    public int hashCode() {
        int i = Objects.hash(channel);
        i = 31 * i + Arrays.hashCode(intents);
        return i;
    }


    @Override
    public boolean isValid() {
        // Swaps null for an empty array, so the object holds a non-null array from here on,
        // including when it is written to a Parcel.
        if(intents == null) {
            intents = new String[0];
        }
        return ValidationHelper.isNotEmpty(channel) && ValidationHelper.allNotEmpty(intents);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.channel);
        dest.writeStringArray(this.intents);
    }

    public ChannelUri() {
    }

    public ChannelUri(Parcel in) {
        this.channel = in.readString();
        this.intents = in.createStringArray();
    }

    public static final Parcelable.Creator<ChannelUri> CREATOR = new Parcelable.Creator<ChannelUri>() {
        @Override
        public ChannelUri createFromParcel(Parcel source) {
            return new ChannelUri(source);
        }

        @Override
        public ChannelUri[] newArray(int size) {
            return new ChannelUri[size];
        }
    };
}
