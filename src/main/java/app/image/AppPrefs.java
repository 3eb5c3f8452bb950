/*
 * Static store for app settings, timestamps and server replies, all kept in one private
 * SharedPreferences file that getPrefs opens on first use. Objects are saved as JSON through
 * JsonConverter or Gson and parsed again on each read, so most object getters hand back a new
 * instance, or null when the key is absent. The setup and config replies also have in-memory
 * fields that ensureSetupLoaded and loadConfig fill lazily, while saveSetup, clearSetup and
 * clearConfig change the field and storage together. Some writes use commit(), which blocks until
 * the file is written, and others use apply(). Many of the last methods only forward to another
 * member under a second name.
 */
package app.image;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.netease.uu.event.CheckVersionResult;
import com.netease.uu.model.CoolDown;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.UserTitle;
import com.netease.uu.model.growth.TaskNoticeState;
import com.netease.uu.model.log.AppMobileNetworkLog;
import com.netease.uu.model.response.AccountExtraResponse;
import com.netease.uu.model.response.ConfigResponse;
import com.netease.uu.model.response.SetupResponse;
import com.netease.uu.utils.AppUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiRequest2;
import app.event.SetupResponseEvent;
import com.netease.uu.community.model.response.CommunitySetupResponse;
import org.greenrobot.eventbus.EventBus;
import json.JsonConverter;
import com.google.gson.reflect.TypeToken;
import util.DataChecks;

@SuppressLint({"ApplySharedPref"})
public final class AppPrefs {

    // Cached config reply, filled from storage by loadConfig and reset by clearConfig. It stays
    // null when nothing valid is stored, so loadConfig parses again on its next call.
    @Nullable
    public static ConfigResponse config;
    // Cached setup reply, set by ensureSetupLoaded and saveSetup and reset by clearSetup.
    // isGreyModeEnabled and the session duration getters bypass it and parse storage through
    // getSetup on every call.
    @Nullable
    public static SetupResponse setup;

    // Null until the first getPrefs call opens the file.
    @Nullable
    public static SharedPreferences prefs;

    // Stores the time in ms as a decimal string, not a long, so the key must be read back with
    // getString. markGrowthCenterViewed and markGameBound use the same format.
    public static void markNoticeFetched() {
        getPrefs().edit().putString("last_notice_fetch_time", String.valueOf(System.currentTimeMillis())).apply();
    }

    public static void markGrowthCenterViewed() {
        getPrefs().edit().putString("last_growth_center_view_time", String.valueOf(System.currentTimeMillis())).apply();
    }

    // Lazy load with no lock. While storage holds no valid setup, the field stays null and every
    // call parses the stored JSON again.
    public static void ensureSetupLoaded() {
        if (setup == null) {
            setup = getSetup();
        }
    }

    // Reads the stored reply through getSetup rather than the cached field, so it reflects the
    // last saved setup even if the field was never loaded. No reply, or no greyMode section, gives
    // false.
    public static boolean isGreyModeEnabled(boolean flag) {
        SetupResponse setup = getSetup();
        if (setup != null && setup.greyMode != null) {
            return setup.greyMode.isEnabled(flag);
        }
        return false;
    }

    // Both the field and the key are cleared. loadConfig reads storage only while config is null,
    // so clearing storage alone would leave the old cached object in use.
    public static void clearConfig() {
        config = null;
        getPrefs().edit().remove("config").apply();
    }

    public static void clearSetup() {
        setup = null;
        getPrefs().edit().remove("setup").apply();
    }

    // A null argument removes the entry. After that, getAccountExtra returns null and
    // getAccountLevel returns 0.
    public static void saveAccountExtra(@Nullable AccountExtraResponse accountExtraInfo) {
        if (accountExtraInfo == null) {
            getPrefs().edit().remove("account_extra").apply();
        } else {
            getPrefs().edit().putString("account_extra", new JsonConverter().toJson(accountExtraInfo)).apply();
        }
    }

    // true stores 0 and false stores the current time. For example, a call with false at 1000000
    // ms stores 1000000 under CURRENT_CAPTCHA_QUERY_TIME.
    public static void setCaptchaQueryTime(boolean isQuery) {
        long queryTime = 0;
        if (!isQuery) {
            queryTime = System.currentTimeMillis();
        }
        getPrefs().edit().putLong("CURRENT_CAPTCHA_QUERY_TIME", queryTime).apply();
    }

