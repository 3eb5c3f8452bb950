// Stand-in for the IM SDK's IMMessageFilter: decides whether an incoming message is dropped instead of being stored
// and shown.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
