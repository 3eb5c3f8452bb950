/*
 * Handles a tap on a team row in the contact list, choosing among three modes by adapter state,
 * checked in this order: a selectedTeam to share, a shareContent to share, or neither. The first
 * two show a non-cancelable ShareAlertDialog previewing what will be sent. They attach
 * ShareTeamClickListener or ShareUrlClickListener as the confirm action, carrying the same
 * adapter, positions and roomInfo. The third mode opens the tapped team's session and finishes the
 * activity, while the share dialogs leave finishing to their confirm listeners.
 */
package app.im.team;

import android.text.TextUtils;
import android.view.View;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.ps.im.adapter.ContactAdapter;
import com.netease.ps.im.dialog.ShareAlertDialog;

import app.im.response.NimTeamAdapter;
import share.ShareContent;

import kotlin.jvm.internal.Intrinsics;

public final class TeamItemClickListener implements View.OnClickListener {
    public final ContactAdapter adapter;
    public final int groupPosition;
    public final int childPosition;
    /**
     * Passed unchanged to the confirm listener, where it decides between a chat room and a team
     * message.
     */
    public final NimTeamAdapter roomInfo;

    public TeamItemClickListener(ContactAdapter contactAdapter, int groupPosition, int childPosition, NimTeamAdapter nimTeamAdapter) {
        this.adapter = contactAdapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.roomInfo = nimTeamAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Team team;
        final ContactAdapter contactAdapter = this.adapter;
        int groupPosition = this.groupPosition;
        int childPosition = this.childPosition;
        final NimTeamAdapter item = this.roomInfo;
        Intrinsics.checkNotNullParameter(contactAdapter, "this$0");
        // selectedTeam takes priority when both it and shareContent are set.
        if (contactAdapter.selectedTeam != null) {
            team = contactAdapter.groups.get(groupPosition).teams.get(childPosition);
            // The constructor gets the tapped team's icon and name, while setIcon and setTitle
            // below get the team being shared.
            ShareAlertDialog shareAlertDialog = new ShareAlertDialog(contactAdapter.activity, team.getIcon(), team.getName());
            Team selectedTeam = contactAdapter.selectedTeam;
            Intrinsics.checkNotNull(selectedTeam);
            shareAlertDialog.setIcon(selectedTeam.getIcon());
            Team selectedTeam2 = contactAdapter.selectedTeam;
            Intrinsics.checkNotNull(selectedTeam2);
            shareAlertDialog.setTitle(selectedTeam2.getName());
            shareAlertDialog.setOnConfirmListener(new ShareTeamClickListener(item, contactAdapter, groupPosition, childPosition));
            shareAlertDialog.build();
            // Not cancelable, so back presses and outside touches don't close it; the confirm
            // listener is attached before build() and show().
            shareAlertDialog.setCancelable(false);
            shareAlertDialog.show();
        } else if (contactAdapter.shareContent != null) {
            team = contactAdapter.groups.get(groupPosition).teams.get(childPosition);
            ShareAlertDialog shareAlertDialog2 = new ShareAlertDialog(contactAdapter.activity, team.getIcon(), team.getName());
            ShareContent shareContent = contactAdapter.shareContent;
            Intrinsics.checkNotNull(shareContent);
            // Image content sets only the image; icon, title and description are applied only to
            // non-image content.
            if (shareContent.isImage) {
                ShareContent shareContent2 = contactAdapter.shareContent;
                Intrinsics.checkNotNull(shareContent2);
                shareAlertDialog2.setImage(shareContent2.imagePath);
            } else {
                ShareContent shareContent3 = contactAdapter.shareContent;
                Intrinsics.checkNotNull(shareContent3);
                // Each of icon, title and description is applied only when non-empty; an empty
                // field skips its setter.
                if (!TextUtils.isEmpty(shareContent3.icon)) {
                    ShareContent shareContent4 = contactAdapter.shareContent;
                    Intrinsics.checkNotNull(shareContent4);
                    shareAlertDialog2.setIcon(shareContent4.icon);
                }
                ShareContent shareContent5 = contactAdapter.shareContent;
                Intrinsics.checkNotNull(shareContent5);
                if (!TextUtils.isEmpty(shareContent5.title)) {
                    ShareContent shareContent6 = contactAdapter.shareContent;
                    Intrinsics.checkNotNull(shareContent6);
                    shareAlertDialog2.setTitle(shareContent6.title);
                }
                ShareContent shareContent7 = contactAdapter.shareContent;
                Intrinsics.checkNotNull(shareContent7);
                if (!TextUtils.isEmpty(shareContent7.description)) {
                    ShareContent shareContent8 = contactAdapter.shareContent;
                    Intrinsics.checkNotNull(shareContent8);
                    String description = shareContent8.description;
                    // The description view is shown only when there is text for it.
                    shareAlertDialog2.binding.tvDescribe.setVisibility(View.VISIBLE);
                    shareAlertDialog2.binding.tvDescribe.setText(description);
                }
            }
            shareAlertDialog2.setOnConfirmListener(new ShareUrlClickListener(item, contactAdapter, groupPosition, childPosition));
            shareAlertDialog2.build();
            shareAlertDialog2.setCancelable(false);
            shareAlertDialog2.show();
        } else {
            // With no share pending, the tap goes straight to the tapped team's session and closes
            // the list.
            NimUIKit.startTeamSession(contactAdapter.activity, contactAdapter.groups.get(groupPosition).teams.get(childPosition).getId());
            contactAdapter.activity.finish();
        }
    }
}
