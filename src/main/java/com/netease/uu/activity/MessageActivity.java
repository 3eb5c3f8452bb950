package com.netease.uu.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.netease.uu.core.UUActivity;
import com.netease.uu.fragment.MessageFragment;

/**
 * The message screen on its own: the message tab's fragment (chats, comments, notices) filling the
 * window.
 */
public class MessageActivity extends UUActivity
{
    @Override public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new MessageFragment())
                .commit();
        }
    }
}
