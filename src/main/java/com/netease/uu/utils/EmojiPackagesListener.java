/*
 * Handles the reply to the emoji package request: on success it stores the new packages, reloads
 * EmojiManager state and passes the list to InterfaceUtils.combineInterface. On success, error and
 * failure it clears EmojiManager.mPullRequestTaskAdded so the next pull can be queued.
 */
package com.netease.uu.utils;

import androidx.annotation.NonNull;

import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.response.EmojiPackagesResponse;
import com.netease.uu.model.response.FailureResponse;

import com.android.volley.VolleyError;

public class EmojiPackagesListener extends UUNetworkListener<EmojiPackagesResponse> {
    @Override
    public void onSuccess(@NonNull EmojiPackagesResponse response) {
        PrefUtils.saveEmojiPackages(response.emojiPackages);
        // update() only acts on state that is already loaded, so a different list reloads through
        // it, while an unloaded manager goes through init(), which reads the just-saved list.
        if (EmojiManager.mEmojiPackages != null && EmojiManager.mEmojiPackages != response.emojiPackages) {
            EmojiManager.update();
        } else {
            EmojiManager.init();
        }
        InterfaceUtils.combineInterface.setCustomEmojiList(response.emojiPackages);
        EmojiManager.mPullRequestTaskAdded = false;
    }

    @Override
    public void onError(@NonNull VolleyError error) {
        EmojiManager.mPullRequestTaskAdded = false;
    }

    @Override
    public boolean onFailure(@NonNull FailureResponse<EmojiPackagesResponse> failure) {
        EmojiManager.mPullRequestTaskAdded = false;
        // Returns false after clearing the pending flag.
        return false;
    }
}
