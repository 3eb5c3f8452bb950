/*
 * Response to a QoS request, carrying a result code, the client's public IP and, depending on the
 * result, a server list, id and duration or a URL. isValid first requires a known result and a
 * public IP containing an address match, then applies the rule of that result. toString prints
 * every field, including the inherited message and status.
 */
package com.netease.uu.model.response;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.core.util.PatternsCompat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.core.base.common.util.ValidationHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ApplyQoSResponse extends UUNetworkResponse {

    public static final String RESULT_SUCCESS = "success";
    public static final String RESULT_FAILED = "failed";
    public static final String RESULT_IP_NOT_SUPPORT = "ip_not_support";
    public static final String RESULT_NO_NEEDED = "no_needed";
    public static final String RESULT_PHONE_NEEDED = "phone_needed";

    /**
     * Known qos_result values; contains returns false for null, so the switch below never receives
     * a null string.
     */
    private static final Collection<String> RESULTS = new ArrayList<String>() {{
        add(RESULT_NO_NEEDED);
        add(RESULT_SUCCESS);
        add(RESULT_IP_NOT_SUPPORT);
        add(RESULT_FAILED);
        add(RESULT_PHONE_NEEDED);
    }};

    @Expose
    @SerializedName("qos_result")
    public String qosResult;

    @Expose
    @SerializedName("public_ip")
    public String publicIP;

    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("available_duration")
    public long availableDuration;

    @Expose
    @SerializedName("server")
    public List<String> server;

    @SuppressLint("RestrictedApi")
    @Override
    public boolean isValid() {
        if (!RESULTS.contains(qosResult)) return false;
        // find() matches a substring, so text around an address that fits IP_ADDRESS still passes,
        // but a publicIP without any match fails.
        if (!ValidationHelper.isValidString(publicIP) || !PatternsCompat.IP_ADDRESS.matcher(publicIP).find())
            return false;
        switch (qosResult) {
            case RESULT_SUCCESS:
                // success needs servers accepted by isValidStrings, a non-empty id and a positive
                // duration; for example availableDuration 0 fails.
                return ValidationHelper.isValidStrings(server) && !TextUtils.isEmpty(id) && availableDuration > 0;
            case RESULT_PHONE_NEEDED:
                // phone_needed needs a non-null url containing a WEB_URL match.
                return url != null && PatternsCompat.WEB_URL.matcher(url).find();
            case RESULT_IP_NOT_SUPPORT:
            // These results carry no extra data and pass once the result and IP are checked.
            case RESULT_FAILED:
            case RESULT_NO_NEEDED:
                return true;
            // Not reached after the RESULTS check, since each of the five listed values has its
            // own case.
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        return "ApplyQoSResponse{" +
                "qosResult='" + qosResult + '\'' +
                ", publicIP='" + publicIP + '\'' +
                ", url='" + url + '\'' +
                ", id='" + id + '\'' +
                ", availableDuration=" + availableDuration +
                ", server=" + server +
                ", message='" + message + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
