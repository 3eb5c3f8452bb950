/*
 * Country dialing entry (name, code, pinyin) parsed by Gson; match runs a case-insensitive
 * substring search across the three text fields. The type field carries no Gson annotations and
 * defaults to NORMAL, marking a row as normal or as a header.
 */
package com.netease.uu.model;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import json.JsonConverter;
import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

public class CountryCode implements Validatable {
    /**
     * Int constants for the type field; SOURCE retention means the annotation itself is gone at
     * run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int NORMAL = 0;
        int HEADER = 1;
    }

    @Expose
    @SerializedName("country")
    public String country;

    @Expose
    @SerializedName("code")
    public String code;

    @Expose
    @SerializedName("pinyin")

    public String pinyin;

    public int type = Type.NORMAL;


    @Override
    public boolean isValid() {
        // A null pinyin becomes an empty string, because match calls toLowerCase on it and needs
        // isValid to have run first.
        if (pinyin == null) {
            pinyin = "";
        }
        return ValidationHelper.allNotEmpty(country, code);
    }

    public boolean match(CharSequence charSequence) {
        // Lowercases the query and each field with the default locale; for example, the query "Zh"
        // matches the pinyin "zhongguo".
        String choosePrefix = charSequence.toString().toLowerCase(Locale.getDefault());
        return country.toLowerCase(Locale.getDefault()).contains(choosePrefix)
                || code.toLowerCase(Locale.getDefault()).contains(choosePrefix)
                || pinyin.toLowerCase(Locale.getDefault()).contains(choosePrefix);
    }

    @NonNull
    @Override
    public String toString() {
        return new JsonConverter().toJson(this);
    }
}
