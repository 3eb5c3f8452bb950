/*
 * Lets the signed-in user change their nickname. onCreate loads the user from AccountManager and
 * closes the screen when there is none. Otherwise it fills the text field, attaches itself as a
 * TextWatcher and installs NicknameLengthFilter. Each edit toggles the clear icon and re-runs
 * updateSubmitButton, which enables submit only for a length of 2 to 14 units that differs from
 * both the current and the last rejected nickname. Submitting swaps the button for a spinner and
 * sends UpdateUserInfoRequest. Success stores the returned user and closes the screen. A network
 * error or server refusal restores the button and shows a warning, and a refusal also records
 * rejectedNickname.
 */
package com.netease.uu.activity;

import network.NetworkError;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;

import com.netease.sj.R;
import com.netease.uu.common.databinding.ActivityEditNicknameBinding;
import com.netease.uu.core.UUActivity;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.log.NicknameChangeFailedEvent;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.model.response.UserInfoResponse;
import com.netease.uu.widget.CircularProgressView;
import com.netease.uu.widget.UUToast;

import listener.ViewClickListener;
import account.request.UpdateUserInfoRequest;
import app.eventlog.EventLogger;
import app.image.AccountManager;
import app.pelmerio.CommonUtilsKt;
import app.ui.callback.NetworkResponseHandler;
import util.DataChecks;

public class EditNicknameActivity extends UUActivity implements TextWatcher
{
    public static final int DEFAULT_VALUE = 0;

    public ActivityEditNicknameBinding binding;
    /**
     * This is non-null once onCreate passes its check. updateSubmitButton compares the text
     * against its nickname.
     */
    public UserInfo userInfo;
    /**
     * Null until the server refuses a name. Submit stays disabled while the text equals this
     * value, and network errors do not change it.
     */
    public @Nullable String rejectedNickname = null;

