/*
 * Handles two instant-messaging SDK event streams, selected by an integer given at construction.
 * Branch 0 keeps a user-info screen's switch in line with mute-list change notifications. Every
 * other branch number merges a batch of updated recent contacts into a fragment's item list,
 * applies stored team mention data to them, and then asks the fragment to refresh. The class is
 * Serializable and holds only the branch number and the target.
 */
package app.callbacks;

import com.netease.nim.uikit.business.recent.TeamMemberAitHelper;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.ps.im.activity.UserInfoActivity;
import com.netease.ps.im.databinding.ActivityUserInfoBinding;
import com.netease.ps.im.fragment.RecentContactsFragment;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SessionEventObserver implements Observer, Serializable {
    public final int classId;
    public final Object target;

    public SessionEventObserver(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    /**
     * The target must match the branch: a UserInfoActivity for branch 0 and a
     * RecentContactsFragment otherwise. Otherwise the cast throws on the first event.
     */
    @Override
    public final void onEvent(Object obj) {
        switch (this.classId) {
            case 0: {
                UserInfoActivity activity = (UserInfoActivity) this.target;
                MuteListChangedNotify notify = (MuteListChangedNotify) obj;
                UserInfoActivity.Companion companion = UserInfoActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityUserInfoBinding activityUserInfoBinding = activity.binding;
                if (activityUserInfoBinding != null) {
                    // The switch shows the opposite of the notification's mute flag, so a muted
                    // account shows as unchecked.
                    activityUserInfoBinding.topSwitch.setChecked(!notify.isMute());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            default: {
                RecentContactsFragment fragment = (RecentContactsFragment) this.target;
                List<RecentContact> recentContacts = (List) obj;
                int initialIndex = RecentContactsFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null batch fails this check and throws before the item list is touched.
                Intrinsics.checkNotNullExpressionValue(recentContacts, "recentContacts");
                for (RecentContact recentContact : recentContacts) {
                    int index = -1;
                    ArrayList items = fragment.items;
                    if (items == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("items");
                        throw null;
                    }
                    int size = items.size();
                    // Searches linearly for the first item with the same contact id and the same
                    // session type. A contact id that appears under a different session type does
                    // not count as a match.
                    for (int position = 0; position < size; position++) {
                        String contactId = recentContact.getContactId();
                        ArrayList itemsById = fragment.items;
                        if (itemsById == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("items");
                            throw null;
                        }
                        if (Intrinsics.areEqual(contactId, ((RecentContact) itemsById.get(position)).getContactId())) {
                            SessionTypeEnum sessionType = recentContact.getSessionType();
                            ArrayList itemsByType = fragment.items;
                            if (itemsByType == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("items");
                                throw null;
                            }
                            if (sessionType == ((RecentContact) itemsByType.get(position)).getSessionType()) {
                                index = position;
                                break;
                            }
                        }
                    }
                    // A matched item is removed and the updated contact is appended at the end.
                    // For example, updating B in [A, B, C] gives [A, C, B]. A contact with no
                    // match is simply appended.
                    if (index >= 0) {
                        ArrayList itemsToRemove = fragment.items;
                        if (itemsToRemove == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("items");
                            throw null;
                        }
                        itemsToRemove.remove(index);
                    }
                    ArrayList itemsToAdd = fragment.items;
                    if (itemsToAdd == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("items");
                        throw null;
                    }
                    itemsToAdd.add(recentContact);
                    // A team session with an entry in aitMessages gets that set applied to the
                    // contact.
                    if (recentContact.getSessionType() == SessionTypeEnum.Team && fragment.aitMessages.get(recentContact.getContactId()) != null) {
                        TeamMemberAitHelper.setRecentContactAited(recentContact, (Set) fragment.aitMessages.get(recentContact.getContactId()));
                    }
                }
                // The stored mention data is cleared after the whole batch is processed, so each
                // set is applied to at most one batch. The fragment then refreshes with the
                // argument true.
                fragment.aitMessages.clear();
                fragment.refreshMessages(true);
                return;
            }
        }
    }
}
