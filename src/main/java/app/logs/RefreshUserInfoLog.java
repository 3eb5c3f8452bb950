package app.logs;

import com.netease.uu.model.log.OthersLogKt;

/**
 * Logged when the user taps the avatar on a user-info screen to refresh that user's profile.
 */
public final class RefreshUserInfoLog extends OthersLogKt {
    public RefreshUserInfoLog() {
        super("REFRESH_USER_INFO");
    }
}
