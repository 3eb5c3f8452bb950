/*
 * The message tab of the chat room. It sets its tab type in the constructor and calls onCurrent
 * itself from onActivityCreated, so its layout is inflated as soon as its view exists rather than
 * when the pager first selects it. After inflation it finds the embedded ChatRoomMessageFragment2
 * through the activity's fragment manager and starts it with the room id held by the hosting
 * ChatRoomActivity. Leaving the tab is passed on to that inner fragment.
 */
package com.netease.ps.chatroom.fragment.tab;

import com.netease.ps.chatroom.activity.ChatRoomActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.chatroom.fragment.ChatRoomMessageFragment2;

import tabtype.TabType2;

public class MessageTabFragment extends ChatRoomTabFragment {
  
  public ChatRoomMessageFragment2 messageFragment;
  
  public MessageTabFragment() {
    tabType = TabType2.CHAT_ROOM_MESSAGE;
    setContainerId(0);
  }
  
  @Override
  public void onContentInflated() {
    // The inner fragment is looked up in the activity's fragment manager rather than this
    // fragment's own. The host activity must be a ChatRoomActivity, because of the cast on the
    // next line.
    messageFragment = (ChatRoomMessageFragment2) getActivity().getSupportFragmentManager().findFragmentById(R.id.chat_room_message_fragment);
    messageFragment.init(((ChatRoomActivity) getActivity()).roomId);
  }
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    
    onCurrent();
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.main_tab_fragment_container, container, false);
  }
  
  @Override
  public void onCurrent() {
    super.onCurrent();
  }
  
  @Override
  public void onLeave() {
    super.onLeave();
    // messageFragment stays null until onContentInflated has run, so a leave that comes before
    // inflation is not forwarded.
    if (messageFragment != null) {
      messageFragment.onLeave();
    }
  }
}
