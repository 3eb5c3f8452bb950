/*
 * Shows and edits the signed-in user's profile: avatar, nickname, masked phone number and selected
 * user title. onCreate binds the views, restores the picture Uris and builds the camera, gallery
 * and optional built-in-avatar click listeners, then registers on the EventBus. onResume reloads
 * the account data and wires up the rows each time the screen returns. Avatar changes go through
 * onActivityResult: a camera or gallery result is passed, with a fresh output file, to
 * CropAvatarActivity, and a built-in pick sends an UpdateUserInfoRequest. Login and title events
 * refresh the same views until onDestroy unregisters.
 */
package com.netease.uu.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import listener.ViewClickListener;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.netease.ps.framework.core.BaseActivity;
import com.netease.sj.R;
import com.netease.sj.databinding.ActivityEditProfileBinding;
import com.netease.uu.core.UUActivity;
import com.netease.uu.dialog.UUBottomDialog;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.UserTitle;
import com.netease.uu.model.log.OpenCameraAvatarPickerLog;
import com.netease.uu.model.log.OpenGalleryAvatarPickerLog;
import com.netease.uu.model.log.permission.AuthorityLogFactory;
import com.netease.uu.model.response.SetupResponse;
import com.netease.uu.widget.UserTitleView;

import app.image.AccountManager;
import app.image.AppPrefs;
import app.image.FileHtmlUtils;
import app.image.ImageUrls;
import app.image.PermissionDialogs;

import app.event.LoginStateChangedEvent;

import com.netease.uu.event.community.UserTitleChangedEvent;

import app.ui.handlers.EditProfileAccountCallback;
import app.ui.handlers.EditProfileCallback;

import app.eventlog.EventLogger;

import account.request.UpdateUserInfoRequest;

