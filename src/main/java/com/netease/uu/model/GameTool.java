/*
 * Describes one tool entry of a game (id, icon, title, description and link), parsed by Gson from
 * JSON and passed between components as a Parcelable. isValid accepts an entry only when all five
 * strings are non-empty. equals and hashCode compare the same five fields, and the Parcel
 * constructor reads them in the order writeToParcel writes them.
 */
package com.netease.uu.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;

import java.util.Objects;

public class GameTool implements Validatable, Parcelable {
    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("icon")
    public String icon;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("desc")
    public String desc;

    @Expose
    @SerializedName("url")
    public String url;

    /**
     * All five strings are compared through Objects.equals, so two null values count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GameTool gameTool = (GameTool) o;
        return Objects.equals(id, gameTool.id) &&
                Objects.equals(icon, gameTool.icon) &&
                Objects.equals(title, gameTool.title) &&
                Objects.equals(desc, gameTool.desc) &&
                Objects.equals(url, gameTool.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, icon, title, desc, url);
    }

    /**
     * TextUtils.isEmpty fails only null and zero-length strings. A title of " " therefore passes,
     * while a null or "" url rejects the whole entry.
     */
    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(icon) && !TextUtils.isEmpty(title) &&
                !TextUtils.isEmpty(desc) && !TextUtils.isEmpty(url) &&
                !TextUtils.isEmpty(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The strings are written as id, icon, title, desc, url, and the Parcel constructor must read
     * them back in that same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.icon);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.url);
    }

    public GameTool() {
    }

    public GameTool(Parcel in) {
        this.id = in.readString();
        this.icon = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<GameTool> CREATOR = new Parcelable.Creator<GameTool>() {
        @Override
        public GameTool createFromParcel(Parcel source) {
            return new GameTool(source);
        }

        @Override
        public GameTool[] newArray(int size) {
            return new GameTool[size];
        }
    };
}
