/*
 * A one-argument click callback for the enter-team button of a link post. It logs the click and
 * records in the shared BooleanRef whether a logged-in user already belongs to the link's team. It
 * then asks AccountManager to require login and passes a TeamJoinClickListener that carries the
 * same flag, which decides between entering the team and applying to join it.
 */
package app.post.ui;

import android.widget.TextView;

import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.uu.community.holder.CommonPostHolder;
import com.netease.uu.model.PostLink;
import com.netease.uu.model.log.community.LinkPosEnterTeamClickLog;

import app.eventlog.EventLogger;
import app.image.AccountManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class TeamEnterClickAction extends Lambda implements Function1 {
    public final Ref.BooleanRef actionRef;
    public final CommonPostHolder holder;
    public final PostLink link;
    public final TextView view;

    public TeamEnterClickAction(Ref.BooleanRef ref, PostLink link, TextView view, CommonPostHolder holder) {
        super(1);
        this.actionRef = ref;
        this.link = link;
        this.view = view;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object value) {
        EventLogger.logEvent(new LinkPosEnterTeamClickLog());
        // The flag is computed once, before requireLogin. Without user info it is false, whatever
        // the team cache says.
        this.actionRef.element = AccountManager.getInstance().getUserInfo() != null
                && TeamDataCache.getInstance().isMyTeam(this.link.getTeamId());
        AccountManager.getInstance().requireLogin(this.view.getContext(),
                new TeamJoinClickListener(this.actionRef, this.holder, this.view, this.link));
        return Unit.INSTANCE;
    }
}
