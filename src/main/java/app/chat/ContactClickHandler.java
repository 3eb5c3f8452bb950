/*
 * Handles a tap on a contact in the friend list by reading the fragment's view model and choosing
 * an action from its mode and selectMode pair. With mode 0, selectMode 0 opens a one-to-one chat
 * and selectMode 2 opens a share confirmation dialog. With mode 1, selectMode 1 toggles the
 * contact in a capped multi-select set and selectMode 3 returns the contact to the calling
 * activity. Any other pair does nothing. The fragment's viewModel and friendAdapter must be
 * initialized before a tap, because each read of an unset one throws
 * UninitializedPropertyAccessException.
 */
package app.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.session.SessionHelper;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.business.contact.core.model.TeamMemberContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.ps.im.dialog.ShareAlertDialog;
import com.netease.ps.im.fragment.ContactFriendFragment;
import com.netease.ps.im.viewmodel.ContactViewModel;
import com.netease.uu.widget.UUToast;
import com.netease.sj.R;
import share.ShareContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Kotlin two-argument function. The first argument must be an IContact and the second a Number
 * holding the adapter position of the tapped row. Every path that does not throw returns
 * Unit.INSTANCE.
 */
public final class ContactClickHandler extends Lambda<Unit> implements Function2<Object, Object, Unit> {
    /**
     * The fragment whose viewModel, friendAdapter and activity are read on every call. The handler
     * keeps no state of its own between taps.
     */
    public final ContactFriendFragment fragment;

    public ContactClickHandler(ContactFriendFragment object) {
        super(2);
        this.fragment = object;
    }

