/*
 * Accepts a reply only when its status is exactly "ok".
 */
package com.netease.uu.model.response;

public class SimpleResponse extends UUNetworkResponse {
    
    @Override
    public boolean isValid() {
        return status != null && status.equals(Status.OK);
    }
}
