// Stand-in for the IM UIKit's StickTopCache (the maker's UIKit library is not fetched): the
// sessions pinned to the top, told to its listeners when they change.
package com.netease.nim.uikit.impl.cache;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StickTopCache {
    public interface OnStickTopCacheChangedListener {
        void onChanged(boolean stickTop, String sessionId);
    }

    private static final Set<String> stickTop = new HashSet<>();
    private static final List<OnStickTopCacheChangedListener> listeners = new ArrayList<>();

    private static String key(String sessionId, SessionTypeEnum type) {
        return type + ":" + sessionId;
    }

    public static synchronized void recordStickTop(String sessionId, SessionTypeEnum type, boolean top) {
        boolean changed = top ? stickTop.add(key(sessionId, type)) : stickTop.remove(key(sessionId, type));
        if (changed) {
            for (OnStickTopCacheChangedListener l : new ArrayList<>(listeners)) {
                l.onChanged(top, sessionId);
            }
        }
    }

    public static void recordStickTop(StickTopSessionInfo info, boolean top) {
        recordStickTop(info.getSessionId(), info.getSessionType(), top);
    }

    public static void recordStickTop(List<StickTopSessionInfo> infos, boolean top) {
        for (StickTopSessionInfo info : infos) {
            recordStickTop(info, top);
        }
    }

    public static synchronized boolean isStickTop(String sessionId, SessionTypeEnum type) {
        return stickTop.contains(key(sessionId, type));
    }

    public static boolean isStickTop(RecentContact recent) {
        return recent != null && isStickTop(recent.getContactId(), recent.getSessionType());
    }

    public static synchronized void registerOnStickTopCacheChangedListener(OnStickTopCacheChangedListener l) {
        listeners.add(l);
    }

    public static synchronized void unregisterOnStickTopCacheChangedListener(OnStickTopCacheChangedListener l) {
        listeners.remove(l);
    }
}
