/*
 * Opens a profile screen for one user id and shows it through a single MyFragment. Every static
 * entry point funnels into Companion.open, which ignores a null context or an empty id. Otherwise
 * it packs the id and the optional source into the intent, adding FLAG_ACTIVITY_NEW_TASK when the
 * caller is not an Activity. onCreate reads the same extras back and finishes at once when the id
 * is empty. It adds the fragment under FRAGMENT_TAG only when none is attached yet.
 */
package com.netease.uu.community.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.netease.uu.common.databinding.ActivityUserCenterBinding;
import com.netease.uu.core.UUActivity;
import com.netease.uu.fragment.MyFragment;

import util.DataChecks;

/**
 * A user's profile page: hosts a MyFragment for the given user id (the fragment itself decides
 * between the visitor view and the signed-in user's own view, and loads the moments, follow
 * state, fans and follow counts).
 */
public final class UserCenterActivity extends UUActivity {
    /**
     * Keys shared by Companion.open, which writes them, and onCreate, which reads them back.
     */
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_FROM = "from";
    public static final String FRAGMENT_TAG = "user_center";

    public static final Companion Companion = new Companion();
    /**
     * The same instance as Companion, so calls through either name reach one object.
     */
    public static final Companion companion = Companion;
    public static final Launcher launcher = new Launcher();

    public ActivityUserCenterBinding binding;

    public static void start(Context context, String userId) {
        Companion.open(context, userId, null);
    }

    public static void openUserCenter(Context context, String userId) {
        Companion.open(context, userId, null);
    }

    public static final class Companion {
        public void start(Context context, String userId) {
            open(context, userId, null);
        }

        public void launch(Context context, String userId) {
            open(context, userId, null);
        }

        public void open(Context context, String userId, @Nullable String from) {
            // Without a user there is no profile to show.
            if (context == null || !DataChecks.isNotEmpty(userId)) {
                return;
            }
            Intent intent = new Intent(context, UserCenterActivity.class);
            intent.putExtra(EXTRA_USER_ID, userId);
            // from may be null; getStringExtra then yields null and MyFragment receives null as
            // its source.
            intent.putExtra(EXTRA_FROM, from);
            // Starting an activity from a non-Activity context, such as the application context,
            // needs a new task; an Activity context starts it in its own task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    public static final class Launcher {
        public void launch(Context context, String userId) {
            Companion.open(context, userId, null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String userId = getIntent().getStringExtra(EXTRA_USER_ID);
        // Covers intents that skip Companion.open and lack the id: the screen closes rather than
        // showing a profile with no user.
        if (!DataChecks.isNotEmpty(userId)) {
            finish();
            return;
        }
        // After recreation the fragment manager restores the page itself.
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                .replace(binding.fragmentContainer.getId(),
                    MyFragment.newInstance(userId, getIntent().getStringExtra(EXTRA_FROM)),
                    FRAGMENT_TAG)
                .commit();
        }
    }
}
