/*
 * Response holding a session id, valid only when sessionId is non-empty.
 */
package com.netease.uu.model.response;

import lib.core.base.common.util.ValidationHelper;

public class AuthResponse extends UUNetworkResponse {
    public String sessionId;

    @Override
    public boolean isValid() {
        return ValidationHelper.isNotEmpty(sessionId);
    }
}