    @Override
    public final Unit invoke(Object object, Object object2) {
        IContact contact = (IContact)object;
        // The position is used only in the multi-select branch, where it limits the redraw to the
        // tapped row.
        int n10 = ((Number)object2).intValue();
        Intrinsics.checkNotNullParameter(contact, "contact");
        ContactFriendFragment contactFriendFragment = this.fragment;
        ContactViewModel contactViewModel = contactFriendFragment.viewModel;
        if (contactViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Mode is read once from this first view model read. The nested branches read viewModel
        // from the fragment again before each later use, and each of those reads repeats the
        // initialization check.
        int mode = contactViewModel.mode;
        if (mode != 0) {
            if (mode == 1) {
                int selectMode = contactViewModel.selectMode;
                if (selectMode != 1) {
                    // selectMode 3 hands a single team member back with extra type 2. Nothing
                    // happens if the fragment no longer has an activity.
                    if (selectMode == 3) {
                        Activity activity = contactFriendFragment.getActivity();
                        if (activity != null) {
                            Intent intent = new Intent();
                            // The result goes back with RESULT_OK and the screen finishes. A
                            // contact that is not a TeamMemberContact still finishes it, with null
                            // data.
                            intent.putExtra("EXTRA_TYPE", 2);
                            TeamMemberContact teamMemberContact = contact instanceof TeamMemberContact ? (TeamMemberContact)contact : null;
                            intent.putExtra("EXTRA_DATA", teamMemberContact != null ? teamMemberContact.getTeamMember() : null);
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        }
                    }
                } else {
                    // The multi-select toggle is keyed by contact id. An id already in the
                    // selected set is removed; otherwise it is added only while room remains under
                    // the member limit.
                    if (contactViewModel.getSelectedSet().contains(contact.getContactId())) {
                        ContactViewModel contactViewModel2 = this.fragment.viewModel;
                        if (contactViewModel2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        contactViewModel2.getSelectedSet().remove(contact.getContactId());
                    } else {
                        ContactViewModel contactViewModel2 = this.fragment.viewModel;
                        if (contactViewModel2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        // The cap counts the accounts from getSelectedAccounts plus the ids picked
                        // in this list. With a limit of 10, 3 accounts and 7 picked ids, 10 <= 10
                        // holds, so the over-limit toast shows and nothing is added. With 6 picked
                        // ids, 10 <= 9 is false and the id is added.
                        int selectLimit = contactViewModel2.getMemberLimit();
                        int selectedCount = contactViewModel2.getSelectedSet().size();
                        if (selectLimit <= contactViewModel2.getSelectedAccounts().size() + selectedCount) {
                            UUToast.display(R.string.select_friend_over_limit);
                        } else {
                            ContactViewModel contactViewModel3 = this.fragment.viewModel;
                            if (contactViewModel3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            contactViewModel3.getSelectedSet().add(contact.getContactId());
                        }
                    }
                    // This runs after every toggle outcome, including a refused add. The tapped
                    // row is redrawn and the selection live data receives TRUE even when the set
                    // did not change.
                    RecyclerView.Adapter friendAdapter = this.fragment.friendAdapter;
                    if (friendAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("friendAdapter");
                        throw null;
                    }
                    friendAdapter.notifyItemChanged(n10);
                    ContactViewModel contactViewModel2 = this.fragment.viewModel;
                    if (contactViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    contactViewModel2.getSelectionChangedLiveData().setValue(Boolean.TRUE);
                }
            }
        } else {
            // In mode 0, selectMode 0 starts a point-to-point session with the contact id using
            // the fragment's context. selectMode 2 shares, and any other value is ignored.
            int selectMode = contactViewModel.selectMode;
            if (selectMode != 0) {
                if (selectMode == 2) {
                    FragmentActivity activity = contactFriendFragment.getActivity();
                    if (activity != null) {
                        ContactViewModel contactViewModel2 = contactFriendFragment.viewModel;
                        if (contactViewModel2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        // A team on the view model takes precedence over share content; when
                        // neither is set, the tap does nothing. The dialog shows the contact's
                        // avatar from the user info provider and the contact's display name, with
                        // the team icon and name as the shared item.
                        if (contactViewModel2.team != null) {
                            UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(contact.getContactId());
                            ContactViewModel contactViewModel3 = contactFriendFragment.viewModel;
                            if (contactViewModel3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            Team team = contactViewModel3.team;
                            if (team != null) {
                                ShareAlertDialog dialog = new ShareAlertDialog(activity, userInfo.getAvatar(), contact.getDisplayName());
                                dialog.setIcon(team.getIcon());
                                dialog.setTitle(team.getName());
                                // Confirming hands the team, the contact and the activity to
                                // TeamShareClickListener. The dialog is prepared, made
                                // non-cancelable and then shown.
                                dialog.setOnConfirmListener(new TeamShareClickListener(team, contact, activity));
                                dialog.prepare();
                                dialog.setCancelable(false);
                                dialog.show();
                            }
                        } else if (contactViewModel2.shareContent != null) {
                            UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(contact.getContactId());
                            ContactViewModel contactViewModel3 = contactFriendFragment.viewModel;
                            if (contactViewModel3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            ShareContent shareContent = contactViewModel3.shareContent;
                            if (shareContent != null) {
                                ShareAlertDialog dialog = new ShareAlertDialog(activity, userInfo.getAvatar(), contact.getDisplayName());
                                // Image content shows only the image. Otherwise the icon, title
                                // and description are each applied only when non-null and
                                // non-empty, so an empty field leaves that part of the dialog
                                // untouched. The description is written straight into the
                                // binding's tvDescribe view, which is made visible first.
                                if (shareContent.isImage) {
                                    dialog.setImage(shareContent.imageUrl);
                                } else {
                                    String icon = shareContent.icon;
                                    if (icon != null && icon.length() != 0) {
                                        dialog.setIcon(shareContent.icon);
                                    }
                                    String title = shareContent.title;
                                    if (title != null && title.length() != 0) {
                                        dialog.setTitle(shareContent.title);
                                    }
                                    String description = shareContent.description;
                                    if (description != null && description.length() != 0) {
                                        String text = shareContent.description;
                                        dialog.binding.tvDescribe.setVisibility(View.VISIBLE);
                                        dialog.binding.tvDescribe.setText(text);
                                    }
                                }
                                // This follows the same confirm flow as the team branch, except
                                // that ShareClickListener receives the share content instead of a
                                // team.
                                dialog.setOnConfirmListener(new ShareClickListener(shareContent, contact, activity));
                                dialog.prepare();
                                dialog.setCancelable(false);
                                dialog.show();
                            }
                        }
                    }
                }
            } else {
                SessionHelper.startP2PSession(contactFriendFragment.getContext(), contact.getContactId());
            }
        }
        return Unit.INSTANCE;
    }
}
