/*
 * start puts a field key and an account into the intent. onCreate fills the field with the
 * friend's current alias, then waits for the keyboard's done action. saveAlias sends the trimmed
 * text through FriendService. A success finishes the screen, while a failure or exception shows a
 * toast and leaves the text in place so done can be pressed again.
 */
package com.netease.ps.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;

import com.netease.nim.uikit.databinding.UserProfileEdittextLayoutBinding;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.sj.R;
import com.netease.uu.core.UUActivity;
import com.netease.uu.widget.UUToast;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits one field of a contact's profile; the field the callers open is the alias (KEY_ALIAS) of a
 * friend. The text is saved with the keyboard's done action and the screen closes on success.
 */
public class UserProfileEditItemActivity extends UUActivity {
    /**
     * The key callers pass to start, and the only one onCreate accepts.
     */
    public static final int KEY_ALIAS = 7;
    private static final String EXTRA_KEY = "EXTRA_KEY";
    private static final String EXTRA_DATA = "EXTRA_DATA";

    public UserProfileEdittextLayoutBinding binding;
    private int key;
    private String account;

    /**
     * data is the friend's account, not the alias text.
     */
    public static void start(Context context, int key, String data) {
        Intent intent = new Intent(context, UserProfileEditItemActivity.class);
        intent.putExtra(EXTRA_KEY, key);
        intent.putExtra(EXTRA_DATA, data);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UserProfileEdittextLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing extra gives -1, which fails the check below.
        key = getIntent().getIntExtra(EXTRA_KEY, -1);
        account = getIntent().getStringExtra(EXTRA_DATA);
        // Only the alias can be edited here; any other field or a missing account closes the screen.
        if (key != KEY_ALIAS || account == null) {
            finish();
            return;
        }
        binding.toolbar.setTitle(R.string.alias_title);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        Friend friend = NIMClient.getService(FriendService.class).getFriendByAccount(account);
        // When no Friend is returned, or it has no alias, the field starts empty.
        if (friend != null && friend.getAlias() != null) {
            binding.edittext.setText(friend.getAlias());
            // Puts the cursor after the existing alias. For alias "Sam" the selection is 3.
            binding.edittext.setSelection(friend.getAlias().length());
        }
        binding.edittext.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Single-line input makes the enter key raise the done action instead of adding a new
        // line.
        binding.edittext.setSingleLine(true);
        binding.edittext.setOnEditorActionListener((v, actionId, event) -> {
            // Any other action returns false, so it gets its default handling.
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }
            // The text is trimmed, so "  Sam " saves as "Sam" and blank input saves an empty
            // alias.
            saveAlias(v.getText().toString().trim());
            return true;
        });
    }

    /**
     * Changes only the alias field of this account. Each done press sends a new request.
     */
    private void saveAlias(String alias) {
        Map<FriendFieldEnum, Object> fields = new HashMap<>();
        fields.put(FriendFieldEnum.ALIAS, alias);
        NIMClient.getService(FriendService.class).updateFriendFields(account, fields).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                finish();
            }

            @Override
            public void onFailed(int code) {
                // The screen stays open with the typed text, so the save can be tried again.
                UUToast.display(R.string.alias_save_failed);
            }

            @Override
            public void onException(Throwable exception) {
                UUToast.display(R.string.alias_save_failed);
            }
        });
    }
}
