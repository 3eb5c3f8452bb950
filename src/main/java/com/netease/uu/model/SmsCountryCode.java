/*
 * Holds the country-code choices for SMS login as parsed from JSON: a recommended code, hot and
 * other country lists, and the string list under upcode_support_list. isValid cleans these lists
 * in place and then accepts the object only when a recommended code is present.
 */
package com.netease.uu.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

public class SmsCountryCode implements Validatable {
    @Expose
    @SerializedName("recommend_code")
    public String recommendCode;

    @Expose
    @SerializedName("country_code_hot")
    public List<CountryCode> hotCountryCodeList;

    @Expose
    @SerializedName("country_code_other")
    public List<CountryCode> otherCountryCodeList;

    @Expose
    @SerializedName("upcode_support_list")
    public List<String> upCodeSupportList;

    @Override
    public boolean isValid() {
        // Ensure a non-null list without null entries
        if (upCodeSupportList == null) {
            upCodeSupportList = new ArrayList<>();
        } else {
            // Nulls are removed through the iterator, because removing from the list inside a
            // for-each loop would throw ConcurrentModificationException.
            Iterator<String> itr = upCodeSupportList.iterator();
            while (itr.hasNext()) {
                if (itr.next() == null) {
                    itr.remove();
                }
            }
        }
        // Each country list is replaced by what ValidationHelper.filterValid returns, with a
        // separate label passed for each list.
        hotCountryCodeList = ValidationHelper.filterValid(hotCountryCodeList, "无效的热门国家: ");
        otherCountryCodeList = ValidationHelper.filterValid(otherCountryCodeList, "无效的其他国家: ");
        return ValidationHelper.isNotEmpty(recommendCode);
    }
}