    // Written with commit(), so the call blocks until the file is updated. A null argument removes
    // the saved result rather than storing a literal null.
    public static void saveCheckVersionResult(@Nullable CheckVersionResult result) {
        if (result == null) {
            getPrefs().edit().remove("check_version_result").commit();
        } else {
            getPrefs().edit().putString("check_version_result", new JsonConverter().toJson(result)).commit();
        }
    }

    // Same pattern: commit() is used, and null deletes user_info, which makes isLoggedIn return
    // false.
    public static void saveUserInfo(@Nullable UserInfo userInfo) {
        if (userInfo == null) {
            getPrefs().edit().remove("user_info").commit();
        } else {
            getPrefs().edit().putString("user_info", new JsonConverter().toJson(userInfo)).commit();
        }
    }

    // The map comes from getLoginPhoneCountryCodes and holds at most three numbers, so adding a
    // fourth evicts the oldest: with A, B, C stored, saving D leaves B, C, D. Re-saving an
    // existing number only updates its code. The insertion-ordered LinkedHashMap keeps that key at
    // its old position, so it is not spared from the next eviction.
    public static void saveLoginPhoneCountry(@androidx.annotation.NonNull String phoneNumber, @androidx.annotation.NonNull String countryCode) {
        Map loginPhoneCountryCodes = getLoginPhoneCountryCodes();
        loginPhoneCountryCodes.put(phoneNumber, countryCode);
        getPrefs().edit().putString("login_phone_number_country_code", new Gson().toJson(loginPhoneCountryCodes, new TypeToken<Map<String, String>>() {
        }.getType())).apply();
        // The latest number and code are also kept under their own keys, written in a second
        // apply() after the map.
        getPrefs().edit().putString("latest_login_phone_number", phoneNumber).putString("latest_login_country_code", countryCode).apply();
    }

    public static void saveMobileTrafficLog(@Nullable AppMobileNetworkLog appMobileNetworkLog) {
        if (appMobileNetworkLog == null) {
            getPrefs().edit().remove("app_mobile_traffic_record").apply();
        } else {
            getPrefs().edit().putString("app_mobile_traffic_record", new JsonConverter().toJson(appMobileNetworkLog)).commit();
        }
    }

    // ApiRequest2.cachedSession is reset first so it no longer holds a value from before the
    // change. commit() then writes the new id before returning.
    public static void setSessionId(String sessionId) {
        ApiRequest2.cachedSession = null;
        getPrefs().edit().putString("session_id", sessionId).commit();
    }

    // Updates the cached field, persists the JSON with apply(), then posts a SetupResponseEvent on
    // the default EventBus. Subscribers receive the object passed in, not a reparsed copy.
    public static void saveSetup(@androidx.annotation.NonNull SetupResponse setupResponse) {
        setup = setupResponse;
        getPrefs().edit().putString("setup", new JsonConverter().toJson(setupResponse)).apply();
        EventBus.getDefault().post(new SetupResponseEvent(setupResponse));
    }

    // The key is the prefix plus the id; for example, id 7 gives
    // last_discovery_window_display_time_7. getDiscoveryWindowDisplayTime builds the same key to
    // read the long back.
    public static void markDiscoveryWindowDisplayed(String id) {
        StringBuilder sb = new StringBuilder();
        sb.append("last_discovery_window_display_time_");
        sb.append(id);
        String key = sb.toString();
        getPrefs().edit().putLong(key, System.currentTimeMillis()).apply();
    }

    // False when no valid setup is stored; isPushEnabled behaves the same way.
    public static boolean isImEnabled() {
        ensureSetupLoaded();
        SetupResponse setupResponse = setup;
        return setupResponse != null && setupResponse.enableIM;
    }

    public static boolean isPushEnabled() {
        ensureSetupLoaded();
        SetupResponse setupResponse = setup;
        return setupResponse != null && setupResponse.enablePush;
    }

    @Nullable
    public static AccountExtraResponse getAccountExtra() {
        String json = getPrefs().getString("account_extra", null);
        if (json == null) {
            return null;
        }
        return new JsonConverter().fromJson(json, AccountExtraResponse.class);
    }

    @Nullable
    public static CheckVersionResult getCheckVersionResult() {
        String json = getPrefs().getString("check_version_result", null);
        if (json != null) {
            return new JsonConverter().fromJson(json, CheckVersionResult.class);
        }
        return null;
    }

    @Nullable
    public static CommunitySetupResponse getCommunitySetup() {
        String json = getPrefs().getString("community_setup", null);
        if(json == null) {
            return null;
        }
        CommunitySetupResponse communitySetup = new JsonConverter().fromJson(json, CommunitySetupResponse.class);
        // A parsed object that DataChecks.isValidItem rejects is treated like a missing entry.
        return DataChecks.isValidItem(communitySetup) ? communitySetup : null;
    }

