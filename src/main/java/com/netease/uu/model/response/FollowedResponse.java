/*
 * Response listing followed entries as strings; a null list is replaced with an empty one first,
 * so isValidStrings never receives null.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.core.base.common.util.ValidationHelper;

import java.util.ArrayList;

public class FollowedResponse extends UUNetworkResponse {

    @Expose
    @SerializedName("followed")
    public ArrayList<String> followed;

    @Override
    public boolean isValid() {
        if(followed == null) {
            followed = new ArrayList<String>();
        }
        return ValidationHelper.isValidStrings(followed);
    }
}
