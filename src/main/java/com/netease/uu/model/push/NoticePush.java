package com.netease.uu.model.push;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import e.q.b.b.e.b_2;
import e.q.b.b.e.f_2;
import e.q.b.b.f.k_2;
import e.q.d.x.j2;

public class NoticePush implements f_2 {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("time")
    public long time;

    @Expose
    @SerializedName("summary")
    public String summary;

    @Expose
    @SerializedName("icon")
    public String icon;

    @Expose
    @SerializedName("web_url")
    public String webUrl;

    /**
     * time must be above 0. On failure the whole object is put into an Exception that is printed
     * and passed to j2.Y, not thrown; then false is returned.
     */
    @Override
    public boolean isValid() {
        if (k_2.f(summary, id) && time > 0) {
            return true;
        } else {
            Exception e = new Exception("NoticePush: " + new b_2().a(this));
            e.printStackTrace();
            j2.Y(e);
            return false;
        }
    }
}