    public static CoolDown getVoteCommentCoolDown() {
        String json = getPrefs().getString("vote_comment_cool_down", null);
        if (json == null) {
            return null;
        }
        return new JsonConverter().fromJson(json, CoolDown.class);
    }

    @Nullable
    public static List<Long> getCrashTimeList() {
        // Gson returns null for a null input string, so an absent key gives null rather than an
        // empty list.
        return new Gson().fromJson(getPrefs().getString("crash_time_list", null), new TypeToken<List<Long>>() {
        }.getType());
    }

    // An absent or empty entry counts as passed. Otherwise CoolDown.check() on the stored object
    // decides.
    public static Boolean isVoteCommentCoolDownPassed() {
        String json = getPrefs().getString("vote_comment_cool_down", "");
        if (!DataChecks.isNotEmpty(json)) {
            return Boolean.TRUE;
        }
        return new JsonConverter().fromJson(json, CoolDown.class).check();
    }

    // Returns 0 when the window with this id was never marked.
    public static long getDiscoveryWindowDisplayTime(String id) {
        StringBuilder sb = new StringBuilder();
        sb.append("last_discovery_window_display_time_");
        sb.append(id);
        return getPrefs().getLong(sb.toString(), 0);
    }

    // A missing or invalid config defaults to showing the tab. Only a loaded config with
    // showCommunityTab false hides it.
    public static boolean isCommunityTabShown() {
        loadConfig();
        ConfigResponse configResponse = config;
        return configResponse == null || configResponse.showCommunityTab;
    }

    // For example, a stored value of 12,345 matches the id 345 but not 34.
    public static boolean isCommunityRecommendUser(@Nullable String userId) {
        // A whole-id test against the comma-joined stored string. A null id is never a match.
        return userId != null && java.util.Arrays.asList(getPrefs().getString("show_community_recommend_users", "").split(",")).contains(userId);
    }

    @androidx.annotation.NonNull
    public static Map<String, String> getLoginPhoneCountryCodes() {
        // The returned map is a fresh bounded LinkedHashMap. Edits to it reach storage only when
        // it is saved again, as saveLoginPhoneCountry does.
        String json = getPrefs().getString("login_phone_number_country_code", null);
        LinkedHashMap<String, String> codes = new LinkedHashMap<String, String>() {

            // keeps at most three entries, dropping the oldest one
            @Override
            public final boolean removeEldestEntry(Map.Entry<String, String> entry) {
                return size() > 3;
            }
        };
        if (json != null) {
            Map map = (Map) new Gson().fromJson(json, new TypeToken<Map<String, String>>() {
            }.getType());
            if (map != null) {
                // putAll goes through the bounded put, so a stored map with more than three
                // entries is cut to its last three in iteration order.
                codes.putAll(map);
            }
        }
        return codes;
    }

    // The setup gives seconds, converted here to ms: 600 becomes 600000. The result is 0 both when
    // no setup is stored and when the stored value is 0. Each getSetup call here parses storage
    // again.
    public static long getMaximumSessionDuration() {
        if (getSetup() == null || getSetup().maximumSessionDuration == 0) {
            return 0;
        }
        return getSetup().maximumSessionDuration * 1000L;
    }

    public static int getModifyUserInfoHintTimes(String userId) {
        StringBuilder sb = new StringBuilder();
        sb.append("modify_userinfo_hint_display_times_");
        sb.append(userId);
        return getPrefs().getInt(sb.toString(), 0);
    }

