/*
 * Builds and shows the dialog for choosing a user title from the account-extra response. Each
 * title with a non-null UserTitle becomes one view in the dialog's flexbox container: the selected
 * title uses an inflated layout with a selection mark, and the others use a plain UserTitleView.
 * Each title view gets the same styling, margins that depend on whether it is selected, and a
 * click listener that holds the dialog and the title's status. A null response or an empty title
 * list shows a failure toast instead of the dialog.
 */
package app.ui.handlers;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.netease.ps.framework.core.BaseActivity;
import com.netease.sj.R;
import com.netease.uu.activity.EditProfileActivity;
import com.netease.uu.dialog.SelectUserTitleDialog;
import com.netease.uu.model.UserTitle;
import com.netease.uu.model.UserTitleWithStatus;
import com.netease.uu.model.response.AccountExtraResponse;
import com.netease.uu.widget.UUToast;
import com.netease.uu.widget.UserTitleView;

import java.util.List;
import java.util.Objects;

import util.DensityUtils;

public final class ShowUserTitlesAction implements kotlin.jvm.functions.Function1 {
    public final EditProfileActivity activity;

    public ShowUserTitlesAction(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        EditProfileActivity editProfileActivity = this.activity;
        AccountExtraResponse accountExtraResponse = (AccountExtraResponse) obj;
        int i = EditProfileActivity.defaultCode;
        Objects.requireNonNull(editProfileActivity);
        // A null response or an empty title list falls through to the toast below.
        if (accountExtraResponse != null) {
            List<UserTitleWithStatus> list = accountExtraResponse.allTitles;
            if (list != null && !list.isEmpty()) {
                BaseActivity baseActivity = editProfileActivity.getActivity();
                SelectUserTitleDialog selectUserTitleDialog = new SelectUserTitleDialog(baseActivity);
                List<UserTitleWithStatus> allTitles = accountExtraResponse.allTitles;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(allTitles, "allTitles");
                for (UserTitleWithStatus status : allTitles) {
                    // Entries without a UserTitle are skipped, so the dialog can hold fewer views
                    // than the list has entries.
                    if (status.getUserTitle() == null) {
                        continue;
                    }
                    View itemView;
                    UserTitleView userTitleView;
                    // The selected title gets an inflated layout with a mark, the others a bare title view
                    createView: {
                        if (status.getSelected()) {
                            View inflate = selectUserTitleDialog.getLayoutInflater().inflate(R.layout.layout_user_title_selected, selectUserTitleDialog.binding.titleContainer, false);
                            int missingId = R.id.selected;
                            // Both required children are checked. If the mark is missing, the
                            // message names R.id.selected; if only the title view is missing, it
                            // names R.id.user_title.
                            if ((ImageView) ViewBindings.findChildViewById(inflate, R.id.selected) != null) {
                                if ((UserTitleView) ViewBindings.findChildViewById(inflate, R.id.user_title) != null) {
                                    // itemView is the whole row that goes into the container,
                                    // while userTitleView is the child that gets the title and the
                                    // click listener.
                                    itemView = (ConstraintLayout) inflate;
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "inflate(layoutInflater, \u2026              false).root");
                                    View titleView = itemView.findViewById(R.id.user_title);
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(titleView, "layout.findViewById(R.id.user_title)");
                                    userTitleView = (UserTitleView) titleView;
                                    break createView;
                                }
                                missingId = R.id.user_title;
                            }
                            // Reached only when a required child view is missing from the inflated
                            // layout.
                            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
                        }
                        Context context = selectUserTitleDialog.getContext();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
                        // For an unselected title, the title view is itself the item view.
                        userTitleView = new UserTitleView(context);
                        itemView = userTitleView;
                    }
                    Context dialogContext = selectUserTitleDialog.getContext();
                    UserTitle userTitle = status.getUserTitle();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(userTitle);
                    // Every title is set up with the same arguments, whether it is selected or
                    // not.
                    userTitleView.setUserTitle(dialogContext, userTitle, false, 1.0f, 11, new Rect(7, 2, 7, 2));
                    // -2 is WRAP_CONTENT, for both the width and the height.
                    ViewGroup.MarginLayoutParams layoutParams = new FlexboxLayout.LayoutParams(-2, -2);
                    // Selected: 12 dp left and 16 dp top, with no right margin. Unselected: 12 dp
                    // left, 24 dp top and 12 dp right.
                    if (status.getSelected()) {
                        layoutParams.setMargins(DensityUtils.dpToPx(selectUserTitleDialog.getContext(), 12.0f), DensityUtils.dpToPx(selectUserTitleDialog.getContext(), 16.0f), 0, 0);
                    } else {
                        layoutParams.setMargins(DensityUtils.dpToPx(selectUserTitleDialog.getContext(), 12.0f), DensityUtils.dpToPx(selectUserTitleDialog.getContext(), 24.0f), DensityUtils.dpToPx(selectUserTitleDialog.getContext(), 12.0f), 0);
                    }
                    itemView.setLayoutParams(layoutParams);
                    // The listener goes on the title view, not on the outer layout, for selected
                    // and unselected titles alike.
                    userTitleView.setOnClickListener(new com.netease.nim.session.viewholder.TeamOrTitleClickListener(selectUserTitleDialog, status, 1));
                    selectUserTitleDialog.binding.titleContainer.addView(itemView);
                }
                // Shown only after every title with a UserTitle has been added.
                selectUserTitleDialog.show();
                return null;
            }
        }
        UUToast.display(R.string.failed_to_get_all_titles);
        return null;
    }
}
