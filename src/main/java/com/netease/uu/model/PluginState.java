/*
 * Snapshot of a plugin's id, package and state, built from a Plugin through from() and passed
 * across processes as a Parcelable. progress takes part in equals and hashCode, but from() and the
 * parcel methods leave it out, so after either it holds 0.
 */
package com.netease.uu.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class PluginState implements Parcelable {

    public String id;
    public String apkPackage;
    public int state;
    public int progress;

    public PluginState() {
    }

    public static PluginState from(Plugin plugin) {
        PluginState o = new PluginState();
        o.id = plugin.id;
        o.apkPackage = plugin.apkPackage;
        o.state = plugin.state;
        return o;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PluginState that = (PluginState) o;
        return state == that.state
                && progress == that.progress
                && Objects.equals(id, that.id)
                && Objects.equals(apkPackage, that.apkPackage);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, apkPackage, state, progress);
    }

    /* Parcelable */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order id, apkPackage, state must match the reads in PluginState(Parcel).
        dest.writeString(this.id);
        dest.writeString(this.apkPackage);
        dest.writeInt(this.state);
    }

    public PluginState(Parcel in) {
        this.id = in.readString();
        this.apkPackage = in.readString();
        this.state = in.readInt();
    }

    public static final Parcelable.Creator<PluginState> CREATOR = new Parcelable.Creator<PluginState>() {
        @Override
        public PluginState createFromParcel(Parcel source) {
            return new PluginState(source);
        }

        @Override
        public PluginState[] newArray(int size) {
            return new PluginState[size];
        }
    };
}
