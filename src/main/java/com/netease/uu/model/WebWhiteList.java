/*
 * Pairs a site with a list of whitelist strings parsed from JSON; isValid accepts it only when the
 * site is non-empty and the list passes ValidationHelper.allNotEmpty.
 */
package com.netease.uu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;

import java.util.ArrayList;

public class WebWhiteList implements Validatable {
    @Expose
    @SerializedName("site")
    public String site;

    @Expose
    @SerializedName("whitelist")
    public ArrayList<String> whitelist;

    @Override
    public boolean isValid() {
        return ValidationHelper.isNotEmpty(site) && ValidationHelper.allNotEmpty(whitelist);
    }
}
