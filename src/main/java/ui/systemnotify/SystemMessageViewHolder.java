/*
 * Binds one system notification, such as a friend request or a team or super team apply or invite,
 * to a list row. inflate finds the row's views and must run before refresh, which reads them.
 * refresh shows the sender's avatar and text and colors the apply-to-join phrase in join requests.
 * It then shows agree and reject buttons or a result label, depending on the request kind and
 * status, and shows the postscript for super team messages. Long presses reach the action listener
 * through SystemMessageLongClickListener.
 */
package ui.systemnotify;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import systemmessage.SystemMessageFormatter;

public final class SystemMessageViewHolder extends TViewHolder {
    @NotNull
    public SystemMessage message;
    public HeadImageView avatarView;
    public TextView contentText;
    public TextView postscriptText;
    public View operatorLayout;
    public TextView agreeButton;
    public TextView rejectButton;
    public TextView resultText;
    @Nullable
    public SystemMessageViewHolder.SystemMessageActionListener actionListener;

    /**
     * Hides agree and reject and shows the sending text in their place.
     */
    public final void showSending() {
        this.agreeButton.setVisibility(View.GONE);
        this.rejectButton.setVisibility(View.GONE);
        this.resultText.setVisibility(View.VISIBLE);
        this.resultText.setText(R.string.team_apply_sending);
    }

    @Override
    public final void inflate() {
        this.avatarView = this.view.findViewById(R.id.from_account_head_image);
        this.contentText = this.view.findViewById(R.id.from_account_text);
        this.postscriptText = this.view.findViewById(R.id.postscript_text);
        this.operatorLayout = this.view.findViewById(R.id.operator_layout);
        this.agreeButton = this.view.findViewById(R.id.agree);
        this.rejectButton = this.view.findViewById(R.id.reject);
        this.resultText = this.view.findViewById(R.id.operator_result);
        this.view.setBackgroundResource(R.drawable.nim_list_item_bg_selecter);
    }

    @Override
    public final int getResId() {
        return R.layout.message_system_notification_view_item;
    }

    @Override
    public final void refresh(@Nullable Object item) {

        boolean isTeamRequest;
        // A null item, or one that is not a SystemMessage, fails here or on the lines just after.
        this.message = (SystemMessage) item;
        // A new listener is attached on each refresh, so a recycled row's old one is replaced.
        this.view.setOnLongClickListener(new SystemMessageLongClickListener(this));
        this.avatarView.loadBuddyAvatar(this.message.getFromAccount());
        String fromNickname = UserInfoHelper.getUserDisplayNameEx(this.message.getFromAccount(), view.getContext().getString(R.string.me));
        String content = SystemMessageFormatter.getMessageText(this.message);
        // The sender's name is prefixed only when the formatted text lacks it. For example, name
        // Ann and text " applied to join" become "Ann applied to join".
        if (!content.startsWith(fromNickname)) {
            content = fromNickname + content;
        }

        if (this.message.getType() == SystemMessageType.ApplyJoinTeam || this.message.getType() == SystemMessageType.SuperTeamApply) {
            String originalContent = SystemMessageFormatter.getMessageText(this.message);
            if (originalContent.contains(this.view.getContext().getString(R.string.team_apply_to_join))) {
                // index is never -1 here: content is either the original text or the name plus it,
                // and the original holds the phrase.
                int index = content.indexOf(this.view.getContext().getString(R.string.team_apply_to_join));
                SpannableStringBuilder builder = new SpannableStringBuilder(content);//给 team_apply_to_join 的文字着色；
                // The span covers four characters from the start of the phrase.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#9940424D")), index, index + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                this.contentText.setText(builder);
            } else {
                this.contentText.setText(content);
            }
        } else this.contentText.setText(content);

        // For friend notices, buttons appear only for an attached AddFriendNotify whose event is
        // RECV_ADD_FRIEND_VERIFY_REQUEST. Direct adds, agree and reject results, other events and
        // a missing attachment all give false. For other types, buttons appear only for team or
        // super team invites and applies.
        if (this.message.getType() == SystemMessageType.AddFriend) {
            isTeamRequest = false;
            if (this.message.getAttachObject() != null) {
                AddFriendNotify attachData = (AddFriendNotify) this.message.getAttachObject();
                isTeamRequest = true;
                if (attachData.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_DIRECT
                        || attachData.getEvent() == AddFriendNotify.Event.RECV_AGREE_ADD_FRIEND
                        || attachData.getEvent() == AddFriendNotify.Event.RECV_REJECT_ADD_FRIEND) {
                    isTeamRequest = false;
                } else if (attachData.getEvent() != AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST) {
                    isTeamRequest = false;
                }
            }
        } else isTeamRequest = this.message.getType() == SystemMessageType.TeamInvite
                || this.message.getType() == SystemMessageType.ApplyJoinTeam
                || this.message.getType() == SystemMessageType.SuperTeamApply
                || this.message.getType() == SystemMessageType.SuperTeamInvite;

        if (!isTeamRequest) {
            this.operatorLayout.setVisibility(View.GONE);
        } else if (this.message.getStatus() == SystemMessageStatus.init) {
            this.resultText.setVisibility(View.GONE);
            this.operatorLayout.setVisibility(View.VISIBLE);
            this.agreeButton.setVisibility(View.VISIBLE);
            this.rejectButton.setVisibility(View.VISIBLE);
        } else {
            this.operatorLayout.setVisibility(View.VISIBLE);
            this.agreeButton.setVisibility(View.GONE);
            this.rejectButton.setVisibility(View.GONE);
            this.resultText.setVisibility(View.VISIBLE);
            //这一步是添加 已处理， 已拒绝等结果；
            this.resultText.setText(this.message.getStatus() == SystemMessageStatus.passed ? "已同意" : (this.message.getStatus() == SystemMessageStatus.declined ? "已拒绝" : (this.message.getStatus() == SystemMessageStatus.ignored ? "已忽略" : (this.message.getStatus() == SystemMessageStatus.expired ? "已过期" : "未处理")))
            );
        }
        SystemMessageType type = this.message.getType();
        // The postscript shows only for the four super team apply, invite and reject types, and
        // only when content is non-empty. Otherwise it is hidden, so a recycled row drops an old
        // postscript.
        if (!TextUtils.isEmpty(this.message.getContent()) && (SystemMessageType.SuperTeamApply.equals(type) || SystemMessageType.SuperTeamApplyReject.equals(type) || SystemMessageType.SuperTeamInvite.equals(type) || SystemMessageType.SuperTeamInviteReject.equals(type))) {
            this.postscriptText.setText(this.message.getContent());
            this.postscriptText.setVisibility(View.VISIBLE);
        } else {
            this.postscriptText.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the row's SystemMessage for each action; long presses arrive through
     * SystemMessageLongClickListener.
     */
    public interface SystemMessageActionListener {
        void onAgree(@NotNull SystemMessage message);

        void onReject(@NotNull SystemMessage message);

        void onItemLongClick(@NotNull SystemMessage message);
    }
}
