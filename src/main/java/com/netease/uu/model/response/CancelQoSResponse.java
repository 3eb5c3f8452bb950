/*
 * Response to a QoS cancel request, valid only when qos_result is success or failed.
 */
package com.netease.uu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;

public class CancelQoSResponse extends UUNetworkResponse {

    public static final String RESULT_SUCCESS = "success";
    public static final String RESULT_FAILED = "failed";

    /**
     * Accepted result values; contains is false for null or any other string, so a missing
     * qos_result fails validation.
     */
    private static final Collection<String> RESULTS = new ArrayList<String>() {{
        add(RESULT_SUCCESS);
        add(RESULT_FAILED);
    }};

    @Expose
    @SerializedName("qos_result")
    public String qosResult;

    @Override
    public boolean isValid() {
        return RESULTS.contains(qosResult);
    }
}
