/*
 * Request for a UserInfoResponse with method code 0 and null for every other constructor argument.
 */
package account.request;

import com.netease.uu.model.response.UserInfoResponse;

import app.api.ApiRequest2;

public final class UserInfoRequest extends ApiRequest2<UserInfoResponse> {
    protected UserInfoRequest() {
        super(0,
                null,
                null,
                null,
                null);
    }
}
