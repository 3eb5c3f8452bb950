package com.netease.uu.model.push;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.GsonHelper;
import com.netease.ps.framework.network.Validatable;
import com.netease.ps.framework.utils.ValidateUtils;
import crash.CrashReporter;

public class NoticePush implements Validatable {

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
     * and passed to CrashReporter, not thrown; then false is returned.
     */
    @Override
    public boolean isValid() {
        if (ValidateUtils.isValid(summary, id) && time > 0) {
            return true;
        } else {
            Exception e = new Exception("NoticePush: " + new GsonHelper().dump(this));
            e.printStackTrace();
            CrashReporter.getInstance().reportException(e);
            return false;
        }
    }
}