import util.DensityUtils;
import util.IntentUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class EditProfileActivity extends UUActivity {
    /**
     * Set in onCreate only when every required view is found; onResume and the event handlers use
     * its views without null checks, so they depend on onCreate having completed.
     */
    public ActivityEditProfileBinding binding;

    /**
     * Source image for cropping: the camera's target file before capture, or the picked Uri after
     * a gallery pick. It is saved in onSaveInstanceState so a camera result can still find the
     * file if the activity is recreated while the camera app is in front.
     */
    @Nullable
    public Uri inputUri = null;
    /**
     * Target file for the crop step, created as cropped_avatar.jpg just before CropAvatarActivity
     * starts; it stays null when the file cannot be created.
     */
    @Nullable
    public Uri outputUri = null;

    /**
     * Carried across recreation through the bundle key edit_profile_enter_log_saved.
     */
    public boolean enterLogSaved = false;

    /**
     * Opens this screen from the given Context with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EditProfileActivity.class);
        context.startActivity(intent);
    }
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_edit_profile, null, false);
        // Bind the layout's views; the first required view that is missing is reported
        int missingId = R.id.avatar;
        LinearLayout avatar = ViewBindings.findChildViewById(view, R.id.avatar);
        // Each step sets missingId before its lookup, so when a lookup fails missingId names that
        // exact view; binding is assigned only after every one of the views has been found.
        if (avatar != null) {
            missingId = R.id.avatar_icon;
            ShapeableImageView avatarIcon = ViewBindings.findChildViewById(view, R.id.avatar_icon);
            if (avatarIcon != null) {
                missingId = R.id.nickname;
                LinearLayout nickname = ViewBindings.findChildViewById(view, R.id.nickname);
                if (nickname != null) {
                    missingId = R.id.nickname_value;
                    TextView nicknameValue = ViewBindings.findChildViewById(view, R.id.nickname_value);
                    if (nicknameValue != null) {
                        missingId = R.id.phone;
                        LinearLayout phone = ViewBindings.findChildViewById(view, R.id.phone);
                        if (phone != null) {
                            missingId = R.id.phone_entry_icon;
                            ImageView phoneEntryIcon = ViewBindings.findChildViewById(view, R.id.phone_entry_icon);
                            if (phoneEntryIcon != null) {
                                missingId = R.id.phone_value;
                                TextView phoneValue = ViewBindings.findChildViewById(view, R.id.phone_value);
                                if (phoneValue != null) {
                                    missingId = R.id.real_name_verification;
                                    ConstraintLayout realNameVerification = ViewBindings.findChildViewById(view,
                                            R.id.real_name_verification);
                                    if (realNameVerification != null) {
                                        missingId = R.id.real_name_verification_arrow;
                                        ImageView realNameVerificationArrow = ViewBindings.findChildViewById(view,
                                                R.id.real_name_verification_arrow);
                                        if (realNameVerificationArrow != null) {
                                            missingId = R.id.real_name_verification_netease;
                                            TextView realNameVerificationNetease = ViewBindings.findChildViewById(view,
                                                    R.id.real_name_verification_netease);
                                            if (realNameVerificationNetease != null) {
                                                missingId = R.id.real_name_verification_title;
                                                TextView realNameVerificationTitle = ViewBindings.findChildViewById(view,
                                                        R.id.real_name_verification_title);
                                                if (realNameVerificationTitle != null) {
                                                    missingId = R.id.real_name_verification_value;
                                                    TextView realNameVerificationValue = ViewBindings.findChildViewById(view,
                                                            R.id.real_name_verification_value);
                                                    if (realNameVerificationValue != null) {
                                                        missingId = R.id.selected_user_title;
                                                        UserTitleView selectedUserTitle = ViewBindings.findChildViewById(view,
                                                                R.id.selected_user_title);
                                                        if (selectedUserTitle != null) {
                                                            missingId = R.id.user_title;
                                                            LinearLayout userTitle = ViewBindings.findChildViewById(view,
                                                                    R.id.user_title);
                                                            if (userTitle != null) {
                                                                missingId = R.id.user_title_right_arrow;
                                                                ImageView userTitleRightArrow = ViewBindings.findChildViewById(view,
                                                                        R.id.user_title_right_arrow);
                                                                if (userTitleRightArrow != null) {
                                                                    binding = ActivityEditProfileBinding.bind(view);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if nickname_value cannot be found, missingId still holds R.id.nickname_value
        // and its resource name goes into the exception message.
        if (binding == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        setContentView(view);
        // After recreation, this restores the Uris of a pick or capture in progress and the log
        // flag; a fresh start keeps the null and false defaults.
        if (savedInstanceState != null) {
            inputUri = savedInstanceState.getParcelable("input");
            outputUri = savedInstanceState.getParcelable("output");
            enterLogSaved = savedInstanceState.getBoolean("edit_profile_enter_log_saved");
        }
        // Camera item: once the rationale dialog has run and CAMERA is granted, it creates
        // camera_output_file.jpg, stores its Uri in inputUri and asks the camera app to write
        // there. The capture is launched under request code 10001, which onActivityResult handles.
        cameraListener = new ViewClickListener() {
            @Override
            public void onViewClick(final View v) {
                PermissionDialogs.showPermissionRationale(getActivity(), Manifest.permission.CAMERA,
                        new PermissionDialogs.PermissionDialogListener() {
                            @Override
                            public void onPermissionGranted() {
                                inputUri = createOutputUri("camera_output_file.jpg");
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT,inputUri);
                                // 拍照时默认打开前置镜头
                                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                                // The pick log is written only if startActivityForResultSafely
                                // reports that the launch succeeded.
                                if (IntentUtil.startActivityForResultSafely(getActivity(),intent,10001)) {
                                    EventLogger.Holder.INSTANCE.log(new OpenCameraAvatarPickerLog());
                                }
                            }

                            // Denial and cancel leave the screen unchanged; only the authorization
                            // result is logged, in onPermissionResult.
                            @Override
                            public void onPermissionDenied() {

                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onPermissionResult(int authorizeType) {
                                EventLogger.logEvent(AuthorityLogFactory.newLog(authorizeType, "camera"));
                            }
                        }, R.string.camera_permission_request);
            }
        };
        galleryListener = new ViewClickListener() {
            @Override
            public void onViewClick(final View v) {
                PermissionDialogs.showPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        new PermissionDialogs.PermissionDialogListener() {
                            @Override
                            public void onPermissionGranted() {
                                Intent intent = new Intent(Intent.ACTION_PICK);
                                intent.setType("image/*");
                                if (IntentUtil.startActivityForResultSafely(getActivity(),intent,10000)) {
                                    EventLogger.Holder.INSTANCE.log(new OpenGalleryAvatarPickerLog());
                                }
                            }

                            @Override
                            public void onPermissionDenied() {

                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onPermissionResult(int authorizeType) {
                                EventLogger.logEvent(AuthorityLogFactory.newLog(authorizeType, "image_pick"));
                            }
                        }, R.string.gallery_permission_request);
            }
        };
        // Makes sure the setup response is loaded before AppPrefs.setup is read. A null setup
        // counts as an empty avatar list, so defaultAvatarListener stays null and the avatar
        // dialog leaves out the built-in option.
        AppPrefs.ensureSetupLoaded();
        SetupResponse setupResponse = AppPrefs.setup;
        if (!(setupResponse == null ? new ArrayList<>() : setupResponse.builtInAvatars).isEmpty()) {
            defaultAvatarListener = new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    BaseActivity activity = getActivity();
                    // The built-in picker returns under code 10003; the two zero arguments
                    // suppress the enter and exit transition animations.
                    activity.startActivityForResult(new Intent(activity, BuiltInAvatarActivity.class), 10003);
                    activity.overridePendingTransition(0, 0);
                }
            };
        }
        // Registered here and unregistered in onDestroy, so onLoginStateChanged and
        // onUserTitleChanged keep receiving events for the whole life of the activity, including
        // while it is paused.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        final UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        if (userInfo == null) {
            finish();
            return;
        }
        Glide.with(this)
                .load(ImageUrls.toDefaultScaledUrl(userInfo.avatar))
                .placeholder(R.drawable.img_cover_user_default_light)
                .into(binding.avatarIcon);

        binding.nicknameValue.setText(userInfo.nickname);
        // Called directly with null, because the handler ignores its event and reads the selected
        // title from AppPrefs.
        onUserTitleChanged(null);
        // The click listeners are set again on every resume. cameraListener and galleryListener
        // are created in onCreate, so the first two dialog items always have handlers here.
        binding.avatar.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                    UUBottomDialog dialog = new UUBottomDialog(v.getContext()) ;
                    dialog.addResItem(R.string.camera, ContextCompat.getColor(getActivity().getBaseContext(), R.color.common_dialog_button), true, cameraListener);
                    dialog.addResItem(R.string.gallery, ContextCompat.getColor(getActivity().getBaseContext(), R.color.common_dialog_button), true, galleryListener);
                    if (defaultAvatarListener != null) {
                        dialog.addResItem(R.string.pick_default_avatar, ContextCompat.getColor(getActivity().getBaseContext(), R.color.common_dialog_button), true, defaultAvatarListener);
                    }
                    dialog.show();
            }
        });
        binding.nickname.setOnClickListener(new EditNicknameClickListener());
        // The phone row is made visible and clickable only when a mobile number exists; otherwise
        // it keeps the visibility set by the layout.
        if (userInfo.mobile != null) {
            binding.phone.setVisibility(View.VISIBLE);
            String mask = userInfo.mobile;
            String pattern = null;
            char[] maskArr = null;
            // The mask width depends on length. With 10 or more characters the first 3 and last 4
            // are kept; with 6 to 9 the first 3 and last 2 are kept; shorter numbers are shown
            // unmasked. For example, the 11-character 13812345678 gets 11 - 7 = 4 stars and the
            // pattern $1****$2.
            if (userInfo.mobile.length() >= 10) {
                maskArr = new char[userInfo.mobile.length() - 7];
                Arrays.fill(maskArr, '*');
            } else if (userInfo.mobile.length() >= 6) {
                maskArr = new char[userInfo.mobile.length() - 5];
                Arrays.fill(maskArr, '*');
            }
            if (maskArr != null) {
                pattern = "$1"+ String.valueOf(maskArr)+"$2";
            }
            if (pattern != null) {
                if (userInfo.mobile.length() >= 10) {
                    // For 13812345678 the groups capture 138 and 5678, giving 138****5678. The
                    // star count matches the number of replaced characters only when the number is
                    // all digits.
                    mask = mask.replaceAll("(\\d{3})\\d+(\\d{4})",
                           pattern);
                } else if (userInfo.mobile.length() >= 6){
                    // For an 8-digit 12345678 there are 8 - 5 = 3 stars, and the groups 123 and 78
                    // give 123***78.
                    mask = mask.replaceAll("(\\d{3})\\d+(\\d{2})",
                            pattern);
                }
            }
            binding.phoneValue.setText(mask);
            binding.phone.setOnClickListener(new EditPhoneClickListener());
        }
        // Asks for additional account info on every resume and hands the result to an
        // EditProfileAccountCallback built around this activity.
        AccountManager.getInstance().requestExtraInfo(new EditProfileAccountCallback(this));
    }

    @Nullable
    public final Uri createOutputUri(String displayName) {
        File outputFile = FileHtmlUtils.createImageFile(this, displayName);
        if (outputFile != null) {
            return FileHtmlUtils.getFileUri(outputFile);
        } else {
            return null;
        }
    }

    public static final int defaultCode = 0;
    @Nullable
    public ViewClickListener cameraListener = null;
    @Nullable
    public ViewClickListener galleryListener = null;
    @Nullable
    public ViewClickListener defaultAvatarListener = null;
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10000) {
            if(resultCode != RESULT_OK){
                return;
            }
            // A gallery pick replaces inputUri with the chosen image and gets a fresh
            // cropped_avatar.jpg target; a null Uri or a failed file creation ends the flow
            // without any message.
            if(data != null && data.getData() != null) {
                inputUri = data.getData();
                outputUri = createOutputUri("cropped_avatar.jpg");
                if (outputUri != null) {
                    CropAvatarActivity.start(getActivity(), inputUri, outputUri);
                }
            }
        } else if (requestCode == 10001) {
            if (resultCode != RESULT_OK) {
                return;
            }
            // Here the photo is read from inputUri, which was set before capture or restored from
            // the bundle, not from the result intent. A null inputUri means no camera file was
            // created, so nothing is cropped.
            if (inputUri != null) {
                outputUri = createOutputUri("cropped_avatar.jpg");
                if (outputUri != null) {
                    CropAvatarActivity.start(getActivity(), inputUri, outputUri);
                }
            }
        } else if (requestCode == 10002) {
            // A successful result under this code only reloads the avatar image from the current
            // account info; the nickname, phone and title rows are left as they are.
            if(resultCode == RESULT_OK) {
                final UserInfo userInfo = AccountManager.getInstance().getUserInfo();
                if (userInfo == null) {
                    return;
                }
                Glide.with(this)
                        .load(ImageUrls.toDefaultScaledUrl(userInfo.avatar))
                        .placeholder(R.drawable.img_cover_user_default_light)
                        .into(binding.avatarIcon);
            }
        } else if (requestCode == 10003) {
            if(resultCode == RESULT_OK) {
                // On RESULT_OK the data intent is read directly for its url extra. That value
                // becomes the first argument of UpdateUserInfoRequest, with the next two set to
                // null, and EditProfileCallback handles the response for this activity.
                String url = data.getStringExtra("url");
                addRequest(new UpdateUserInfoRequest(
                        url, null, null,
                        new EditProfileCallback(this)
                ));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("input", inputUri);
        outState.putParcelable("output", outputUri);
        outState.putBoolean("edit_profile_enter_log_saved", enterLogSaved);
    }
    @Override
    public final void onDestroy() {
        // Unregisters before the superclass teardown, so the event handlers are no longer called
        // once the activity is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onLoginStateChanged(LoginStateChangedEvent event) {
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        if(userInfo == null) {
            finish();
            return;
        }
        Glide.with(this)
                .load(ImageUrls.toDefaultScaledUrl(userInfo.avatar))
                .placeholder(R.drawable.img_cover_user_default_light)
                .into(binding.avatarIcon);
        binding.nicknameValue.setText(userInfo.nickname);
    }

    @Subscribe
    public void onUserTitleChanged(UserTitleChangedEvent event) {
        UserTitle userTitle = AppPrefs.getUserTitleSelected();
        if (userTitle == null) {
            // With no title selected, the view shows the no-title text in gray with all four
            // paddings set to zero, whatever padding a title display used before.
            binding.selectedUserTitle.setText(R.string.no_user_title);
            binding.selectedUserTitle.setTextColor(getResources().getColor(R.color.common_gray));
            binding.selectedUserTitle.setPadding(DensityUtils.dpToPx(this, 0.0f), DensityUtils.dpToPx(this, 0.0f)
                    , DensityUtils.dpToPx(this, 0.0f), DensityUtils.dpToPx(this, 0.0f));
        } else {
            Rect padding = new Rect(7, 2, 7, 2);
            binding.selectedUserTitle.setUserTitle(this, userTitle, false, 1.0f, 11, padding);
        }
    }
}
