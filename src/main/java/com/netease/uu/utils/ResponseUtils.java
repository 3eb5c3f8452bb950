/*
 * Reads the status field of UUNetworkResponse objects: "ok" counts as valid, "upgrade needed" is
 * flagged on its own, and comment proxy responses can carry an error string.
 */
package com.netease.uu.utils;

import androidx.annotation.Nullable;

import com.netease.ps.framework.network.Validatable;
import com.netease.ps.framework.utils.ValidateUtils;
import com.netease.uu.model.comment.BaseResponse;
import com.netease.uu.model.response.CommentProxyResponse;
import com.netease.uu.model.response.UUNetworkResponse;

public class ResponseUtils {

    /**
     * Returns the error only when the response is a CommentProxyResponse whose result is a
     * BaseResponse; any other response gives null.
     */
    @Nullable
    public static String getCommentError(UUNetworkResponse response) {
        if (response instanceof CommentProxyResponse) {
            Validatable result = ((CommentProxyResponse) response).result;
            if (result instanceof BaseResponse)
                return ((BaseResponse) result).error;
        }
        return null;
    }

    /**
     * ValidateUtils is checked first, and "upgrade needed" makes this false even though status is
     * then compared to "ok" anyway.
     */
    public static boolean isValid(UUNetworkResponse response) {
        return ValidateUtils.isValid(response)
                && !upgradeNeeded(response)
                && response.status.equals("ok");
    }

    public static boolean upgradeNeeded(UUNetworkResponse response) {
        return response != null && response.status.equals("upgrade needed");
    }

}
