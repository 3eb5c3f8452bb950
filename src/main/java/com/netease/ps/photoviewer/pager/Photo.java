package com.netease.ps.photoviewer.pager;

import android.os.Parcelable;

/**
 * One picture of a Gallery; Gallery writes its photos to a Parcel with writeList, so each is
 * Parcelable.
 */
public interface Photo extends Parcelable {
}
