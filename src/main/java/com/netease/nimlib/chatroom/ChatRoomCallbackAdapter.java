/*
 * Bridges several callback interfaces to one stored target object, and each interface method casts
 * that target to the single type it serves: a chat room activity for link addresses, a media
 * viewer activity for window insets, the chat room core for network events and an HTTP task for
 * responses. An instance can only be used through the interface whose target type it was built
 * with, because any other method throws a ClassCastException at its cast.
 */
package com.netease.nimlib.chatroom;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.http.HttpClientWrapper;
import com.netease.nimlib.net.http.client.HttpClient;
import com.netease.nimlib.protocol.task.HttpTask;
import com.netease.nimlib.push.net.NetworkMonitor;
import com.netease.nimlib.push.net.NetworkState;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomIndependentCallback;
import com.netease.ps.chatroom.activity.ChatRoomActivity;
import com.netease.uu.activity.PostsMediaViewerActivity;
import com.netease.uu.media.player.PostsMediaVideoPlayerController;

import app.im.AppState;
import im.ChatRoomAddressProvider;
import util.DensityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class ChatRoomCallbackAdapter implements NetworkMonitor.Listener, ChatRoomIndependentCallback, HttpClient.ResponseCallback, OnApplyWindowInsetsListener {
    /**
     * Held as a plain Object and cast on each call, so its runtime type decides which callback
     * method may be invoked.
     */
    public final Object target;

    /**
     * Returns the activity's fixed link address as a one-element list, or else posts to the
     * address service and returns the entries of msg.addr; the result is null when the HTTP code
     * or the res field is not 200, when msg is absent, or when parsing throws.
     */
    @Override // com.netease.nimlib.sdk.chatroom.model.ChatRoomIndependentCallback
    public List<String> getChatRoomLinkAddresses(String roomId, String account) {
        ChatRoomActivity activity = (ChatRoomActivity) this.target;
        List<String> addresses;
        if (TextUtils.isEmpty(activity.linkAddress)) {
            // Lazily creates the shared provider under a class lock, so concurrent callers create
            // at most one instance.
            synchronized (ChatRoomAddressProvider.class) {
                if (ChatRoomAddressProvider.instance == null) {
                    ChatRoomAddressProvider.instance = new ChatRoomAddressProvider();
                }
            }
            String appKey = activity.appKey;
            HashMap<String, String> headers = new HashMap<>(1);
            addresses = null;
            if (TextUtils.isEmpty(appKey)) {
                // Fall back to the app key declared in the manifest meta-data.
                try {
                    // Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be
                    // filled; a missing metaData bundle throws inside the try and leaves appKey
                    // null.
                    ApplicationInfo applicationInfo = AppState.appContext.getPackageManager()
                            .getApplicationInfo(AppState.appContext.getPackageName(), 128);
                    if (applicationInfo != null) {
                        appKey = applicationInfo.metaData.getString("com.netease.nim.appKey");
                    } else {
                        appKey = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    appKey = null;
                }
            }
            // The header is added even when appKey ended up null.
            headers.put("appkey", appKey);
            JSONObject body = new JSONObject();
            body.put("roomid", roomId);
            body.put("uid", account);
            body.put("type", 2);
            HttpClientWrapper.HttpResult result = HttpClientWrapper.post("https://app.netease.im/api/chatroom/requestAddress",
                    headers, body);
            if (result.code == 200) {
                Object content = result.obj;
                if (content != null) {
                    try {
                        JSONObject response = JSON.parseObject((String) content);
                        if (response.getIntValue("res") == 200) {
                            JSONObject message = response.getJSONObject("msg");
                            if (message != null) {
                                JSONArray addressArray = message.getJSONArray("addr");
                                ArrayList<String> parsed = new ArrayList<>(addressArray.size());
                                for (int i = 0; i < addressArray.size(); i++) {
                                    parsed.add(addressArray.getString(i));
                                }
                                addresses = parsed;
                            }
                        }
                    } catch (Throwable e) {
                        // Any parse failure, including a missing addr array, is swallowed here and
                        // leaves addresses null.
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // A fixed link address set on the activity takes precedence.
            addresses = Collections.singletonList(activity.linkAddress);
        }
        return addresses;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        PostsMediaViewerActivity activity = (PostsMediaViewerActivity) this.target;
        if (activity.binding.vpPostVideo.getController() != null) {
            PostsMediaVideoPlayerController controller = (PostsMediaVideoPlayerController) activity.binding.vpPostVideo.getController();
            int systemWindowInsetBottom = windowInsetsCompat.getSystemWindowInsetBottom();
            // Puts the controls 48 dp plus the system bottom inset above the bottom edge; at
            // density 3 with a 126 px inset this gives 144 + 126 = 270 px. The field must be set
            // before updateBottomMargin runs, so that the new value is applied.
            controller.bottomMarginPx = DensityUtils.dpToPx(activity, 48.0F) + systemWindowInsetBottom;
            ((PostsMediaVideoPlayerController) activity.binding.vpPostVideo.getController()).updateBottomMargin();
        }
        // Returns the insets unchanged, so this listener consumes nothing.
        return windowInsetsCompat;
    }

    public ChatRoomCallbackAdapter(Object target) {
        // The target's runtime type fixes which single interface of this adapter can be used.
        this.target = target;
    }

    @Override // com.netease.nimlib.push.net.NetworkMonitor.Listener
    public void onNetworkEvent(NetworkState.Event event) {
        // Delegates to the core's static handler and passes the target as the core instance.
        ChatRoomCore.handleNetworkEvent((ChatRoomCore) this.target, event);
    }

    @Override // com.netease.nimlib.net.http.client.HttpClient.ResponseCallback
    public void onResponse(String response, int i, Throwable throwable) {
        // Delegates to the task's static handler with the response text, the integer code and any
        // error.
        HttpTask.handleResponse((HttpTask) this.target, response, i, throwable);
    }
}
