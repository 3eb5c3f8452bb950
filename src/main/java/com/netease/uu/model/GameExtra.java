/*
 * Groups two lists of BoostItemExtra entries, tags and titles, which Gson fills from the JSON keys
 * of the same names and which are passed between components as a Parcelable. isValid runs each
 * list through ValidationHelper.removeInvalid and reports the object as usable when at least one
 * returned list still has entries. The Parcel constructor reads the two lists in the order
 * writeToParcel writes them.
 */
package com.netease.uu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import common.core.app.manager.TitleRegistry;
import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;

import java.util.List;
import java.util.Objects;

public class GameExtra implements Validatable, Parcelable {

    @Expose
    @SerializedName("tags")
    public List<BoostItemExtra> tags;

    @Expose
    @SerializedName("titles")
    public List<BoostItemExtra> titles;

    public BoostItemExtra currentDisplayTitle(Game game) {
        TitleRegistry registry = TitleRegistry.INSTANCE;
        // Fails with a NullPointerException when an entry is registered for the game
        if ((TitleRegistry.Entry) TitleRegistry.entries.get(game.gid) != null) {
            throw null;
        }
        return null;
    }

    /**
     * Equality and hashing depend only on the two lists, which Objects.equals compares through
     * List.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GameExtra extra = (GameExtra) o;
        return Objects.equals(tags, extra.tags) &&
                Objects.equals(titles, extra.titles);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tags, titles);
    }

    /**
     * Replaces both fields with whatever removeInvalid returns, so validation changes the
     * instance. The object counts as valid when either resulting list is non-empty.
     */
    @Override
    public boolean isValid() {
        tags = ValidationHelper.removeInvalid(tags, "移除无效数据: ");
        titles = ValidationHelper.removeInvalid(titles, "移除无效数据：");
        return !tags.isEmpty() || !titles.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // tags comes before titles, matching the read order in the Parcel constructor.
        dest.writeTypedList(this.tags);
        dest.writeTypedList(this.titles);
    }

    public GameExtra() {
    }

    public GameExtra(Parcel in) {
        this.tags = in.createTypedArrayList(BoostItemExtra.CREATOR);
        this.titles = in.createTypedArrayList(BoostItemExtra.CREATOR);
    }

    public static final Parcelable.Creator<GameExtra> CREATOR = new Parcelable.Creator<GameExtra>() {
        @Override
        public GameExtra createFromParcel(Parcel source) {
            return new GameExtra(source);
        }

        @Override
        public GameExtra[] newArray(int size) {
            return new GameExtra[size];
        }
    };
}
