/*
 * Adapter for online_people_item rows listing chat room members. convert casts each item to
 * ChatRoomMember. bindMember then sets the row background, a role badge, the avatar and the
 * nickname.
 */
package com.netease.ps.chatroom.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.ps.chatroom.widget.ChatRoomImageView;

import java.util.List;

public class ChatRoomOnlinePeopleAdapter extends BaseQuickAdapter {

    /**
     * The member list goes straight to the base adapter as its data.
     */
    public ChatRoomOnlinePeopleAdapter(RecyclerView view, List<ChatRoomMember> data) {
        super(view, R.layout.online_people_item, data);
    }

    public void bindMember(BaseViewHolder holder, ChatRoomMember member) {
        holder.getConvertView().setBackgroundResource(R.drawable.nim_touch_bg);
        //设置身份
        ImageView identityImage = (ImageView) holder.getView(R.id.identity_image);
        // CREATOR gets the master icon and ADMIN the admin icon. Every other type hides the badge
        // with GONE. The GONE branch is needed because a recycled row could still show a badge
        // from an earlier member.
        if (member.getMemberType() == MemberType.CREATOR) {
            identityImage.setVisibility(View.VISIBLE);
            identityImage.setImageDrawable(holder.getContext().getResources().getDrawable(R.drawable.nim_master_icon));
        } else if (member.getMemberType() == MemberType.ADMIN) {
            identityImage.setVisibility(View.VISIBLE);
            identityImage.setImageDrawable(holder.getContext().getResources().getDrawable(R.drawable.nim_admin_icon));
        } else {
            identityImage.setVisibility(View.GONE);
        }
        //设置头像
        ChatRoomImageView imageView = (ChatRoomImageView) holder.getView(R.id.user_head);
        // The avatar is loaded by room id and the member's avatar value.
        imageView.loadAvatar(member.getRoomId(), member.getAvatar());
        //设置姓名
        holder.setText(R.id.user_name, TextUtils.isEmpty(member.getNick()) ? "" : member.getNick());
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position, boolean isScrolling) {
        // Every item must be a ChatRoomMember, or the cast throws ClassCastException.
        bindMember(holder, (ChatRoomMember) item);
    }
}
