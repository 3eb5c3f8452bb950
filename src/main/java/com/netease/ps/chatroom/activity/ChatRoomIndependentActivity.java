/*
 * Screen that inflates the independent-room layout, keeps references to four text inputs, and
 * passes clicks on the room-list button to a RoomListClickListener built with this activity.
 */
package com.netease.ps.chatroom.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.activity.UI;

import lib.core.chatroom.ui.activity.RoomListClickListener;

public class ChatRoomIndependentActivity extends UI {

    /**
     * Same value as MODE_DEFAULT in ChatRoomListFragment.
     */
    public static final int DEFAULT_MODE = 0;

    public EditText independentEdit;
    public EditText accountEdit;
    public EditText pwdEdit;
    public EditText linkEdit;

    public String appKey;
    public String account;
    public String password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_rooms_independent);

        independentEdit = findView(R.id.independent);
        accountEdit = findView(R.id.account);
        pwdEdit = findView(R.id.pwd);
        linkEdit = findView(R.id.link);

        // The listener gets this activity, so the edit fields must already be found by this point.
        findView(R.id.room_list).setOnClickListener(new RoomListClickListener(this));
    }
}
