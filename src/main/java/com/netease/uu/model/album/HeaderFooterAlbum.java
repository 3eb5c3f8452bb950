/*
 * Placeholder album with no fields of its own, marking a header or footer slot; it parcels only
 * the base fields.
 */
package com.netease.uu.model.album;

import android.os.Parcel;
import android.os.Parcelable;

public class HeaderFooterAlbum extends BaseAlbum {

    /**
     * The given id is also used as the title. Category HEADER_FOOTER is not among the categories
     * BaseAlbum.isValid accepts, so isValid returns false for albums built here.
     */
    public HeaderFooterAlbum(String id) {
        this.id = id;
        this.title = id;
        this.category = Category.HEADER_FOOTER;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public HeaderFooterAlbum() {
    }

    public HeaderFooterAlbum(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HeaderFooterAlbum> CREATOR = new Parcelable.Creator<HeaderFooterAlbum>() {
        @Override
        public HeaderFooterAlbum createFromParcel(Parcel source) {
            return new HeaderFooterAlbum(source);
        }

        @Override
        public HeaderFooterAlbum[] newArray(int size) {
            return new HeaderFooterAlbum[size];
        }
    };
}
