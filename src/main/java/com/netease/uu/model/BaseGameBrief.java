/*
 * Pairs a game with its labels and an album id; it can be read from JSON or passed on as a
 * Parcelable. isValid first prunes labels through ValidationHelper and then depends only on the
 * game being valid. equals and hashCode both use the game's gid and state, so briefs for one game
 * in two different states are not equal.
 */
package com.netease.uu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.shared.base.common.model.DebugInfoSerializer;
import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BaseGameBrief implements Validatable, Parcelable {
    @SerializedName("tags")
    @Expose
    public List<Label> labels;

    @SerializedName("game")
    @Expose
    public Game game;

    /**
     * albumId has no JSON mapping but is parcelled, and it defaults to the empty string.
     */
    public String albumId = "";

    /**
     * Leaves labels and game null.
     */
    public BaseGameBrief() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaseGameBrief that = (BaseGameBrief) o;
        // Both game fields are dereferenced, so equals needs a non-null game on each side.
        // hashCode, by contrast, returns 0 for a null game.
        return Objects.equals(that.game.gid, this.game.gid) && that.game.state == this.game.state;
    }

    @Override
    public int hashCode() {
        return game == null ? 0 : Objects.hash(game.gid, game.state);
    }

    @Override
    public boolean isValid() {
        // labels is replaced by the pruned result before the game check, so it changes even when
        // validation fails.
        labels = ValidationHelper.removeInvalidLabels(labels, "发现页GameBrief不合法标签被移除: ");

        return ValidationHelper.isValidObject(game);
    }

    @Override
    public String toString() {
        return new DebugInfoSerializer().serialize(this);
    }

    public BaseGameBrief(Game game) {
        // Starts with an empty, non-null label list.
        labels = new ArrayList<>();
        this.game = game;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order labels, game, albumId must match the read order in the Parcel
        // constructor.
        dest.writeTypedList(this.labels);
        dest.writeParcelable(this.game, flags);
        dest.writeString(this.albumId);
    }

    public BaseGameBrief(Parcel in) {
        this.labels = in.createTypedArrayList(Label.CREATOR);
        this.game = in.readParcelable(Game.class.getClassLoader());
        this.albumId = in.readString();
    }

    public static final Parcelable.Creator<BaseGameBrief> CREATOR = new Parcelable.Creator<BaseGameBrief>() {
        @Override
        public BaseGameBrief createFromParcel(Parcel source) {
            return new BaseGameBrief(source);
        }

        @Override
        public BaseGameBrief[] newArray(int size) {
            return new BaseGameBrief[size];
        }
    };
}
