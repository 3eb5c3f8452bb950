/*
 * Holds a small mutable snapshot of a game's local state: its identifier, state code, boost and
 * follow flags, and follower count. It can be passed between components as a Parcelable. from
 * copies the matching fields from a Game and leaves isVirtual and isMigrating at their default of
 * false. equals and hashCode cover all seven fields, and the Parcel constructor reads them back in
 * the order writeToParcel writes them.
 */
package com.netease.uu.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class GameState implements Parcelable {
    public String localId;
    public int state;
    public boolean isBoosted;
    public boolean followed;
    public long follows;
    public boolean isVirtual;
    public boolean isMigrating;

    public GameState() {
    }

    /**
     * Maps Game.followedCount onto follows and copies five fields in total. game must be non-null,
     * or the first field read throws a NullPointerException.
     */
    public static GameState from(Game game) {
        GameState gameState = new GameState();
        gameState.localId = game.localId;
        gameState.followed = game.followed;
        gameState.isBoosted = game.isBoosted;
        gameState.state = game.state;
        gameState.follows = game.followedCount;
        return gameState;
    }

    /**
     * Every field takes part, so two snapshots that differ only in isVirtual or isMigrating are
     * not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GameState gameState = (GameState) o;
        return state == gameState.state &&
                isBoosted == gameState.isBoosted &&
                followed == gameState.followed &&
                follows == gameState.follows &&
                isVirtual == gameState.isVirtual &&
                isMigrating == gameState.isMigrating &&
                Objects.equals(localId, gameState.localId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(localId, state, isBoosted, followed, follows, isVirtual, isMigrating);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is fixed: localId, state, then four booleans as single bytes around the follows
     * long. The reader turns any non-zero byte back into true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.localId);
        dest.writeInt(this.state);
        dest.writeByte((byte) (this.isBoosted ? 1 : 0));
        dest.writeByte((byte) (this.followed ? 1 : 0));
        dest.writeLong(this.follows);
        dest.writeByte((byte) (this.isVirtual ? 1 : 0));
        dest.writeByte((byte) (this.isMigrating ? 1 : 0));
    }

    public GameState(Parcel in) {
        this.localId = in.readString();
        this.state = in.readInt();
        this.isBoosted = in.readByte() != 0;
        this.followed = in.readByte() != 0;
        this.follows = in.readLong();
        this.isVirtual = in.readByte() != 0;
        this.isMigrating = in.readByte() != 0;
    }

    /**
     * Android uses this CREATOR to rebuild GameState objects and arrays from a Parcel.
     */
    public static final Creator<GameState> CREATOR = new Creator<GameState>() {
        @Override
        public GameState createFromParcel(Parcel source) {
            return new GameState(source);
        }

        @Override
        public GameState[] newArray(int size) {
            return new GameState[size];
        }
    };
}
