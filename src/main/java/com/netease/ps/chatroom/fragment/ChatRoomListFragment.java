/*
 * Fragment that shows chat rooms in a two-column grid with pull-down refresh. onActivityCreated
 * reads the mode and credentials from its arguments and attaches refresh, item-touch and
 * independent-click listeners, each built with this fragment. In a non-default mode it fetches the
 * rooms at once. loadChatRooms sends the request through NimHttpClient and passes both success and
 * failure to onGetChatRooms. That method posts a ChatRoomsResultRunnable to the UI thread only
 * while the fragment has an activity.
 */
package com.netease.ps.chatroom.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.netease.nim.uikit.common.ui.ptr2.PullToRefreshLayout;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.ps.chatroom.adapter.ChatRoomListAdapter;

import java.util.HashMap;
import java.util.List;

import app.image.AppContextKt;
import lib.core.chatroom.ServerConfig;
import lib.core.chatroom.ui.fragment.ChatRoomsResultRunnable;
import lib.core.chatroom.ui.fragment.IndependentClickListener;
import lib.core.chatroom.ui.fragment.RefreshListener;
import lib.core.chatroom.ui.fragment.RoomItemTouchListener;
import lib.core.chatroom.ui.http.ChatRoomHttpClient;
import lib.core.chatroom.ui.http.HttpResponseCallback;

/**
 * 聊天室列表框架界面
 */
public class ChatRoomListFragment extends TFragment {

    public static final int MODE_DEFAULT = 0;

    public RecyclerView recyclerView;
    public PullToRefreshLayout refreshLayout;
    public ChatRoomListAdapter adapter;

    /**
     * Stays MODE_DEFAULT when the fragment has no arguments.
     */
    public int mode = MODE_DEFAULT;

    public String appKey;
    public String account;
    public String password;
    public String link;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_rooms, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, which is MODE_DEFAULT. A missing string
            // key leaves its field null.
            mode = bundle.getInt("mode");
            appKey = bundle.getString("app_key");
            account = bundle.getString("account");
            password = bundle.getString("pwd");
            link = bundle.getString("link");
        }
        refreshLayout = findView(R.id.swipe_refresh);
        // Only pull-down refresh is allowed.
        refreshLayout.setPullUpEnable(false);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        recyclerView = findView(R.id.recycler_view);
        adapter = new ChatRoomListAdapter(recyclerView);
        adapter.openLoadAnimation(1);
        recyclerView.setAdapter(adapter);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // 10dp is converted to pixels and used for both the horizontal and vertical spacing.
        int space = ScreenUtil.dip2px(10);
        recyclerView.addItemDecoration(new SpacingDecoration(space, space, true));
        recyclerView.addOnItemTouchListener(new RoomItemTouchListener(this));

        View independent = findView(R.id.independent);
        // In the default mode no request is made here. In any other mode the list is fetched as
        // soon as the views are wired.
        if (mode == MODE_DEFAULT) {
            independent.setVisibility(View.GONE);
            independent.setOnClickListener(new IndependentClickListener(this));
        } else {
            independent.setVisibility(View.GONE);
            loadChatRooms();
        }
    }

    public final void loadChatRooms() {
        ChatRoomHttpClient client = ChatRoomHttpClient.getInstance();
        // Copied to a local before the request is built, so the request uses the value read at
        // call time.
        String appKey = this.appKey;
        ChatRoomHttpClient.ChatRoomHttpCallback<List<ChatRoomInfo>> callback = new ChatRoomHttpClient.ChatRoomHttpCallback<List<ChatRoomInfo>>() {
            @Override
            public void onSuccess(List<ChatRoomInfo> chatRooms) {
                onGetChatRooms(true, chatRooms);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // A failure is reported with a null list. The toast is skipped if the fragment is
                // no longer attached.
                onGetChatRooms(false, null);
                if (getActivity() != null) {
                    ToastHelper.showToast(getActivity(), "fetch chat room list failed, code=" + code + ", errorMsg=" + errorMsg);
                }
            }
        };
        // The default list url is the API server base followed by "chatroom/homeList".
        String chatRoomServer = ServerConfig.getApiServer() + "chatroom/";
        String defaultUrl = chatRoomServer + "homeList";
        // a configured server provides its own list url
        String url = !ServerConfig.useDefaultServer(AppContextKt.getAppContext())
                ? ServerConfig.loadConfig(AppContextKt.getAppContext()).optString("chatroomDemoListUrl")
                : defaultUrl;
        HashMap<String, String> params = new HashMap<>(1);
        // A null or empty appKey falls back to the shared client's app key, so the request always
        // sends an appkey parameter.
        params.put("appkey", TextUtils.isEmpty(appKey) ? client.getAppKey() : appKey);
        // The typed callback is wrapped in HttpResponseCallback before it is handed to the generic
        // HTTP client.
        NimHttpClient.getInstance().execute(url, params, null, false, new HttpResponseCallback(callback));
    }

    private void onGetChatRooms(boolean success, List<ChatRoomInfo> chatRooms) {
        final boolean finalSuccess = success;
        final List<ChatRoomInfo> finalChatRooms = chatRooms;
        Activity activity = getActivity();
        // If the fragment is detached, the result is dropped and nothing on screen is updated.
        if (activity != null) {
            // runOnUiThread runs the task at once when already on the UI thread, and otherwise
            // posts it there.
            activity.runOnUiThread(new ChatRoomsResultRunnable(this, finalSuccess, finalChatRooms));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
