/*
 * Carries server-supplied black and white lists of strings and can be passed between Android
 * components as a Parcelable. isValid first swaps null arrays for empty ones, so after it runs
 * both arrays are non-null, and then requires ValidationHelper.allNotEmpty to accept each array.
 * equals and hashCode compare array contents rather than references.
 */
package com.netease.uu.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.core.base.common.util.ValidationHelper;

import java.util.Arrays;

public class GameFilterResponse extends UUNetworkResponse implements Parcelable {
    @SerializedName("black_list")
    @Expose
    public String[] blackList;

    @SerializedName("white_list")
    @Expose
    public String[] whiteList;

    public GameFilterResponse() {}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GameFilterResponse response = (GameFilterResponse) o;
        return Arrays.equals(whiteList, response.whiteList) && Arrays.equals(blackList, response.blackList);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode gives 0 for a null array, so two null lists hash to 0.
        return Arrays.hashCode(whiteList) * 31 + Arrays.hashCode(blackList);
    }

    @Override
    public boolean isValid() {
        if (whiteList == null) {
            whiteList = new String[0];
        }
        if (blackList == null) {
            blackList = new String[0];
        }
        if (!ValidationHelper.allNotEmpty(whiteList)) {
            return false;
        }
        return ValidationHelper.allNotEmpty(blackList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes whiteList before blackList; the Parcel constructor reads them back in that same
     * order, and changing the order on one side only would exchange the two lists.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(whiteList);
        dest.writeStringArray(blackList);
    }

    public GameFilterResponse(Parcel in) {
        whiteList = in.createStringArray();
        blackList = in.createStringArray();
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and typed arrays from a Parcel.
     */
    public static final Parcelable.Creator<GameFilterResponse> CREATOR =
            new Parcelable.Creator<GameFilterResponse>() {
                @Override
                public GameFilterResponse createFromParcel(Parcel source) {
                    return new GameFilterResponse(source);
                }

                @Override
                public GameFilterResponse[] newArray(int size) {
                    return new GameFilterResponse[size];
                }
            };
}
