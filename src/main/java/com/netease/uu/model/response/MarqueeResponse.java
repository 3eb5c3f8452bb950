/*
 * Holds marquee entries; a missing list becomes empty before the check, so validity rests wholly
 * on ValidationHelper.isValidList, and nothing is removed here.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.model.Marquee;

import lib.core.base.common.util.ValidationHelper;

import java.util.ArrayList;

public class MarqueeResponse extends UUNetworkResponse {
    @SerializedName("marquees")
    @Expose
    public ArrayList<Marquee> marquees;

    @Override
    public boolean isValid() {
        if (marquees == null) {
            marquees = new ArrayList<>();
        }
        return ValidationHelper.isValidList(marquees);
    }
}
