package com.netease.sj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.netease.sj.activity.MainActivity;
import com.netease.sj.fragment.MainFragment;
import com.netease.uu.model.response.UserInfoResponse;
import com.netease.uu.utils.PrefUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import account.request.LoginRequest;
import app.host.ApiBaseOverride;
import app.image.AccountManager;
import app.image.AppPrefs;
import app.ui.callback.NetworkResponseHandler;
import network.RequestDispatcher;
import stubs.server.ApiServer;

/** Screen tests' common start: the API stand-in, the launcher up to the main screen, a logged-in user. */
public final class AppRun {
    public final ApiServer server;
    public ActivityController<MainActivity> main;

    public AppRun() throws Exception {
        ShadowChoreographer.setPaused(true);
        server = ApiServer.startOnFreePort();
        System.setProperty(ApiBaseOverride.PROPERTY, server.baseUrl());
        PrefUtils.displayAgreementWhenLaunch();
    }

    /** Starts the launcher and waits for the main screen. */
    public MainFragment startMain() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> mainFragment() != null);
        return mainFragment();
    }

    public MainFragment mainFragment() {
        Fragment f = main.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
        return f instanceof MainFragment ? (MainFragment) f : null;
    }

    /** Logs in (after startMain, whose auth gave the app its session) with a code the stand-in sent to the phone, through the app's login request. */
    public String login(String mobile) throws Exception {
        String code = stubs.server.Seed.code(server, mobile);
        RequestDispatcher.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).add(new LoginRequest("86", mobile,
                code, null, new NetworkResponseHandler<UserInfoResponse>() {
                    @Override
                    public void handleSuccess(UserInfoResponse response) {
                        AccountManager.getInstance().updateUserInfo(response.userInfo);
                    }

                    @Override
                    public void onError(network.NetworkError error) {
                    }

                    @Override
                    public boolean onFailureResponse(com.netease.uu.model.response.FailureResponse<UserInfoResponse> response) {
                        return false;
                    }
                }));
        await(() -> AccountManager.getInstance().getUserInfo() != null);
        return AccountManager.getInstance().getUserInfo().id;
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown views under the activity's window. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public static String dump(androidx.fragment.app.FragmentManager fm) {
        StringBuilder b = new StringBuilder();
        for (Fragment f : fm.getFragments()) {
            b.append(" ").append(f.getClass().getSimpleName()).append(f.isResumed() ? "+" : "-").append("{").append(dump(f.getChildFragmentManager())).append("}");
        }
        return b.toString();
    }

    public void stop() {
        if (main != null) main.pause().stop().destroy();
        System.clearProperty(ApiBaseOverride.PROPERTY);
        server.stop();
    }
}
