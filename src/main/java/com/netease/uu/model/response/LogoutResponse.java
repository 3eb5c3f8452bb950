/*
 * Logout response that also accepts a "login required" status when SimpleResponse's own check
 * fails.
 */
package com.netease.uu.model.response;

public class LogoutResponse extends SimpleResponse {
    @Override
    public boolean isValid() {
        if (!super.isValid()) {
            return status != null && status.equals("login required");
        }
        return true;
    }
}
