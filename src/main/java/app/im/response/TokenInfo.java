/*
 * Token response whose validation stamps fetchTime locally and passes only when
 * DataChecks.isNotEmpty accepts the token.
 */
package app.im.response;

import android.os.SystemClock;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import util.DataChecks;

import com.netease.uu.model.response.UUNetworkResponse;

public final class TokenInfo extends UUNetworkResponse {
    @Expose
    @SerializedName("token")
    public String token = "";

    @Expose
    @SerializedName("time")
    public long fetchTime;

    @Expose
    @SerializedName("expire")
    public long expireTime;

    @Expose
    @SerializedName("repeat")
    public boolean repeat;

    /**
     * Overwrites any value read from the time key on each call, and the since-boot clock can only
     * be compared with other readings taken during the same boot.
     */
    @Override
    public final boolean isValid() {
        // Records the local time at which the token was received.
        fetchTime = SystemClock.elapsedRealtime();
        return DataChecks.isNotEmpty(token);
    }
}
