/*
 * Round-trips a Gallery through a Parcel using Pic, a Photo with one field. roundTrip writes the
 * gallery, rewinds the parcel and reads it back with Gallery.CREATOR. The tests check that
 * position and photo order survive, and that a null photo list and an empty one stay distinct.
 */
package com.netease.ps.photoviewer.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** A gallery crosses to the viewer screen as a Parcel: position and photos must come back. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * A Pic writes only its url, and CREATOR reads that single string back in the same order.
     */
    public static class Pic implements Photo {
        final String url;

        Pic(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
        }

        public static final Creator<Pic> CREATOR = new Creator<Pic>() {
            @Override
            public Pic createFromParcel(Parcel in) {
                return new Pic(in.readString());
            }

            @Override
            public Pic[] newArray(int size) {
                return new Pic[size];
            }
        };
    }

    private static Gallery<Pic> roundTrip(Gallery<Pic> gallery) {
        Parcel parcel = Parcel.obtain();
        gallery.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so reading must start again from 0.
        parcel.setDataPosition(0);
        @SuppressWarnings("unchecked")
        Gallery<Pic> back = (Gallery<Pic>) Gallery.CREATOR.createFromParcel(parcel);
        // The parcel is recycled once the Gallery has been read out of it.
        parcel.recycle();
        return back;
    }

    @Test
    public void keepsPositionAndPhotosInOrder() {
        Gallery<Pic> gallery = new Gallery<>();
        gallery.position = 1;
        gallery.photos = new ArrayList<>();
        gallery.photos.add(new Pic("a.jpg"));
        gallery.photos.add(new Pic("b.jpg"));
        Gallery<Pic> back = roundTrip(gallery);
        assertEquals(1, back.position);
        assertEquals(2, back.photos.size());
        // The url at index 1 being b.jpg shows that the order is kept, not only the count.
        assertEquals("b.jpg", back.photos.get(1).url);
    }

    @Test
    public void nullListStaysNullAndEmptyStaysEmpty() {
        Gallery<Pic> gallery = new Gallery<>();
        // A new Gallery has no list, and the round trip must keep that null rather than turn it
        // into an empty list.
        assertNull(roundTrip(gallery).photos);
        gallery.photos = new ArrayList<>();
        assertEquals(0, roundTrip(gallery).photos.size());
    }
}
