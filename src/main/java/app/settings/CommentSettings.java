package app.settings;

import com.netease.uu.community.model.response.CommunitySetupResponse;

import app.image.AppPrefs;

/**
 * Whether the user may post or reply: the caller's own flag (a community's or comment's switch)
 * and the app-wide switch of the stored community setup must both allow it. Before any setup has
 * been stored only the caller's flag counts.
 */
public final class CommentSettings {
    private CommentSettings() {
    }

    public static boolean isUserPostAllowed(boolean enabled) {
        CommunitySetupResponse setup = AppPrefs.getCommunitySetup();
        return enabled && (setup == null || setup.getEnableUserPost());
    }

    public static boolean isReplyAllowed(boolean enabled) {
        CommunitySetupResponse setup = AppPrefs.getCommunitySetup();
        return enabled && (setup == null || setup.getEnableUserComment());
    }
}
