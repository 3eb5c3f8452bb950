/*
 * An immutable record of one view's attributes that travels inside an Intent through Parcel. The
 * Parcel constructor reads the fields back in the same order writeToParcel writes them, so the two
 * methods must change together.
 */
package com.netease.uu.utils.transition;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One view's id, alpha, on-screen position and size, carried in the intent from the screen that
 * starts a shared-element transition to the screen that plays it.
 */
public class ViewAttrs implements Parcelable {
    public final int id;
    public final float alpha;
    public final int screenX;
    public final int screenY;
    public final int width;
    public final int height;

    public ViewAttrs(int id, float alpha, int screenX, int screenY, int width, int height) {
        this.id = id;
        this.alpha = alpha;
        this.screenX = screenX;
        this.screenY = screenY;
        this.width = width;
        this.height = height;
    }

    protected ViewAttrs(Parcel in) {
        // Java evaluates arguments left to right, so the reads run id, alpha, screenX, screenY,
        // width, height; reordering either side shifts values silently, since all but alpha are
        // ints.
        this(in.readInt(), in.readFloat(), in.readInt(), in.readInt(), in.readInt(), in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor.
        dest.writeInt(id);
        dest.writeFloat(alpha);
        dest.writeInt(screenX);
        dest.writeInt(screenY);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by name to rebuild a ViewAttrs from the Intent's Parcel.
     */
    public static final Creator<ViewAttrs> CREATOR = new Creator<ViewAttrs>() {
        @Override
        public ViewAttrs createFromParcel(Parcel in) {
            return new ViewAttrs(in);
        }

        @Override
        public ViewAttrs[] newArray(int size) {
            return new ViewAttrs[size];
        }
    };
}
