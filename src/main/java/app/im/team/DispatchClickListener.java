/*
 * Handles clicks for several unrelated screens in one listener, with kind choosing the branch and
 * target holding the object that branch acts on. The branches cover a group-picker row, the
 * recommended-teams fragment, the first action of BottomActionDialog, closing the image-preview
 * activity, and a login-gated follow on MyFragment. Each branch casts target to its own type and
 * null-checks it before using it.
 */
package app.im.team;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.ps.im.activity.AllRecommendTeamsActivity;
import com.netease.ps.im.adapter.CreateGroupIMGroupSelectAdapter;
import com.netease.ps.im.fragment.RecommendTeamsFragment;
import com.netease.ps.im.model.IMGroup;
import com.netease.uu.activity.ChosenImagePreviewActivity;
import com.netease.uu.fragment.MyFragment;

import app.image.AccountManager;
import app.popup.BottomActionDialog;
import app.social.ui.FollowClickListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * The runtime type must match what the kind's branch casts to; a mismatch throws
     * ClassCastException in onClick.
     */
    public final Object target;
    public final int kind;

    public DispatchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds 0 to 3 have their own branches; any other value, including negatives, falls to
        // default and treats target as a MyFragment.
        switch (this.kind) {
            case 0:
                CreateGroupIMGroupSelectAdapter.IMGroupSelectViewHolder holder = (CreateGroupIMGroupSelectAdapter.IMGroupSelectViewHolder) this.target;
                int typeDefault = CreateGroupIMGroupSelectAdapter.IMGroupSelectViewHolder.TYPE_DEFAULT;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                IMGroup iMGroup = holder.getBinding().getGroup();
                // A row whose binding has no group yet ignores the tap.
                if (iMGroup != null) {
                    holder.getItemClick().invoke(iMGroup);
                    return;
                }
                return;
            case 1:
                RecommendTeamsFragment fragment = (RecommendTeamsFragment) this.target;
                int fragmentState = RecommendTeamsFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.getContext();
                // Nothing starts when the fragment has no context or when the view model has no
                // selected group.
                if (context != null) {
                    IMGroup value = fragment.getViewModel().getSelectGroup().getValue();
                    if (value != null) {
                        AllRecommendTeamsActivity.Companion companion = AllRecommendTeamsActivity.Companion;
                        String groupId = value.groupId;
                        Intrinsics.checkNotNullExpressionValue(groupId, "game.groupId");
                        Intent intent = new Intent(context, AllRecommendTeamsActivity.class);
                        // "gid" carries the selected group's id to AllRecommendTeamsActivity.
                        intent.putExtra("gid", groupId);
                        context.startActivity(intent);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                BottomActionDialog dialog = (BottomActionDialog) this.target;
                int dialogState = BottomActionDialog.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The first action's listener runs while the popup is still open; dismiss()
                // follows whatever that listener does.
                dialog.firstActionListener.onClick(view);
                dialog.dismiss();
                return;
            case 3:
                ChosenImagePreviewActivity activity = (ChosenImagePreviewActivity) this.target;
                ChosenImagePreviewActivity.ChosenImagePreviewCompanion chosenImagePreviewCompanion = ChosenImagePreviewActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            default:
                MyFragment myFragment = (MyFragment) this.target;
                int myFragmentState = MyFragment.DEFAULT_STATE;
                Objects.requireNonNull(myFragment);
                // The FollowClickListener built on the fragment goes to requireLogin as its
                // callback, together with the fragment's activity.
                AccountManager.getInstance().requireLogin(myFragment.getActivity(), new FollowClickListener(myFragment));
                return;
        }
    }
}