    // On first use, opens the preferences file from the application context with mode 0
    // (MODE_PRIVATE), then reuses that instance. No lock guards the first assignment.
    public static SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = AppContextKt.getAppContext().getSharedPreferences("uu_shared_prefs", 0);
        }
        return prefs;
    }

    // Converts seconds to ms as above, but a missing setup or a 0 value falls back to 1800000 ms
    // (30 minutes). For example, 900 gives 900000.
    public static long getSessionTimeoutDuration() {
        if (getSetup() == null || getSetup().sessionTimeoutDuration == 0) {
            return 1800000;
        }
        return getSetup().sessionTimeoutDuration * 1000L;
    }

    // Always parses storage and never touches the setup field; ensureSetupLoaded is the caching
    // path.
    @Nullable
    public static SetupResponse getSetup() {
        String json = getPrefs().getString("setup", null);
        if(json == null) {
            return null;
        }
        SetupResponse setupResponse = new JsonConverter().fromJson(json, SetupResponse.class);
        return DataChecks.isValidItem(setupResponse) ? setupResponse : null;
    }

    public static TaskNoticeState getGrowthTaskNoticeState() {
        String json = getPrefs().getString("growth_task_notice_state", null);
        // Never returns null: an absent entry, or JSON that parses to null, gives a new default
        // TaskNoticeState.
        TaskNoticeState state = json != null ? new JsonConverter().fromJson(json, TaskNoticeState.class) : null;
        return state == null ? new TaskNoticeState() : state;
    }

    // Returns 0 when there is no account extra info or it carries no level info.
    public static long getAccountLevel() {
        AccountExtraResponse accountExtra = getAccountExtra();
        if (accountExtra == null || accountExtra.getLevelInfo() == null) {
            return 0;
        }
        return accountExtra.getLevelInfo().getLevel();
    }

    @Nullable
    public static UserTitle getUserTitleSelected() {
        String json = getPrefs().getString("user_title_selected", null);
        if (json == null) {
            return null;
        }
        return new JsonConverter().fromJson(json, UserTitle.class);
    }

    // The launch flag must be true. For a version code below 690 that is enough. From 690 on,
    // show_agreement_for_690 (default true) must also be false, since ^ true negates it.
    public static boolean hasAcceptedAgreement() {
        if (getPrefs().getBoolean("have_displayed_agreement_when_launch_1", false)) {
            return AppUtils.getVersionCode() < 690 || getPrefs().getBoolean("show_agreement_for_690", true) ^ true;
        }
        return false;
    }

    // Parses the stored config only while the field is null. A missing key, or an object rejected
    // by isValidItem, leaves config null, so the next call tries again.
    public static void loadConfig() {
        if(config == null) {
            Object checkVersionResult = getPrefs().getString("config", null);
            Object response = null;
            if(checkVersionResult != null) {
                try {
                    response = new JsonConverter().fromJson((String) checkVersionResult, ConfigResponse.class);
                    boolean valid = DataChecks.isValidItem((ConfigResponse) response);
                    if(!valid) {
                        response = null;
                    }
                }
                catch(Exception e) {
                    // A parse failure is rethrown as an IllegalStateException whose message is the
                    // raw stored JSON, so the bad content appears in the error.
                    throw new IllegalStateException((String) checkVersionResult, e);
                }
            }
            config = ((ConfigResponse) response);
        }
    }

    public static void markGameBound() {
        long currentTimeMillis = System.currentTimeMillis();
        getPrefs().edit().putString("last_game_bind_time", String.valueOf(currentTimeMillis)).commit();
    }

    // Defaults to false until setAllPushEnabled stores a value.
    public static boolean isAllPushEnabled() {
        return getPrefs().getBoolean("all_push_enabled", false);
    }

    // Needs both the stored user toggle and the setup reply's enableIM. The setup side is checked
    // only when the toggle is true.
    public static boolean isImPushEnabled() {
        return getPrefs().getBoolean("im_push_enabled", false) && isImEnabled();
    }

    // Defaults to true when never set.
    public static boolean isPostWatermarkEnabled() {
        return getPrefs().getBoolean("post_watermark_enable", true);
    }

    public static void saveVoteCommentCoolDown(CoolDown coolDown) {
        getPrefs().edit().putString("vote_comment_cool_down", new JsonConverter().toJson(coolDown)).apply();
    }

    public static void setGrowthCenterRedpointShown(boolean shown) {
        getPrefs().edit().putBoolean("growth_center_redpoint_show", shown).apply();
    }

    public static void saveTaskNoticeState(TaskNoticeState taskNoticeState) {
        getPrefs().edit().putString("growth_task_notice_state", new JsonConverter().toJson(taskNoticeState)).apply();
    }

    public static void setActivityNoticePushState(boolean enabled) {
        getPrefs().edit().putBoolean("activity_notice_push_state", enabled).apply();
    }

    public static void setAllPushEnabled(boolean enabled) {
        getPrefs().edit().putBoolean("all_push_enabled", enabled).apply();
    }

    public static void setCommentNoticePushState(boolean enabled) {
        getPrefs().edit().putBoolean("comment_notice_push_state", enabled).apply();
    }

    public static void setGameRecordPushState(boolean enabled) {
        getPrefs().edit().putBoolean("game_record_push_state", enabled).apply();
    }

    public static void dismissPushHint() {
        getPrefs().edit().putBoolean("dismiss_push_hint", true).apply();
    }

    // Unlike the other push setters, this one uses commit() and blocks until the value is written.
    public static void setImPushEnabled(boolean enabled) {
        getPrefs().edit().putBoolean("im_push_enabled", enabled).commit();
    }

    public static void setLastFeedbackFetchTime(long time) {
        getPrefs().edit().putLong("last_feedback_fetch_time", time).apply();
    }

    public static void setLikeNoticePushState(boolean enabled) {
        getPrefs().edit().putBoolean("like_notice_push_state", enabled).apply();
    }

    public static void setPlayVideoOverMobile(boolean enabled) {
        getPrefs().edit().putBoolean("play_video_mobile_network", enabled).apply();
    }

    // Defaults to history_recommend when no tab was saved.
    public static String getCommunityLastSelectedTabId() {
        return getPrefs().getString("community_last_selected_tab_id", "history_recommend");
    }

    public static void setUniPushEnabled(boolean enabled) {
        getPrefs().edit().putBoolean("unipush_enabled", enabled).apply();
    }

    public static void saveUserTitleSelected(UserTitle userTitle) {
        getPrefs().edit().putString("user_title_selected", new JsonConverter().toJson(userTitle)).apply();
    }

    public static void setVideoAutoPlayOption(int option) {
        getPrefs().edit().putInt("video_auto_play_option", option).apply();
    }

    // Returns null when never stored; these view times are kept as strings.
    public static String getLastFavoriteViewTime() {
        return getPrefs().getString("last_favorite_view_time", null);
    }

    public static String getLastLikeViewTime() {
        return getPrefs().getString("last_like_view_time", null);
    }

    public static String getOriginChannel() {
        return getPrefs().getString("origin_channel", null);
    }

    public static String getSessionId() {
        return getPrefs().getString("session_id", null);
    }

    // Defaults to 1 when setVideoAutoPlayOption was never called.
    public static int getVideoAutoPlayOption() {
        return getPrefs().getInt("video_auto_play_option", 1);
    }

    public static SharedPreferences getPreferences() {
        return getPrefs();
    }

    public static void loadSetup() {
        ensureSetupLoaded();
    }

    // The session durations are part of the setup reply.
    @Nullable
    public static SetupResponse getSessionConfig() {
        ensureSetupLoaded();
        return setup;
    }

    // Sessions are counted only once a setup reply (which carries their durations) is known.
    public static boolean isSessionEnabled() {
        return getSessionConfig() != null;
    }

    @Nullable
    public static SetupResponse getAppConfig() {
        ensureSetupLoaded();
        return setup;
    }

    @Nullable
    public static ConfigResponse getConfig() {
        loadConfig();
        return config;
    }

    public static void saveSessionId(String sessionId) {
        setSessionId(sessionId);
    }

    public static void setAppMobileTrafficRecord(@Nullable AppMobileNetworkLog log) {
        saveMobileTrafficLog(log);
    }

    public static boolean isWatermarkEnabled() {
        return isPostWatermarkEnabled();
    }

    // The vote guide to comment is offered only once its cool-down has passed.
    public static Boolean showCommentGuide() {
        return isVoteCommentCoolDownPassed();
    }

    // Nothing that reports or collects data starts before the agreement was accepted.
    public static boolean isInitAllowed() {
        return hasAcceptedAgreement();
    }

    @Nullable
    public static UserInfo getUserInfo() {
        String json = getPrefs().getString("user_info", null);
        // Returns null when user_info is absent; saveUserInfo(null) removes it.
        return json == null ? null : new JsonConverter().fromJson(json, UserInfo.class);
    }

    // Logged in means a user_info entry exists in storage.
    public static boolean isLoggedIn() {
        return getUserInfo() != null;
    }

    public static TaskNoticeState getTaskNoticeState() {
        return getGrowthTaskNoticeState();
    }

    public static String getLastCommentLikeViewTime() {
        return getLastLikeViewTime();
    }

    public static String getLastCommentFavoriteViewTime() {
        return getLastFavoriteViewTime();
    }

    public static String getCommunityLastSelectedTab() {
        return getCommunityLastSelectedTabId();
    }

    /**
     * End time in ms of the resend countdown of the verification code last sent for a scene (the
     * edit-phone screen uses "old_phone" and "new_phone"); -1 when none was sent.
     */
    public static long getVerifyCodeEndTime(int type, String scene) {
        // Key example: type 2 and scene old_phone read verify_code_end_time_2_old_phone.
        return getPrefs().getLong("verify_code_end_time_" + type + "_" + scene, -1L);
    }
}
