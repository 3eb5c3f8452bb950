package com.netease.uu.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import json.JsonField;
import json.JsonKey;

import com.netease.ps.framework.network.Validatable;

import util.DataChecks;

/**
 * Country code lists. isValid also cleans them in place.
 */
public class SmsCountryCode implements Validatable {
    @JsonField
    @JsonKey("recommend_code")
    public String recommendCode;

    @JsonField
    @JsonKey("country_code_hot")
    public List<CountryCode> hotCountryCodeList;

    @JsonField
    @JsonKey("country_code_other")
    public List<CountryCode> otherCountryCodeList;

    @JsonField
    @JsonKey("upcode_support_list")
    public List<String> upCodeSupportList;

    @Override
    public boolean isValid() {
        // Ensure a non-null list without null entries
        if (upCodeSupportList == null) {
            upCodeSupportList = new ArrayList<>();
        } else {
            Iterator<String> itr = upCodeSupportList.iterator();
            while (itr.hasNext()) {
                if (itr.next() == null) {
                    itr.remove();
                }
            }
        }
        // Replaces both lists with the result of filterValid. The return value depends only on
        // recommendCode, so empty code lists still pass.
        hotCountryCodeList = DataChecks.filterValid(hotCountryCodeList, "无效的热门国家: ");
        otherCountryCodeList = DataChecks.filterValid(otherCountryCodeList, "无效的其他国家: ");
        return DataChecks.isNotEmpty(recommendCode);
    }
}
