/*
 * Parcelable holder of a current index and a list of Photo subclasses. writeToParcel and the
 * Parcel constructor must stay in step: index, then size (-1 for a null list), then, only for a
 * non-empty list, the first item's class followed by the list. That class's loader is used to read
 * every item back.
 */
package com.netease.ps.photoviewer.pager;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public class Gallery<T extends Photo> implements Parcelable {
    public int position;
    public ArrayList<T> photos;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(position);
        if (photos == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(photos.size());
            if (!photos.isEmpty()) {
                // The first element's class is written so the reader can get a class loader able
                // to rebuild the items.
                dest.writeSerializable(photos.get(0).getClass());
                dest.writeList(photos);
            }
        }
    }

    /**
     * Raw-typed creator that delegates to the Parcel constructor; newArray gives an array of nulls
     * for the framework to fill.
     */
    public static final Creator<Gallery> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel in) {
            return new Gallery(in);
        }

        @Override
        public final Object[] newArray(int size) {
            return new Gallery[size];
        }
    };

    @SuppressWarnings("unchecked")
    public Gallery(final Parcel in) {
        position = in.readInt();
        // The size only picks the branch; readList restores the actual items.
        int size = in.readInt();
        if (size == -1) {
            photos = null;
        } else if (size == 0) {
            // an empty list is written without element class or items
            photos = new ArrayList<>();
        } else {
            photos = new ArrayList<>();
            Class<? extends T> clazz = (Class<? extends T>) in.readSerializable();
            // Items are appended into the fresh list with the loader of the first written item's
            // class.
            in.readList(photos, clazz.getClassLoader());
        }
    }

    public Gallery() {
    }
}
