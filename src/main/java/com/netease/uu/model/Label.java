/*
 * A tag attached to a game, made of a category code, a category name, an id and a display name. It
 * is parsed from JSON, validated, and parcelled inside HardCore's tag list. equals and hashCode
 * both use the same four fields, and isValid decides which comparison path equals takes.
 */
package com.netease.uu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.shared.base.common.model.DebugInfoSerializer;
import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

public class Label implements Validatable, Parcelable {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Category {
        int UNKNOWN = -1;
        int MANUFACTURE = 0;
        int GAME_TYPE = 1;
        int GAME_SERVER_REGION = 2;
        int PLAY_TYPE = 3;
        int OTHER = 4;
        int FREE_TYPE = 5;
    }

    @SerializedName("category")
    @Expose
    public int category = Category.UNKNOWN;

    @SerializedName("category_name")
    @Expose
    public String categoryName = "";

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("name")
    @Expose
    public String name;

    public Label() {
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Label) {
            Label label = (Label) obj;
            if (label.isValid() && !this.isValid()) {
                return false;
            }
            if (!label.isValid() && this.isValid()) {
                return false;
            }
            if (label.isValid() && this.isValid()) {
                return this.id.equals(label.id)
                        && this.name.equals(label.name)
                        && this.categoryName.equals(label.categoryName)
                        && this.category == label.category;
            }
            return Objects.equals(this.id, label.id)
                    && Objects.equals(this.name, label.name)
                    && Objects.equals(this.categoryName, label.categoryName)
                    && this.category == label.category;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal labels hash alike.
        return Objects.hash(id, name, categoryName, category);
    }

    @Override
    public boolean isValid() {
        return ValidationHelper.allNotEmpty(id, name, categoryName) && this.category != Category.UNKNOWN;
    }

    @Override
    public String toString() {
        return new DebugInfoSerializer().serialize(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Label(Parcel) constructor.
        dest.writeInt(this.category);
        dest.writeString(this.categoryName);
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    /**
     * Public because CREATOR builds labels from it, including the tags HardCore reads.
     */
    public Label(Parcel in) {
        this.category = in.readInt();
        this.categoryName = in.readString();
        this.id = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<Label> CREATOR = new Parcelable.Creator<Label>() {
        @Override
        public Label createFromParcel(Parcel source) {
            return new Label(source);
        }

        @Override
        public Label[] newArray(int size) {
            return new Label[size];
        }
    };
}