    @Override public final void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_edit_nickname, null, false);
        Button changeNicknameView = requireView(root, R.id.change_nickname);
        ImageView clearView = requireView(root, R.id.clear);
        requireView(root, R.id.hint);
        CircularProgressView loadingView = requireView(root, R.id.loading);
        EditText nicknameView = requireView(root, R.id.nickname);
        requireView(root, R.id.nickname_container);
        TextView warningView = requireView(root, R.id.warning);
        binding = new ActivityEditNicknameBinding(
            (RelativeLayout) root, changeNicknameView, clearView, loadingView, nicknameView, warningView);
        setContentView(root);

        userInfo = AccountManager.getInstance().getUserInfo();
        // Without a signed-in user the screen closes before any listener is attached, so
        // updateSubmitButton never runs with a null userInfo.
        if (userInfo == null) {
            finish();
            return;
        }

        // The watcher is attached before setText, so the initial text already triggers
        // afterTextChanged. Submit starts disabled because the text equals the current nickname.
        binding.nickname.addTextChangedListener(this);
        binding.nickname.setText(userInfo.nickname);
        binding.nickname.setSelection(binding.nickname.getText().length());
        // The filter is installed after setText, so an existing nickname longer than 14 units is
        // not cut; only later edits are limited.
        binding.nickname.setFilters(new InputFilter[] { new NicknameLengthFilter() });

        binding.clear.setOnClickListener(new ViewClickListener() {
            @Override public void onViewClick(View view)
            {
                // Clearing the text fires afterTextChanged, which hides this icon and disables
                // submit because 0 units is below 2.
                binding.nickname.setText("");
            }
        });

        binding.changeNickname.setOnClickListener(new ViewClickListener() {
            @Override public void onViewClick(View view)
            {
                // The spinner replaces the button while the request runs. Any old warning is
                // hidden and the error tint is reset to the accent color.
                binding.loading.setVisibility(View.VISIBLE);
                binding.changeNickname.setVisibility(View.INVISIBLE);
                binding.warning.setVisibility(View.INVISIBLE);
                ViewCompat.setBackgroundTintList(binding.nickname,
                    ContextCompat.getColorStateList(getActivity(), R.color.colorAccent));

                // Both names are captured at tap time for the failure event below.
                final String oldNickname = userInfo.nickname;
                final String newNickname = binding.nickname.getText().toString();
                // The new nickname is passed as the second argument, with null for the other two
                // values.
                addRequest(new UpdateUserInfoRequest(null, newNickname, null,
                    new NetworkResponseHandler() {
                        @Override public void handleSuccess(@NonNull UUNetworkResponse genericResponse)
                        {
                            UserInfoResponse response = (UserInfoResponse)genericResponse;
                            // The returned user is stored before the screen closes.
                            AccountManager.getInstance().updateUserInfo(response.userInfo);
                            finish();
                        }

                        @Override public void onError(@NonNull NetworkError networkError)
                        {
                            networkError.printStackTrace();
                            // rejectedNickname is not set on this path, so the same name can be
                            // submitted again once the button is restored.
                            if (CommonUtilsKt.isNetworkException(networkError)) {
                                binding.warning.setText(R.string.network_error_retry);
                            } else {
                                binding.warning.setText(R.string.unknown_error);
                            }
                            binding.warning.setVisibility(View.VISIBLE);
                            binding.loading.setVisibility(View.INVISIBLE);
                            binding.changeNickname.setVisibility(View.VISIBLE);
                            updateSubmitButton();
                        }

                        @Override
                        public boolean onFailureResponse(@NonNull FailureResponse failureResponse)
                        {
                            binding.warning.setVisibility(View.VISIBLE);
                            // A "login required" status logs the user out and asks them to log in
                            // again. The warning text is left unchanged, and the name is not
                            // recorded as rejected.
                            if ("login required".equals(failureResponse.status)) {
                                AccountManager.getInstance().logout();
                                AccountManager.getInstance().requireLogin(
                                    EditNicknameActivity.this.getActivity(), null);
                                UUToast.display(R.string.login_required);
                                binding.loading.setVisibility(View.INVISIBLE);
                                binding.changeNickname.setVisibility(View.VISIBLE);
                                updateSubmitButton();
                                return true;
                            }
                            ViewCompat.setBackgroundTintList(binding.nickname,
                                ContextCompat.getColorStateList(getActivity(),
                                    R.color.edittext_color_error));

                            // The server's message is shown when it is non-empty; otherwise a
                            // generic error is shown.
                            if (DataChecks.isNotEmpty(failureResponse.message)) {
                                binding.warning.setText(failureResponse.message);
                            } else {
                                binding.warning.setText(R.string.unknown_error);
                            }
                            // Recording the refused name makes the following updateSubmitButton
                            // call disable submit until the text changes.
                            rejectedNickname = newNickname;
                            UserInfoResponse response
                                = (UserInfoResponse)failureResponse.originResponse;
                            // The failure event is logged only when the original response carries
                            // a non-empty failedType.
                            if (response != null && DataChecks.isNotEmpty(response.failedType)) {
                                EventLogger.Holder.INSTANCE.log(new NicknameChangeFailedEvent(
                                    newNickname, oldNickname, response.failedType));
                            }
                            binding.loading.setVisibility(View.INVISIBLE);
                            binding.changeNickname.setVisibility(View.VISIBLE);
                            updateSubmitButton();
                            return false;
                        }
                    }));
            }
        });
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override public void afterTextChanged(Editable s)
    {
        // The clear icon shows only when there is text to clear.
        binding.clear.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
        updateSubmitButton();
    }

    // Non-ASCII characters count as two towards the length limit
    public final void updateSubmitButton()
    {
        String nickname = binding.nickname.getText().toString();
        int strLength = 0;
        for (int i = 0; i < nickname.length(); i++) {
            // Each UTF-16 char below 128 counts one; any other char counts two, so a character
            // made of a surrogate pair counts four.
            if (nickname.charAt(i) < 128) {
                strLength++;
            } else {
                strLength += 2;
            }
        }
        // For example, "a" gives 1 and is disabled, while seven non-ASCII chars give 14 and are
        // enabled. Eight non-ASCII chars give 16 and are disabled, as is any text equal to the
        // current or last rejected nickname.
        binding.changeNickname.setEnabled(strLength >= 2 && strLength <= 14 && !nickname.equals(userInfo.nickname)
            && !nickname.equals(rejectedNickname));
    }

    private static <T extends View> T requireView(View root, int id)
    {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
