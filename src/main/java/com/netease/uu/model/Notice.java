/*
 * Announcement record with three roles: Gson reads it from JSON, Room stores it in the notice
 * table keyed by id, and Android passes it as a Parcelable. isValid logs the full JSON of a notice
 * whose text fields fail allNotEmpty and rejects it; it also rejects a time that is not positive,
 * without logging. The Parcel constructor mirrors writeToParcel field by field.
 */
package com.netease.uu.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import java.util.Objects;

import app.eventlog.FeedbackLogger;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import json.JsonConverter;
import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

@Entity(tableName = "notice", primaryKeys = "id")
public class Notice implements Validatable, Parcelable {
    /**
     * Starts as "" and stays non-null because it is Room's primary key, and equals and hashCode
     * call methods on it directly.
     */
    @Expose
    @SerializedName("id")
    @NonNull
    public String id = "";

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("summary")
    public String summary;

    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("time")
    public long time;

    /**
     * Written to the parcel as a single byte: 1 for read, 0 for unread.
     */
    @Expose
    @SerializedName("readed")
    public boolean readed = false; // false for unread, true for read

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        Notice notice = (Notice) o;

        // Compares primitives first, then id, then the nullable strings through Objects.equals;
        // readed takes part, so the same notice before and after it is marked read is not equal.
        if (time != notice.time)
            return false;
        if (readed != notice.readed)
            return false;
        if (!id.equals(notice.id))
            return false;
        if (!Objects.equals(title, notice.title))
            return false;
        if (!Objects.equals(summary, notice.summary))
            return false;
        return Objects.equals(url, notice.url);
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (summary != null ? summary.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        // Folds the 64-bit time into 32 bits by XOR-ing its high and low halves, the same way
        // Long.hashCode does.
        result = 31 * result + (int) (time ^ (time >>> 32));
        result = 31 * result + (readed ? 1 : 0);
        return result;
    }

    @Override
    public boolean isValid() {
        if (!ValidationHelper.allNotEmpty(id, title, summary, url)) {
            // Records the rejected notice as JSON under the DATA tag before returning false.
            FeedbackLogger.InstanceHolder.instance.log("DATA", "公告内容不合法: " + new JsonConverter().toJson(this));
            return false;
        }
        // A time of 0 or less rejects the notice; for example, a missing time key leaves the
        // default 0.
        if (time <= 0) {
            return false;
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.summary);
        dest.writeString(this.url);
        dest.writeLong(this.time);
        dest.writeByte(this.readed ? (byte) 1 : (byte) 0);
    }

    public Notice() {
    }

    public Notice(Parcel in) {
        String givenId = in.readString();
        // Falls back to "" when the parcel held null, so the @NonNull id rule still holds.
        this.id = (givenId != null) ? givenId : "";
        this.title = in.readString();
        this.summary = in.readString();
        this.url = in.readString();
        this.time = in.readLong();
        this.readed = in.readByte() != 0;
    }

    public static final Creator<Notice> CREATOR = new Creator<Notice>() {
        @Override
        public Notice createFromParcel(Parcel source) {
            return new Notice(source);
        }

        @Override
        public Notice[] newArray(int size) {
            return new Notice[size];
        }
    };
}
