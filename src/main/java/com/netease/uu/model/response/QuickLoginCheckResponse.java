/*
 * Quick-login check response, valid whenever the server returned any non-empty status.
 */
package com.netease.uu.model.response;

import lib.core.base.common.util.ValidationHelper;

public class QuickLoginCheckResponse extends UUNetworkResponse {
    @Override
    public boolean isValid() {
        return ValidationHelper.isNotEmpty(status);
    }
}
