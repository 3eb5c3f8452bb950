/*
 * Fragment for a chat room's master panel: avatar, nickname, online count and announcement.
 * onActivityCreated finds the views and resets the avatar. updateView later fills them from the
 * member held in master and a ChatRoomInfo, switching between the announcement and no-announcement
 * layouts.
 */
package com.netease.ps.chatroom.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.ps.chatroom.widget.ChatRoomImageView;

public class MasterFragment extends TFragment {

    public final static String TAG = MasterFragment.class.getSimpleName();

    public ChatRoomImageView headImage;

    public TextView nameText;

    public TextView onlineCountText;

    public TextView announceText;

    public ChatRoomMember master;

    public LinearLayout announceLayout;

    public LinearLayout noAnnounceLayout;

    public long lastUpdate = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.master_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        headImage = findView(R.id.master_head_image);
        headImage.loadAvatar("", "");
        nameText = findView(R.id.master_name);
        onlineCountText = findView(R.id.online_total);
        announceText = findView(R.id.announce_content);


        announceLayout = findView(R.id.announce_layout);
        noAnnounceLayout = findView(R.id.no_announce_layout);
    }


    /**
     * Requires onActivityCreated to have run and master to be assigned, since both the views and
     * master are used directly.
     */
    public final void updateView(ChatRoomInfo info) {
        headImage.loadAvatar(master.getRoomId(), master.getAvatar());
        // A null or empty nickname is shown as an empty string.
        nameText.setText(TextUtils.isEmpty(master.getNick()) ? "" : master.getNick());
        onlineCountText.setText(String.valueOf(info.getOnlineUserCount()));

        // A null or empty announcement shows the placeholder layout. Exactly one of the two
        // layouts is visible after either branch.
        if (TextUtils.isEmpty(info.getAnnouncement())) {
            noAnnounceLayout.setVisibility(View.VISIBLE);
            announceLayout.setVisibility(View.GONE);
        } else {
            announceLayout.setVisibility(View.VISIBLE);
            noAnnounceLayout.setVisibility(View.GONE);
            announceText.setText(info.getAnnouncement());
        }
    }
}
