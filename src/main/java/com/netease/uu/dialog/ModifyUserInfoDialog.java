/*
 * Prompts the user to change nickname and avatar, with one button that opens profile editing and
 * one that declines. showIfDefaultProfile is the entry point. For a logged-in user whose stored
 * hint count for user.id is below 2, it sends an account state request. It shows the prompt on the
 * given activity only when the response reports a default profile. Failure responses and network
 * errors leave nothing shown.
 */
package com.netease.uu.dialog;

import network.NetworkError;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.api.AccountStateRequest;
import app.dialog.OnShowActionListener;
import app.dialog.TopImageClickListener;
import app.image.AccountManager;
import app.image.AppPrefs;
import network.RequestDispatcher;
import app.ui.callback.DialogClickListener;
import app.ui.callback.NetworkResponseHandler;

import com.netease.sj.R;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.response.AccountStateResponse;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;

import util.DialogUtil;

public class ModifyUserInfoDialog extends TopImageDialog {

    public ModifyUserInfoDialog(Context context) {
        super(context);
        binding.shapeableImageView.setImageResource(R.drawable.img_alert_edit_profile);
        binding.firstText.setVisibility(View.VISIBLE);
        binding.firstText.setText(R.string.modify_nickname_and_avatar);

        EditProfileClickListener editProfileClickListener = new EditProfileClickListener();
        CharSequence okLabel = getContext().getText(R.string.go_to_modify);
        binding.thirdText.setVisibility(View.VISIBLE);
        binding.thirdText.setText(okLabel);
        // The confirm label runs through a DialogClickListener that wraps
        // EditProfileClickListener, which logs the click and opens profile editing.
        binding.thirdText.setOnClickListener(new DialogClickListener(this, editProfileClickListener));

        CharSequence cancelLabel = getContext().getText(R.string.not_yet);
        binding.secondText.setVisibility(View.VISIBLE);
        binding.secondText.setText(cancelLabel);
        binding.secondText.setOnClickListener(new TopImageClickListener(this));

        addOnShowListener(OnShowActionListener.modifyUserInfoListener);
    }

    public static void showIfDefaultProfile(final Activity activity) {
        UserInfo user = AccountManager.getInstance().getUserInfo();
        boolean shouldShowModifyUserInfoDialog =
                (user != null && AppPrefs.getModifyUserInfoHintTimes(user.id) < 2);
        if (shouldShowModifyUserInfoDialog) {
            RequestDispatcher.getInstance(activity)
                    .add(new AccountStateRequest(new NetworkResponseHandler() {
                        @Override
                        public final boolean onFailureResponse(@NonNull FailureResponse response) {
                            // Ignored
                            return false;
                        }

                        @Override
                        public final void handleSuccess(
                                @NonNull UUNetworkResponse response) {
                            // The dialog is built on the activity passed in when the response
                            // arrives. Its show then skips displaying if
                            // DialogUtil.isActivityValid fails by that time.
                            AccountStateResponse result = (AccountStateResponse) response;
                            if (result.isDefault) {
                                new ModifyUserInfoDialog(activity).show();
                            }
                        }

                        @Override
                        public final void onError(@NonNull NetworkError error) {
                            // Ignored
                        }
                    }));
        }
    }

    @Override
    public final void show() {
        // Applies the same activity check as the other dialogs before TopImageDialog's own show
        // runs.
        if (DialogUtil.isActivityValid(this)) {
            super.show();
        }
    }
}
