package app.im.response;

import android.os.SystemClock;

import app.json.JsonField;
import app.json.JsonKey;
import util.DataChecks;

import com.netease.uu.model.response.UUNetworkResponse;

public final class TokenInfo extends UUNetworkResponse {
    @JsonField
    @JsonKey("token")
    public String token = "";

    /**
     * Whatever the server sends under "time" is replaced in isValid by elapsedRealtime. That value
     * counts from boot, not wall-clock time.
     */
    @JsonField
    @JsonKey("time")
    public long fetchTime;

    @JsonField
    @JsonKey("expire")
    public long expireTime;

    @JsonField
    @JsonKey("repeat")
    public boolean repeat;

    @Override
    public final boolean isValid() {
        // Records the local time at which the token was received.
        fetchTime = SystemClock.elapsedRealtime();
        return DataChecks.isNotEmpty(token);
    }
}
