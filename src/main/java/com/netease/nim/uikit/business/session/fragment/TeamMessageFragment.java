/*
 * Team chat version of the message fragment. When the Team has not been set, it looks it up from
 * the session id and caches it, then uses it to decide whether voice and text messages may be
 * sent. setTeam records the session and may show a stored team announcement. The fragment
 * registers with EventBus in onViewCreated and unregisters in onDestroyView, so refresh events
 * reach it only while its view exists. showAnnouncementIfNeed and onLeftAvatarLongClick use team
 * without a null check, so setTeam must have run before either is called.
 */
package com.netease.nim.uikit.business.session.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.event.RefreshTeamMessageEvent;
import com.netease.nim.uikit.business.team.helper.AnnouncementHelper;
import com.netease.nim.uikit.business.team.model.Announcement;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.prefs.PrefsHelper;

import util.DataChecks;

import com.google.gson.Gson;

public class TeamMessageFragment extends MessageFragment {

    /**
     * Null until setTeam runs or a lookup by sessionId succeeds, and a lookup is repeated on each
     * call while it stays null.
     */
    private Team team;

    @Override
    public void onDestroyView() {
        // stop receiving team message events
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public boolean isAllowSendVoice() {
        if (team == null) {
            team = NimUIKit.getTeamProvider().getTeamById(sessionId);
        }

        // A team that cannot be resolved does not block voice.
        if (team == null) {
            return true;
        }

        TeamTypeEnum teamType = NimUIKitImpl.getTeamExtensionType(team);
        // Only Advanced and Normal extension types may send voice, and every other type returns
        // false.
        return (teamType == TeamTypeEnum.Advanced || teamType == TeamTypeEnum.Normal);
    }

    @Override
    public boolean isAllowSendMessage(final IMMessage message) {
        if (team == null) {
            team = NimUIKit.getTeamProvider().getTeamById(sessionId);
        }

        // If the team is unresolved or the user is not a member, the user sees a toast and the
        // send is refused; otherwise the base class's rules decide.
        if (team != null && team.isMyTeam()) {
            return super.isAllowSendMessage(message);
        }

        ToastHelper.showToast(getActivity(), R.string.team_send_message_not_allow);

        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // start receiving team message events
        EventBus.getDefault().register(this);
    }

    /**
     * team must be non-null here, because showAnnouncementIfNeed calls team.getId() right away.
     */
    public void setTeam(Team team) {
        this.team = team;
        PrefsHelper.markSession(this.sessionId);
        showAnnouncementIfNeed();
    }

    private void showAnnouncementIfNeed() {
        final String teamId = team.getId();

        // Stored JSON that maps a team id to a boolean flag.
        String shownAnnouncementsJS = PrefsHelper.getString("shown_announcement_when_enter_team");

        Map<String, Boolean> shownAnnouncements = null;
        if (DataChecks.isNotEmpty(shownAnnouncementsJS)) {
            // Gson reads the raw Map.class into JSON booleans as Boolean values. A missing or
            // empty preference leaves the map null.
            shownAnnouncements = new Gson().fromJson(shownAnnouncementsJS,
                    Map.class);
        }

        // Stays false when the map is null or has no entry for this team.
        boolean hasShownAnnouncement = false;
        if (shownAnnouncements != null && shownAnnouncements.containsKey(teamId)) {
            hasShownAnnouncement = shownAnnouncements.get(teamId);
        }

        if (hasShownAnnouncement) {
            // The helper's latest announcement is preferred. If it returns null, the raw
            // announcement text is shown when it is non-empty, and otherwise nothing is shown.
            Announcement lastAnnouncement = AnnouncementHelper.getLastAnnouncement(sessionId, team.getAnnouncement());

            if (lastAnnouncement != null) {
                showAnnouncement(team, lastAnnouncement.getFullContent(), null);
            } else if (DataChecks.isNotEmpty(team.getAnnouncement())) {
                showAnnouncement(team, team.getAnnouncement(), null);
            }
        }
    }

    public void onLeftAvatarLongClick(final IMMessage message) {
        Intent intent = new Intent();
        // EXTRA_TYPE is 1 for a robot sender, with its robot info, and 2 for anyone else, with
        // their cached team member record.
        if (message.getMsgType() == MsgTypeEnum.robot) {
            intent.putExtra("EXTRA_TYPE", 1);
            intent.putExtra("EXTRA_DATA", NimUIKit.getRobotInfoProvider().getRobotByAccount(message.getFromAccount()));
        } else {
            intent.putExtra("EXTRA_TYPE", 2);
            TeamMember member = TeamDataCache.getInstance().getTeamMember(team.getId(), message.getFromAccount());
            intent.putExtra("EXTRA_DATA", member);
        }
        intent.putExtra("EXTRA_INSERT_AIT", true);
        // The built intent goes straight into onActivityResult with request code 16 and RESULT_OK,
        // and no activity is started.
        onActivityResult(16, Activity.RESULT_OK, intent);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the message list can be refreshed
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTeamMessageEvent(RefreshTeamMessageEvent event) {
        // Events that report failure are ignored, and the list is left as it is.
        if (event.getSuccess()) {
            refreshMessageList();
        }
    }
}
