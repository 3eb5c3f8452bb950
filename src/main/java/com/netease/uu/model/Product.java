/*
 * Gson-parsed product record; each field maps to the JSON key given in its @SerializedName.
 */
package com.netease.uu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;

public class Product implements Validatable {

    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("product_id")
    public String productId;

    @Expose
    @SerializedName("price")
    public float price;

    @Expose
    @SerializedName("badge")
    public int badge;

    @Expose
    @SerializedName("duration")
    public int duration;

    @Expose
    @SerializedName("currency")
    public int currency;

    @Expose
    @SerializedName("total")
    public int total;

    @Expose
    @SerializedName("seq")
    public int seq;

    @Expose
    @SerializedName("type")
    public int type;

    @Expose
    @SerializedName("category")
    public int category;

    /**
     * Always returns true, so any parsed Product passes validation whatever its field values, a
     * null productId included.
     */
    @Override
    public boolean isValid() {
        return true;
    }
}
