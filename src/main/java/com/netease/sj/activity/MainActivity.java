package com.netease.sj.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import android.view.View;

import app.dialog.UserAgreementAcceptClickListener;
import app.dialog.UserAgreementCancelClickListener;
import init.AppInitializer;
import listener.ViewClickListener;

import com.netease.sj.R;
import com.netease.sj.fragment.MainFragment;
import com.netease.sj.fragment.SplashFragment;
import com.netease.uu.core.UUActivity;
import com.netease.uu.dialog.UserAgreementDialog;
import com.netease.uu.utils.PrefUtils;
import com.netease.uu.utils.VersionChecker;
import com.netease.uu.widget.UUToast;

/**
 * The launcher. It shows SplashFragment until the splash's auth check is done, then MainFragment
 * with the tabs. AppManager and ActivityLifecycleManager find it by its tag name, "MainActivity".
 */
public class MainActivity extends UUActivity {
    private static final String TAG_SPLASH = "splash";
    private static final String TAG_MAIN = "main";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A restored activity keeps the fragment it had.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, new SplashFragment(), TAG_SPLASH)
                    .commit();
        }
        if (!PrefUtils.haveDisplayedAgreementWhenLaunch()) {
            showLaunchAgreement();
        }
    }

    /**
     * First launch: the user agreement is asked for before anything starts. Agreeing stores it and
     * runs the start-up configuration (network, IM, logging), which the splash's auth check waits
     * for; disagreeing closes the app.
     */
    private void showLaunchAgreement() {
        UserAgreementDialog dialog = new UserAgreementDialog(this);
        dialog.binding.positive.setOnClickListener(new UserAgreementAcceptClickListener(dialog, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                PrefUtils.displayAgreementWhenLaunch();
                AppInitializer.Holder.INSTANCE.ensureInitialized();
            }
        }));
        dialog.binding.negative.setOnClickListener(new UserAgreementCancelClickListener(dialog, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                finish();
            }
        }));
        dialog.show();
    }

    /**
     * Called by SplashFragment once auth succeeded or the quick-login check ended: MainFragment
     * replaces the splash, once.
     */
    public void handleSplashDone() {
        if (getSupportFragmentManager().findFragmentByTag(TAG_MAIN) != null) {
            return;
        }
        MainFragment main = new MainFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, main, TAG_MAIN)
                .commitNowAllowingStateLoss();
        // A fresh MainFragment loads its tab pages only when told (a restored one does it itself).
        main.startLoading();
    }

    /**
     * The name the splash's observers use for the same step.
     */
    public void onSplashFinished() {
        handleSplashDone();
    }

    /**
     * Auth answered "upgrade needed": the version check runs and its upgrade dialog is shown
     * whatever was shown before; without a newer version only the notice is shown.
     */
    public void showUpgradeAlert() {
        VersionChecker.checkNewVersion(this, result -> {
            if (isFinishing()) {
                return;
            }
            if (result != null && result.needUpdate) {
                VersionChecker.displayUpgradeConfirmDialog(this, result, true, true);
            } else {
                UUToast.display(R.string.upgrade_newest_to_visit);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Fragment main = getSupportFragmentManager().findFragmentByTag(TAG_MAIN);
        if (main instanceof MainFragment) {
            ((MainFragment) main).handleIntent(intent);
        }
    }
}
