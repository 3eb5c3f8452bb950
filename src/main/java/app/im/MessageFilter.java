/*
 * Decides whether an incoming IM message is hidden, and records team state and may send a greeting
 * along the way. shouldIgnore hides team icon updates when the KEY_MSG_IGNORE preference is on,
 * and hides leave or join-approval notices unless the current account is owner or manager or its
 * member type is unknown. A team join approval can mark the team joined and post a random
 * greeting. The current account's own team updates can save the team as a game team. The same
 * class also acts as a click listener that runs target as a Function0.
 */
package app.im;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.superteam.SuperTeamMember;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import richtext.ClickListener;
import app.prefs.PrefsHelper;
import prefs.SharedPrefs;
import teamext.TeamExtInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * 过滤不需要显示的消息。
 */
public final class MessageFilter implements IMMessageFilter, ClickListener {

    /**
     * Used only by onClick, which casts it to Function0, so a target of any other type fails
     * there.
     */
    public final Object target;

    public MessageFilter(Object target) {
        this.target = target;
    }

    @Override
    public void onClick() {
        Function0 function0 = (Function0) this.target;
        function0.invoke();
    }

    @Override
    public boolean shouldIgnore(IMMessage message) {
        // Defaults to false when the preference was never written.
        boolean ignoreMsg = SharedPrefs.get().getBoolean("KEY_MSG_IGNORE", false);
        //忽略群头像更新消息
        if (ignoreMsg && message.getAttachment() != null && message.getAttachment() instanceof UpdateTeamAttachment) {
            // A single ICON key among the updated fields hides the message, even if other fields
            // changed too.
            for (Map.Entry<TeamFieldEnum, Object> field : ((UpdateTeamAttachment) message.getAttachment()).getUpdatedFields().entrySet()) {
                if (field.getKey() == TeamFieldEnum.ICON) {
                    return true;
                }
            }
        }
        // Any message not matched by the cases below stays visible.
        boolean ignored = false;
        if (message.getMsgType() == MsgTypeEnum.notification &&
                (message.getAttachment() != null) && (message.getAttachment() instanceof NotificationAttachment)) {
            NotificationAttachment notificationAttachment = (NotificationAttachment) message.getAttachment();
            // Covers leave and apply-pass notices for both ordinary teams and super teams.
            if (notificationAttachment.getType() == NotificationType.LeaveTeam ||
                    notificationAttachment.getType() == NotificationType.PassTeamApply ||
                    notificationAttachment.getType() == NotificationType.SUPER_TEAM_LEAVE ||
                    notificationAttachment.getType() == NotificationType.SUPER_TEAM_APPLY_PASS) {
                TeamMemberType teamMemberType = null;
                String sessionId = message.getSessionId();
                SessionTypeEnum sessionType = message.getSessionType();
                // The member type comes from the team provider for Team sessions and from the
                // super-team provider for SUPER_TEAM sessions; other session types leave it null.
                if (sessionType == SessionTypeEnum.Team) {
                    TeamMember member = NimUIKitImpl.getTeamProvider().getTeamMember(sessionId, NimUIKitImpl.getAccount());
                    TeamMemberType memberType = member != null ? member.getType() : null;
                    if (message.getMsgType() == MsgTypeEnum.notification &&
                            message.getSessionType() == SessionTypeEnum.Team) {
                        MsgAttachment attachment = message.getAttachment();
                        NotificationAttachment joinTeamNotify = null;
                        if (attachment instanceof NotificationAttachment) {
                            joinTeamNotify = (NotificationAttachment) attachment;
                        }
                        // Only join approvals, not leaves, lead to the joined record and greeting.
                        if (joinTeamNotify != null && joinTeamNotify.getType() == NotificationType.PassTeamApply) {
                            //如果入群的人是自己
                            if (Intrinsics.areEqual(message.getFromAccount(), AppState.currentAccount)) {
                                PrefsHelper.setJoined(message.getSessionId(), true);
                            }
                            Team team = NimUIKit.getTeamProvider().getTeamById(message.getSessionId());
                            // A greeting is sent only when the team is cached, the current account
                            // is not its creator and its server ext parses as valid.
                            // NotificationStrings.Holder.instance.messageFilter must already be
                            // set, because its greetings are read here.
                            if (team != null && !Intrinsics.areEqual(team.getCreator(), AppState.currentAccount)
                                    && TeamExtInfo.parse(team.getExtServer()).isValid()) {
                                String teamId = message.getSessionId();
                                //发送文本消息给群
                                List<String> greetingList = NotificationStrings.Holder.instance.messageFilter.getGreetings();
                                //列表可能为空，随机取之前需要判空
                                if (!greetingList.isEmpty()) {
                                    if (greetingList.isEmpty()) {
                                        throw new NoSuchElementException("Collection is empty.");
                                    }
                                    // The index is drawn from 0 to size minus one; for example,
                                    // three greetings give index 0, 1 or 2.
                                    IMMessage textMsg = MessageBuilder.createTextMessage(teamId, SessionTypeEnum.Team,
                                            greetingList.get(Random.Default.nextInt(greetingList.size())));
                                    //增加标签
                                    Map<String, Object> map = textMsg.getRemoteExtension();
                                    // An existing remote extension is kept and only gains the
                                    // should_show_game_card flag.
                                    if (map == null) {
                                        map = new HashMap<>();
                                    }
                                    map.put("should_show_game_card", Boolean.TRUE);
                                    textMsg.setRemoteExtension(map);
                                    NIMClient.getService(MsgService.class).sendMessage(textMsg, false);
                                }
                            }
                        }
                    }
                    // The type is set after the join handling, so one join approval can both send
                    // a greeting and be hidden.
                    teamMemberType = memberType;
                } else if (message.getSessionType() == SessionTypeEnum.SUPER_TEAM) {
                    SuperTeamMember member2 = NimUIKitImpl.getSuperTeamProvider().getTeamMember(sessionId, NimUIKitImpl.getAccount());
                    if (member2 != null) {
                        teamMemberType = member2.getType();
                    }
                }
                // A null type, meaning no cached member, keeps the notice visible. Only a known
                // type other than Owner or Manager hides it; for example, a Normal member does not
                // see it.
                if (teamMemberType != null && teamMemberType != TeamMemberType.Owner && teamMemberType != TeamMemberType.Manager) {
                    ignored = true;
                }
            } else if (notificationAttachment.getType() == NotificationType.UpdateTeam &&
                    message.getFromAccount().equals(AppState.currentAccount) &&
                    Intrinsics.areEqual(message.getFromAccount(), AppState.currentAccount) &&
                    message.getMsgType() == MsgTypeEnum.notification &&
                    message.getSessionType() == SessionTypeEnum.Team) {
                // Reached only for UpdateTeam notices the current account sent in an ordinary
                // team. These are never hidden, and ignored stays false.
                MsgAttachment attachment = message.getAttachment();
                UpdateTeamAttachment teamUpdateNotify = null;
                if (attachment instanceof UpdateTeamAttachment) {
                    teamUpdateNotify = (UpdateTeamAttachment) attachment;
                }
                if (teamUpdateNotify != null && teamUpdateNotify.getType() == NotificationType.UpdateTeam) {
                    Map<TeamFieldEnum, Object> updatedFields = teamUpdateNotify.getUpdatedFields();
                    for (Map.Entry<TeamFieldEnum, Object> entry : updatedFields.entrySet()) {
                        TeamFieldEnum teamFieldEnum = entry.getKey();
                        // Only a String value under Ext_Server_Only is parsed. A valid ext with
                        // gameRoom set saves the session as a game team, and the loop stops after
                        // that save.
                        if (teamFieldEnum == TeamFieldEnum.Ext_Server_Only) {
                            Object obj = entry.getValue();
                            String extStr = obj instanceof String ? (String) obj : null;
                            if (extStr != null) {
                                TeamExtInfo extInfo = TeamExtInfo.parse(extStr);
                                boolean isGameRoom = extInfo.isValid() && extInfo.gameRoom;
                                if (isGameRoom) {
                                    PrefsHelper.saveGameTeam(message.getSessionId());
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // True only when the leave or join branch found a member type other than owner or manager.
        return ignored;
    }
}
