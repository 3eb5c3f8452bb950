package com.netease.uu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.sj.R;
import com.netease.sj.activity.MainActivity;
import com.netease.sj.fragment.MainFragment;
import com.netease.uu.activity.LoginActivity;
import com.netease.uu.model.UserInfo;
import com.netease.uu.utils.PrefUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import app.host.ApiBaseOverride;
import app.image.AccountManager;
import app.image.AppPrefs;
import stubs.server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** The app started against the API stand-in up to its main screen, its session logged in as the login screen's request does. */
public final class SignedInApp {
    public final ApiServer server = ApiServer.startOnFreePort();
    public org.robolectric.android.controller.ActivityController<MainActivity> controller;
    public MainActivity activity;
    public MainFragment main;

    public SignedInApp(String phone) throws Exception {
        ShadowChoreographer.setPaused(true);
        System.setProperty(ApiBaseOverride.PROPERTY, server.baseUrl());
        PrefUtils.displayAgreementWhenLaunch();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof MainFragment);
        main = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        JsonObject login = login(AppPrefs.getSessionId(), phone);
        UserInfo user = new Gson().fromJson(login.get("user_info"), UserInfo.class);
        AccountManager.getInstance().updateUserInfo(user);
        await(() -> false, 20);
        // On a slow start the first start's login prompt (asked for after the version check) opens before the login
        // above, which then stands in for it: as the prompt's answer does, its caller hears of the user and the screen
        // closes, the main screen coming back. The prompt is dropped from the started activities that tests read.
        boolean prompted = false;
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            prompted |= LoginActivity.class.getName().equals(started.getComponent().getClassName());
        }
        if (prompted) {
            LoginActivity.callback.onUserInfo(user);
            controller.pause().resume();
            await(() -> false, 20);
        }
        // The app's click listeners drop a tap within 800 ms of the last one, the first counted from the clock's start: a
        // busy machine runs fewer looper rounds in the wait above, so the clock is moved past that.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Taps the home tab, which reloads the recommend feed; the first load's answer ends a refresh begun before it, so it waits for that first. */
    public void reloadHome() throws InterruptedException {
        com.netease.uu.community.fragment.RecommendTabFragment recommend = (com.netease.uu.community.fragment.RecommendTabFragment) main.communityFragment.contentFragment.getCurrentFragment();
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = recommend.binding.refreshRoot;
        await(() -> !recommend.recommendViewModel.isFetching() && refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        // The answer's observer ends the refresh on a later turn of the looper: let that run before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        main.binding.bottomNavView.setSelectedItemId(R.id.navigation_home);
    }

    /** Taps the Me tab and returns its fragment once its views are made. */
    public com.netease.uu.fragment.MyFragment myTab() throws InterruptedException {
        main.binding.bottomNavView.setSelectedItemId(R.id.navigation_my);
        await(() -> main.myFragment != null && main.myFragment.binding != null);
        return main.myFragment;
    }

    /** From the Me tab: its setting entry opens the drawer, whose settings row starts the settings screen. */
    public com.netease.uu.activity.SettingActivity settingsFromMyTab() throws InterruptedException {
        myTab().binding.settingLayout.performClick();
        // The drawer slides on each drawn frame (computeScroll), which Robolectric doesn't draw: the wait draws them.
        androidx.drawerlayout.widget.DrawerLayout drawer = main.binding.drawerLayout;
        await(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(androidx.core.view.GravityCompat.END);
        });
        main.getSettingFragment().binding.setting.performClick();
        return Robolectric.buildActivity(com.netease.uu.activity.SettingActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    /** Another device: a session of its own, logged in with the phone; returns its session. */
    public String otherUser(String phone) throws Exception {
        HttpURLConnection auth = (HttpURLConnection) new URL(server.baseUrl() + "/a/v1/auth").openConnection();
        auth.setRequestMethod("POST");
        String session = auth.getHeaderField("Bobo-DW");
        auth.getInputStream().readAllBytes();
        login(session, phone);
        return session;
    }

    public JsonObject login(String session, String phone) throws Exception {
        call(session, "POST", "/a/v1/code", "{\"country_code\":\"86\",\"mobile\":\"" + phone + "\",\"type\":0,\"for\":0,\"times\":0}");
        String code = server.store.lastCode("86", phone);
        return call(session, "POST", "/a/v1/account/login", "{\"country_code\":\"86\",\"mobile\":\"" + phone + "\",\"code\":\"" + code + "\"}");
    }

    public JsonObject call(String session, String method, String path, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        conn.setRequestMethod(method);
        conn.setRequestProperty("Bobo-DW", session);
        if (body != null) {
            conn.setDoOutput(true);
            try (OutputStream os = conn.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return JsonParser.parseString(new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A call on the app's own session, failing the test on an I/O error. */
    public JsonObject callAsApp(String method, String path) {
        try {
            return call(AppPrefs.getSessionId(), method, path, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (requests answer on other threads) until the condition holds, at most 30 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        await(condition, 200);
    }

    public static void await(BooleanSupplier condition, int rounds) throws InterruptedException {
        // Rounds count wall time (150 ms each), so a loaded machine's slow requests still land.
        long end = System.currentTimeMillis() + rounds * 150L;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    /** The texts of the shown views in the activity's window. */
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
}
