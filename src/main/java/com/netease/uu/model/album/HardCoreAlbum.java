/*
 * Album of HardCore entries. Validation drops invalid entries from list before the base check, and
 * parceling writes list after the base fields.
 */
package com.netease.uu.model.album;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.HardCore;

import lib.core.base.common.util.ValidationHelper;

import java.util.List;

public class HardCoreAlbum extends BaseAlbum {
    @Expose
    @SerializedName("list")
    public List<HardCore> list;

    @Override
    public boolean isValid() {
        // Side effect: list is replaced by what removeInvalid returns, so calling isValid changes
        // the album even when it then returns false.
        list = ValidationHelper.removeInvalid(list, "无效的硬核专辑: ");
        return super.isValid();
    }

    public HardCoreAlbum() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.list);
    }

    /**
     * Private, so parcels can only be read through CREATOR. The list is read after the base
     * fields, matching writeToParcel.
     */
    private HardCoreAlbum(Parcel in) {
        super(in);
        this.list = in.createTypedArrayList(HardCore.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HardCoreAlbum> CREATOR = new Parcelable.Creator<HardCoreAlbum>() {
        @Override
        public HardCoreAlbum createFromParcel(Parcel source) {
            return new HardCoreAlbum(source);
        }

        @Override
        public HardCoreAlbum[] newArray(int size) {
            return new HardCoreAlbum[size];
        }
    };
}
