package com.netease.nim.session;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * Opens chat sessions from the app's lists, links and profiles.
 */
public final class SessionHelper {

    private SessionHelper() {
    }

    /** Opens the one-to-one chat with account. */
    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    /** Opens the team chat of teamId. */
    public static void startTeamSession(Context context, String teamId) {
        NimUIKit.startTeamSession(context, teamId);
    }
}
