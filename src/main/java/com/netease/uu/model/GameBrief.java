/*
 * Holds a game entry for a list: the inherited game and labels plus an image URL and an album id.
 * Equality and hashing depend only on the game's gid and state, so two entries for the same game
 * in the same state match even with different images or labels. Validation also drops invalid
 * labels before checking the game. The object travels as a Parcelable, with the game nested as its
 * own Parcelable.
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
import java.util.Objects;

/**
 * For discovery page list data
 */
public class GameBrief extends BaseGameBrief implements Validatable, Parcelable {

    @Expose
    @SerializedName("image")
    public String imageUrl;

    public String albumId = "";

    /**
     * imageUrl, labels and albumId are ignored; only the wrapped game's gid and state decide
     * equality.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GameBrief gameBrief = (GameBrief) o;
        return Objects.equals(gameBrief.game.gid, game.gid) &&
                gameBrief.game.state == game.state;
    }

    @Override
    public int hashCode() {
        // Returns 0 when game is null; otherwise it hashes the same two values equals compares.
        return game == null ? 0 : Objects.hash(game.gid, game.state);
    }

    /**
     * Not read-only: it first replaces labels with the filtered list from removeInvalidLabels,
     * then the result depends only on whether game is valid.
     */
    @Override
    public boolean isValid() {
        labels = ValidationHelper.removeInvalidLabels(labels, "发现页GameBrief不合法标签被移除: ");
        return ValidationHelper.isValid(game);
    }

    @Override
    public String toString() {
        return new DebugInfoSerializer().serialize(this);
    }

    /**
     * Starts with an empty label list so later code can add labels without a null check.
     */
    public GameBrief(Game gameIn) {
        labels = new ArrayList<>();
        game = gameIn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is image URL, labels, game, album id; the Parcel constructor must read in that same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageUrl);
        dest.writeTypedList(this.labels);
        dest.writeParcelable(this.game, flags);
        dest.writeString(this.albumId);
    }

    public GameBrief(Parcel in) {
        this.imageUrl = in.readString();
        this.labels = in.createTypedArrayList(Label.CREATOR);
        this.game = in.readParcelable(Game.class.getClassLoader());
        this.albumId = in.readString();
    }

    public static final Parcelable.Creator<GameBrief> CREATOR = new Parcelable.Creator<GameBrief>() {
        @Override
        public GameBrief createFromParcel(Parcel source) {
            return new GameBrief(source);
        }

        @Override
        public GameBrief[] newArray(int size) {
            return new GameBrief[size];
        }
    };

    public GameBrief() {
    }
}
