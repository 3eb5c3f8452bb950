// Stand-in for the IM SDK's SessionAckInfo (a session's read-receipt result that SuperTeamService's
// clearUnreadCount answers); the app uses no super teams and reads none of it.
package com.netease.nimlib.sdk.msg.model;

public interface SessionAckInfo {
}
