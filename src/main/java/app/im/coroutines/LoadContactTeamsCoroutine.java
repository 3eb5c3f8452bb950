/*
 * Rebuilds a ContactViewModel's contact groups from cached teams and posts them as a Resource.
 * Teams created by the current account go into the my_created_team group and all others into
 * my_joined_team. When mode is 2, a world_channel group built from cached group rooms is added
 * third. The body never suspends, so invoke creates a fresh instance and runs it to completion on
 * the calling thread.
 */
package app.im.coroutines;

import app.image.AppContextKt;
import app.im.response.GroupRoomInfo;
import app.im.response.NimTeamAdapter;
import app.imgroup.ImGroupCache;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.ps.im.adapter.ContactAdapter;
import com.netease.ps.im.viewmodel.ContactViewModel;
import com.netease.sj.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import room.Resource;

@DebugMetadata(c = "com.netease.ps.im.viewmodel.ContactViewModel$loadContactTeams$1", f = "ContactViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadContactTeamsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContactViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the value passed in represents a failure, before any state changes.
        ResultKt.throwOnFailure(result);

        ArrayList<Team> advanceds = new ArrayList<>();
        ArrayList<Team> notAdvanceds = new ArrayList<>();
        Iterable teams = TeamDataCache.getInstance().getAllAdvancedTeams();
        // Cleared first so repeated loads replace the groups instead of appending to them.
        ContactViewModel.getContactGroups(viewModel).clear();
        for (Team team : (Iterable<Team>) teams) {
            // Objects.equals keeps a null creator or account from throwing; such a team counts as
            // created only when both are null.
            if (Objects.equals(team.getCreator(), NimUIKit.getAccount())) {
                advanceds.add(team);
                continue;
            }
            notAdvanceds.add(team);
        }
        ContactAdapter.ContactGroup createdGroup = new ContactAdapter.ContactGroup(AppContextKt.getContext().getString(
                R.string.my_created_team), advanceds);
        ContactAdapter.ContactGroup joinedGroup = new ContactAdapter.ContactGroup(AppContextKt.getContext().getString(
                R.string.my_joined_team), notAdvanceds);
        // Both groups are added even when empty; emptiness only decides what gets posted below.
        ContactViewModel.getContactGroups(viewModel).add(createdGroup);
        ContactViewModel.getContactGroups(viewModel).add(joinedGroup);

        boolean hasContent = !advanceds.isEmpty() || !notAdvanceds.isEmpty();

        if (viewModel.mode == 2) {
            ArrayList<Team> channels = new ArrayList<>();

            Iterable roomGroups = ImGroupCache.getInstance().loadGroups();
            if (roomGroups != null) {
                Iterator iterator = roomGroups.iterator();
                while (iterator.hasNext()) {
                    GroupRoomInfo info = (GroupRoomInfo) iterator.next();
                    // Each room info is wrapped as a Team so channels share the list type of the
                    // other groups.
                    channels.add(new NimTeamAdapter(info.room, info.group));
                }
            }

            ContactAdapter.ContactGroup group = new ContactAdapter.ContactGroup(AppContextKt.getContext().getString(
                    R.string.world_channel), channels);
            ContactViewModel.getContactGroups(viewModel).add(group);

            hasContent = hasContent || !channels.isEmpty();
        }

        // For example, 0 created, 2 joined and no channels posts success with both groups, the
        // first empty; all lists empty posts Resource.empty().
        if (hasContent) {
            // postValue allows this to run off the main thread, and toList posts a copy, so a
            // later clear of the shared list doesn't change what observers received.
            viewModel.getContactData().postValue(Resource.success(CollectionsKt.toList(ContactViewModel.getContactGroups(viewModel))));
        } else {
            viewModel.getContactData().postValue(Resource.empty());
        }

        return Unit.INSTANCE;
    }

    public LoadContactTeamsCoroutine(ContactViewModel viewModel, Continuation<? super LoadContactTeamsCoroutine> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        LoadContactTeamsCoroutine loadContactTeamsCoroutine = new LoadContactTeamsCoroutine(viewModel, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) loadContactTeamsCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the body at once with Unit and returns Unit, since it has no suspension point.
        LoadContactTeamsCoroutine coroutine = (LoadContactTeamsCoroutine) (Object) create(scope, (Continuation<?>) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
