/*
 * Keeps the app's persisted settings and cached server responses in one private SharedPreferences
 * file, opened lazily on first use and shared by every static accessor. Most members are getter
 * and setter pairs over a single key, and object values are stored as strings produced by Gson or
 * GsonHelper.dump and parsed again when read. The config and setup responses are also held in
 * static fields: readers fill a field from preferences on first access, the save and remove
 * methods keep the field and the stored copy in step, and resetCacheData drops only the in-memory
 * copies so the next read parses the stored ones again. Writes use commit, which blocks until the
 * data is on disk, apply, which returns at once, or the StringBuilderHelper put helpers.
 */
package com.netease.uu.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.ps.framework.network.GsonHelper;
import com.netease.ps.framework.utils.ValidateUtils;
import com.netease.uu.community.model.response.CommunitySetupResponse;
import com.netease.uu.community.model.response.UrlCacheConfig;
import com.netease.uu.community.model.response.UrlCacheConfigResponse;
import com.netease.uu.event.CheckVersionResult;
import com.netease.uu.model.BaikeUrls;
import com.netease.uu.model.ChannelUri;
import com.netease.uu.model.DomainIPMap;
import com.netease.uu.model.ReinstallConfig;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.UserTitle;
import com.netease.uu.model.comment.EmojiPackage;
import com.netease.uu.model.growth.TaskNoticeState;
import com.netease.uu.model.response.AccountExtraResponse;
import com.netease.uu.model.response.ConfigResponse;
import com.netease.uu.model.response.SetupResponse;
import com.netease.uu.network.UUNetworkRequest;
import com.netease.uu.widget.UUToast;

import outlined.common.builder.helpers.StringBuilderHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * The suppression silences the lint warning raised for commit(), which several setters here use so
 * that the write has finished before the method returns.
 */
@SuppressLint("ApplySharedPref")
public class PrefUtils {
    /**
     * The preferences instance shared by every accessor; only getPref assigns it, so other code
     * should go through getPref instead of reading the field.
     */
    @Nullable
    private static SharedPreferences sNormalPref;
    /**
     * Parsed config, filled by initConfig and replaced or cleared by saveConfig, removeConfig and
     * resetCacheData; null means it is not loaded yet or no valid config is stored.
     */
    @Nullable
    private static ConfigResponse sConfigResponse;
    /**
     * Parsed setup response, kept the same way by initSetup, saveSetup, removeSetup and
     * resetCacheData.
     */
    @Nullable
    private static SetupResponse sSetupResponse;

    // Normal pref
    private static SharedPreferences getPref() {
        // The file is opened on the first call through ContextUtilsKt.getContext, so that context
        // must be available before any accessor runs; later calls reuse the same instance.
        if (sNormalPref == null) {
            sNormalPref = ContextUtilsKt.getContext().getSharedPreferences("uu_shared_prefs",
                    Context.MODE_PRIVATE);
        }
        return sNormalPref;
    }

    public static String getOAID() {
        return getPref().getString("oaid", "");
    }

    public static void saveOAID(String oaid) {
        StringBuilderHelper.putString(getPref(), "oaid", oaid);
    }

    public static boolean isPlayVideoUseMobileNetworkEnable() {
        return getPref().getBoolean("play_video_mobile_network", false);
    }

    public static void setPlayVideoUseMobileNetworkEnable(boolean enable) {
        StringBuilderHelper.putBoolean(getPref(), "play_video_mobile_network", enable);
    }

    public static boolean isUniPushEnabled() {
        return getPref().getBoolean("unipush_enabled", false);
    }

    public static void setUniPushEnabled(boolean enabled) {
        StringBuilderHelper.putBoolean(getPref(), "unipush_enabled", enabled);
    }

    public static boolean isAllPushEnabled() {
        return getPref().getBoolean("all_push_enabled", false);
    }

    public static void setAllPushEnabled(boolean enabled) {
        StringBuilderHelper.putBoolean(getPref(), "all_push_enabled", enabled);
    }

    public static boolean isIMPushEnabled() {
        return getPref().getBoolean("im_push_enabled", false);
    }

    public static void setIMPushEnabled(boolean enabled) {
        getPref().edit().putBoolean("im_push_enabled", enabled).commit();
    }

    public static boolean isPersonalizedEnabled() {
        return getPref().getBoolean("personalized", false);
    }

    public static void setPersonalizedEnabled(boolean enabled) {
        StringBuilderHelper.putBoolean(getPref(), "personalized", enabled);
    }

    /**
     * Returns true only in a debuggable build where the flag is set, so a stored true has no
     * effect in other builds.
     */
    public static boolean forceIPConnect() {
        return UUUtils.isDebuggable()
                && getPref().getBoolean("force_ip_connect", false);
    }

    public static void setForceIPConnect(boolean enabled) {
        StringBuilderHelper.putBoolean(getPref(), "force_ip_connect", enabled);
    }

    public static void setPostWatermark(boolean enabled) {
        getPref().edit().putBoolean("post_watermark_enable", enabled).commit();
    }

    /**
     * Unlike most flags in this class, the watermark defaults to true when it was never set.
     */
    public static boolean isPostEnableWatermark() {
        return getPref().getBoolean("post_watermark_enable", true);
    }

    public static void saveCheckVersionResult(@Nullable CheckVersionResult versionResult) {
        // A null result deletes the key, so getCheckVersionResult then returns null; both branches
        // commit synchronously.
        if (versionResult == null) {
            getPref().edit().remove("check_version_result").commit();
        } else {
            getPref().edit().putString("check_version_result",
                    new GsonHelper().dump(versionResult)).commit();
        }
    }

    @Nullable
    public static UserTitle getUserTitleSelected() {
        String strUserTitle = getPref().getString("user_title_selected", null);
        // A missing key returns null without calling the parser.
        if (strUserTitle == null) {
            return null;
        }

        UserTitle userTitle = (UserTitle) StringBuilderHelper.fromJson(strUserTitle, UserTitle.class);
        return userTitle;
    }

    public static void setUserTitleSelected(@Nullable UserTitle userTitle) {
        getPref().edit().putString("user_title_selected",
                new GsonHelper().dump(userTitle)).apply();
    }

    public static boolean isFixAbi64UpgradeWebViewCrash() {
        return getPref().getBoolean("fix_abi64_upgrade_webview_crash", false);
    }

    public static void setFixAbi64UpgradeWebViewCrash() {
        StringBuilderHelper.putBoolean(getPref(), "fix_abi64_upgrade_webview_crash",
                true);
    }

    /**
     * Loads the cached config on demand; when no valid config is stored, the fixed default port is
     * returned instead.
     */
    public static int getHttpProxyBasePort() {
        initConfig();
        return sConfigResponse != null ? sConfigResponse.httpProxyBasePort : 16301;
    }

    public static void saveLastChannel(String lastChannel) {
        StringBuilderHelper.putString(getPref(), "last_channel", lastChannel);
    }

    @Nullable
    public static String getLastChannel() {
        return getPref().getString("last_channel", null);
    }

    public static void saveOriginChannel(String originChannel) {
        StringBuilderHelper.putString(getPref(), "origin_channel", originChannel);
    }

    @Nullable
    public static String getOriginChannel() {
        return getPref().getString("origin_channel", null);
    }

    /**
     * Saved with apply; getLastLaunchVersion reads 0 until something has been saved.
     */
    public static void saveLaunchVersion(int version) {
        getPref().edit().putInt("last_version", version).apply();
    }

    public static int getLastLaunchVersion() {
        return getPref().getInt("last_version", 0);
    }

    public static void saveLocaleHasLaunched(String locale) {
        StringBuilderHelper.putString(getPref(), "locale_has_launched", locale);
    }

    public static String getLocaleHasLaunched() {
        return getPref().getString("locale_has_launched", null);
    }

    /**
     * The caller's default is returned until saveLoginPhoneNumber has stored a number.
     */
    public static String getLatestLoginPhoneNumber(String defaultLoginPhoneNumber) {
        return getPref().getString("latest_login_phone_number", defaultLoginPhoneNumber);
    }

    public static String getLatestLoginCountryCode(String defaultCountryCode) {
        return getPref().getString("latest_login_country_code", defaultCountryCode);
    }

    /**
     * Updates the recent-numbers map first and then the latest number and country code, in two
     * separate apply calls, so the two writes are not atomic with each other. For example, with a,
     * b and c stored, saving d stores b, c and d and makes d the latest number.
     */
    public static void saveLoginPhoneNumber(@NonNull String loginPhoneNumber, @NonNull String countryCode) {
        Map<String, String> loginPhoneNumberCountryCodeMap = getLoginPhoneNumbers();
        // The map keeps insertion order, so putting a number that is already present only replaces
        // its country code and leaves its position unchanged: with a, b and c stored, saving a
        // again keeps the order a, b, c, and a is still the first to be evicted.
        loginPhoneNumberCountryCodeMap.put(loginPhoneNumber, countryCode);
        // The explicit TypeToken makes Gson write the map as a string-to-string JSON object, which
        // matches the type getLoginPhoneNumbers reads back.
        getPref().edit()
                .putString("login_phone_number_country_code", new Gson().toJson(loginPhoneNumberCountryCodeMap, new TypeToken<Map<String, String>>(){}.getType()))
                .apply();
        getPref().edit().putString("latest_login_phone_number", loginPhoneNumber)
                .putString("latest_login_country_code", countryCode)
                .apply();
    }

    @NonNull
    public static Map<String, String> getLoginPhoneNumbers() {
        String strLoginPhoneNumberCountryCode = getPref().getString("login_phone_number_country_code", null);
        // keeps at most the three most recently added numbers
        Map<String, String> phoneNumberCountryCode = new LinkedHashMap<String, String>(){
            @Override
            protected boolean removeEldestEntry(Map.Entry eldest) {
                // The check runs after every insertion, including each entry added by putAll
                // below, so a stored map longer than three is also trimmed to its last three
                // entries while it is loaded.
                return size() > 3;
            }
        };
        if (strLoginPhoneNumberCountryCode != null) {
            // Gson returns null when the stored text is JSON null, and in that case the returned
            // map stays empty.
            Map<String, String> storedMap = new Gson().fromJson(strLoginPhoneNumberCountryCode, new TypeToken<Map<String, String>>(){}.getType());
            if (storedMap != null) {
                phoneNumberCountryCode.putAll(storedMap);
            }
        }
        return phoneNumberCountryCode;
    }

    @Nullable
    public static String getLastFavoriteViewTime() {
        return getPref().getString("last_favorite_view_time", null);
    }

    public static void initLastFavoriteViewTime() {
        // The time is stored as a decimal string of epoch milliseconds, not as a long, so readers
        // get a String and must parse it themselves.
        getPref().edit().putString("last_favorite_view_time",
                String.valueOf(System.currentTimeMillis())).apply();
    }

    @Nullable
    public static String getLastTaskViewTime() {
        return getPref().getString("last_growth_center_view_time", null);
    }

    public static void initLastTaskViewTime() {
        // Same format as the favorite view time: epoch milliseconds written as a string with
        // apply.
        getPref().edit().putString("last_growth_center_view_time",
                String.valueOf(System.currentTimeMillis())).apply();
    }

    public static void saveUrlCacheConfig(UrlCacheConfigResponse urlCacheConfigResponse) {
        // Stores the whole response, but getUrlCacheConfig returns only its config list.
        getPref().edit().putString("url_cache_config", new GsonHelper().dump(urlCacheConfigResponse)).apply();
    }

    public static List<UrlCacheConfig> getUrlCacheConfig() {
        String urlCacheConfigResponseJson = getPref().getString("url_cache_config", null);
        // Returns null both when nothing is stored and when ValidateUtils.isValid rejects the
        // parsed response; otherwise it returns the response's config list.
        if (urlCacheConfigResponseJson == null) {
            return null;
        }
        UrlCacheConfigResponse res = (UrlCacheConfigResponse) StringBuilderHelper.fromJson(
                urlCacheConfigResponseJson, UrlCacheConfigResponse.class);
        return ValidateUtils.isValid(res) ? res.getConfig() : null;
    }

    @Nullable
    public static String getLastLikeViewTime() {
        return getPref().getString("last_like_view_time", null);
    }

    public static void initLastLikeViewTime() {
        // Same string format as the other view times, but this one is written with commit, so it
        // is on disk when the method returns.
        long time = System.currentTimeMillis();
        getPref().edit().putString("last_like_view_time",
                String.valueOf(time)).commit();
    }

    @Nullable
    public static String getLastNoticeFetchTime() {
        return getPref().getString("last_notice_fetch_time", null);
    }

    public static void initLastNoticeFetchTime() {
        // Epoch milliseconds stored as a string with apply, read back by getLastNoticeFetchTime.
        getPref().edit().putString("last_notice_fetch_time",
                String.valueOf(System.currentTimeMillis())).apply();
    }

    public static boolean haveViewNoticeDetail() {
        return getPref().getBoolean("have_view_notice_detail",false);
    }

    public static void setViewNoticeDetail(boolean view) {
        StringBuilderHelper.putBoolean(getPref(), "have_view_notice_detail", view);
    }

    /**
     * Never returns null: a missing key or a null parse result gives a fresh TaskNoticeState,
     * which is not stored until saveTaskNoticeState is called with it.
     */
    public static TaskNoticeState getTaskNoticeState() {
        String str = getPref().getString("growth_task_notice_state",null);
        TaskNoticeState taskNoticeState =
                str != null ? (TaskNoticeState) StringBuilderHelper.fromJson(str, TaskNoticeState.class) : null;
        return taskNoticeState != null ? taskNoticeState : new TaskNoticeState();
    }

    public static void saveTaskNoticeState(TaskNoticeState taskNoticeState) {
        getPref().edit()
                .putString("growth_task_notice_state", new GsonHelper().dump(taskNoticeState))
                .apply();
    }

    public static boolean hasCheckAgreementWhenQuickLogin() {
        return getPref().getBoolean("have_checked_agreement_when_quick_login_1", false);
    }

    public static void checkAgreementWhenQuickLogin() {
        StringBuilderHelper.putBoolean(getPref(), "have_checked_agreement_when_quick_login_1",
                true);
    }

    public static boolean haveCheckedAgreementWhenLogin() {
        return getPref().getBoolean("have_checked_agreement_when_login_1", false);
    }

    public static void checkAgreementWhenLogin() {
        StringBuilderHelper.putBoolean(getPref(), "have_checked_agreement_when_login_1",
                true);
    }

    public static boolean haveDisplayedAgreementWhenLaunch() {
        return getPref().getBoolean("have_displayed_agreement_when_launch_1", false);
    }

    public static void displayAgreementWhenLaunch() {
        StringBuilderHelper.putBoolean(getPref(), "have_displayed_agreement_when_launch_1",
                true);
    }

    @Nullable
    public static String getSessionID() {
        return getPref().getString("session_id", null);
    }

    public static void setCrashTimeList(@NonNull List<Long> time) {
        // The list is written as a JSON array of numbers, which getCrashTimeList reads back
        // through a List<Long> TypeToken.
        String json = new GsonHelper().dump(time);
        StringBuilderHelper.putString(getPref(), "crash_time_list", json);
    }

    @Nullable
    public static List<Long> getCrashTimeList() {
        String listJson = getPref().getString("crash_time_list", null);
        // When nothing is stored, listJson is null and Gson.fromJson returns null for a null
        // string, so callers must handle a null list.
        List<Long> timeList = new Gson().fromJson(listJson, new TypeToken<List<Long>>(){}.getType());
        return timeList;
    }

    public static long getFeedbackNextAvailableTime() {
        // Returns 0 when unset, which is earlier than any current time.
        return getPref().getLong("feedback_next_avaliable_cd", 0);
    }

    public static void setFeedbackNextAvailableTime() {
        // The next allowed time is the current time plus 30 seconds; for example, a call at
        // 1,000,000 ms stores 1,030,000.
        getPref().edit().putLong("feedback_next_avaliable_cd",
                System.currentTimeMillis() + 30 * 1000).apply();
    }

    public static long getLastFeedbackFetchTime() {
        return getPref().getLong("last_feedback_fetch_time", 0);
    }

    public static void setLastFeedbackFetchTime(long time) {
        getPref().edit().putLong("last_feedback_fetch_time", time).apply();
    }

    public static void saveSessionID(String sessionID) {
        // UUNetworkRequest.unsetSessionID is called before the new id is committed, and commit
        // blocks until the value is written to disk.
        UUNetworkRequest.unsetSessionID();
        getPref().edit().putString("session_id", sessionID).commit();
    }

    @NonNull
    public static ArrayList<String> getBuiltInAvatars() {
        // Loads the cached setup on demand and returns a new empty list when no valid setup is
        // stored.
        initSetup();
        return sSetupResponse != null ? sSetupResponse.builtInAvatars : new ArrayList<>();
    }

    @NonNull
    public static List<DomainIPMap> getDomainIPMapList() {
        initSetup();
        return sSetupResponse != null ? sSetupResponse.domainIPMaps : new ArrayList<>();
    }

    // Config
    private static void initConfig() {
        // Loads only while the field is null, so while no valid config is stored, every call reads
        // and parses preferences again.
        if (sConfigResponse == null) {
            sConfigResponse = getConfig();
        }
    }

    public static boolean showIMTab() {
        initConfig();
        // Both the IM tab and the community tab are shown by default when no valid config exists.
        return sConfigResponse == null || sConfigResponse.showIMTab;
    }

    public static boolean showCommunityTab() {
        initConfig();
        return sConfigResponse == null || sConfigResponse.showCommunityTab;
    }

    @Nullable
    public static ConfigResponse getConfig() {
        String configJson = getPref().getString("config", null);
        if (configJson == null) {
            return null;
        }
        // A parse failure is rethrown as IllegalStateException with the stored JSON text as its
        // message, instead of being turned into a null return.
        try {
            ConfigResponse res = new GsonHelper().loads(configJson, ConfigResponse.class);
            // An invalid response gives null, so initConfig tries again on its next call.
            return ValidateUtils.isValid(res) ? res : null;
        } catch (Exception e) {
            throw new IllegalStateException(configJson, e);
        }
    }

    public static void saveConfig(ConfigResponse config) {
        // The in-memory copy is updated first, so readers see the new config at once while apply
        // writes it in the background.
        sConfigResponse = config;
        getPref().edit().putString("config", new GsonHelper().dump(config)).apply();
    }

    public static void removeConfig() {
        // Clearing both copies means later readers find nothing and use their defaults.
        sConfigResponse = null;
        getPref().edit().remove("config").apply();
    }

    // Setup
    private static void initSetup() {
        // Same lazy load as initConfig: while no valid setup is stored, each call reads and parses
        // preferences again.
        if (sSetupResponse == null) {
            sSetupResponse = getSetup();
        }
    }

    @Nullable
    public static BaikeUrls getBaikeUrls() {
        initSetup();
        return sSetupResponse == null ? null : sSetupResponse.baikeUrls;
    }

    public static long getCodeAvailableTime(int type, String accountId) {
        // The key combines account and type; for example, accountId "42" and type 1 give
        // "code_available_time_42_1". The value is -1 when it was never saved.
        return getPref().getLong("code_available_time_" + accountId + "_" + type, -1);
    }

    public static void saveCodeAvailableTime(int type, String accountId, long time) {
        getPref().edit().putLong("code_available_time_" + accountId + "_" + type, time).apply();
    }

    @Nullable
    public static HashMap<String, Boolean> getGrayScaleSwitch() {
        initSetup();
        return sSetupResponse == null ? null : sSetupResponse.grayScaleSwitch;
    }

    @Nullable
    public static SetupResponse getSetup() {
        String setupJson = getPref().getString("setup", null);
        if (setupJson == null) {
            return null;
        }
        // The stored text goes to StringBuilderHelper.fromJson and the result is cast; a result
        // that ValidateUtils.isValid rejects gives null.
        SetupResponse res = (SetupResponse) StringBuilderHelper.fromJson(setupJson, SetupResponse.class);
        return ValidateUtils.isValid(res) ? res : null;
    }

    public static void saveSetup(SetupResponse setup) {
        // As with saveConfig, the static copy is replaced before the stored copy, so getters that
        // use initSetup see the new setup at once.
        sSetupResponse = setup;
        getPref().edit().putString("setup", new GsonHelper().dump(setup)).apply();
    }

    public static void removeSetup() {
        sSetupResponse = null;
        getPref().edit().remove("setup").apply();
    }

    @Nullable
    public static CommunitySetupResponse getCommunitySetup() {
        // Unlike config and setup, the community setup has no static cache and is parsed again on
        // every call.
        String communitySetup = getPref().getString("community_setup", null);
        if (communitySetup == null) {
            return null;
        }
        CommunitySetupResponse res = (CommunitySetupResponse) StringBuilderHelper.fromJson(communitySetup,
                CommunitySetupResponse.class);
        return ValidateUtils.isValid(res) ? res : null;
    }

    public static void saveCommunitySetup(CommunitySetupResponse communitySetupResponse) {
        getPref().edit().putString("community_setup", new GsonHelper().dump(communitySetupResponse)).apply();
    }

    @Nullable
    public static List<ChannelUri> getChannelScores() {
        initSetup();
        return sSetupResponse != null ? sSetupResponse.channelScores : null;
    }

    @Nullable
    public static CheckVersionResult getCheckVersionResult() {
        String str = getPref().getString("check_version_result", null);
        // A missing key gives null without calling the parser.
        CheckVersionResult result =
                str != null ? (CheckVersionResult) StringBuilderHelper.fromJson(str, CheckVersionResult.class) : null;
        return result;
    }

    @Nullable
    public static UserInfo getClientUserInfo() {
        String strUserInfo = getPref().getString("user_info", null);
        if (strUserInfo == null) {
            return null;
        }

        // The parsed result is returned without a ValidateUtils check, unlike config and setup.
        UserInfo userInfo = (UserInfo) StringBuilderHelper.fromJson(strUserInfo, UserInfo.class);
        return userInfo;
    }

    public static void saveClientUserInfo(@Nullable UserInfo userInfo) {
        // A null argument deletes the stored user info; both branches commit, so the change is on
        // disk when the method returns.
        if (userInfo == null) {
            getPref().edit().remove("user_info").commit();
        } else {
            getPref().edit().putString("user_info",
                    new GsonHelper().dump(userInfo)).commit();
        }
    }

    @Nullable
    public static AccountExtraResponse getAccountExtra() {
        String strAccountExtra = getPref().getString("account_extra", null);
        if (strAccountExtra == null) {
            return null;
        }

        AccountExtraResponse accountExtra = (AccountExtraResponse) StringBuilderHelper.fromJson(strAccountExtra,
                AccountExtraResponse.class);
        return accountExtra;
    }

    public static void saveAccountExtra(@Nullable AccountExtraResponse accountExtraResponse) {
        // A null argument deletes the key; writes here use apply rather than commit.
        if (accountExtraResponse == null) {
            getPref().edit().remove("account_extra").apply();
        } else {
            getPref().edit().putString("account_extra",
                    new GsonHelper().dump(accountExtraResponse)).apply();
        }
    }

    @Nullable
    public static String getForceApiFailedRegex() {
        return getPref().getString("force_api_failed_regex", null);
    }

    public static void saveForceApiFailedRegex(@Nullable String regex) {
        StringBuilderHelper.putString(getPref(), "force_api_failed_regex", regex);
    }

    /**
     * Returns true only when a regex is stored, ValidateUtils.isValid accepts both the regex and
     * the url, and the pattern occurs anywhere in the url; for example, "login" matches
     * "/user/login?x=1". The pattern is compiled again on every call.
     */
    public static boolean isApiForceFailed(String url) {
        String regex = getForceApiFailedRegex();
        if (ValidateUtils.isValid(regex, url)) {
            try {
                // find 可以判断一个字符串是否有这个子字符串
                return Pattern.compile(regex).matcher(url).find();
            } catch (PatternSyntaxException e) {
                // An invalid pattern is logged and shown in a toast, and the method then returns
                // false.
                e.printStackTrace();
                UUToast.display("正则表达式格式错误：" + regex);
            }
        }
        return false;
    }

    public static boolean isVersionDowngradeHappening() {
        SharedPreferences prefs = getPref();
        int lastVersion = prefs.getInt("uu_last_version", -1);
        int currentVersion = AppUtils.getVersionCode();
        // -1 means no version was recorded yet, which never counts as a downgrade; for example,
        // stored 120 and current 110 give true.
        boolean isDowngrade = lastVersion != -1 && lastVersion > currentVersion;
        // The current version is stored on every call, so a downgrade is reported only once: a
        // second call with stored 110 and current 110 returns false.
        prefs.edit().putInt("uu_last_version", currentVersion).apply();
        return isDowngrade;
    }

    public static void resetCacheData() {
        // Only the memory copies are dropped; the stored config and setup are untouched and are
        // parsed again by the next reader.
        sConfigResponse = null;
        sSetupResponse = null;
    }

    public static void saveEmojiPackages(@NonNull List<EmojiPackage> emojiPackages) {
        // Both values are written through one editor, so the packages and their update time are
        // applied together.
        getPref().edit().putString("emoji_packages",
                EmojiPackage.fromEmojiPackage(emojiPackages))
                .putLong("emoji_packages_update_time", System.currentTimeMillis())
                .apply();
    }

    public static void removeEmojiLocalData() {
        // The packages are cleared but emoji_packages_update_time is left as it was.
        StringBuilderHelper.putString(getPref(), "emoji_packages", null);
    }

    public static List<EmojiPackage> getEmojiPackages() {
        // The stored string, or null when absent, is passed as it is to
        // EmojiPackage.toEmojiPackage.
        return EmojiPackage.toEmojiPackage(getPref().getString("emoji_packages", null));
    }

    public static long getEmojiPackageUpdateTime() {
        // Returns 0 until saveEmojiPackages has run once.
        return getPref().getLong("emoji_packages_update_time", 0L);
    }

    public static int getCollectionActivityTabIndex() {
        // Defaults to index 0 until a tab index is saved.
        return getPref().getInt("collection_activity_tab_index", 0);
    }

    public static void setCollectionActivityTabIndex(int index) {
        getPref().edit().putInt("collection_activity_tab_index", index).apply();
    }

    public static int getMessageActivityTabIndex() {
        return getPref().getInt("message_activity_tab_index", 0);
    }

    public static void setMessageActivityTabIndex(int index) {
        getPref().edit().putInt("message_activity_tab_index", index).apply();
    }

    public static boolean getLikeNoticePush() {
        // Like the comment notice switch below, this defaults to true when it was never set.
        return getPref().getBoolean("like_notice_push_state", true);
    }

    public static void setLikeNoticePush(boolean enabled) {
        StringBuilderHelper.putBoolean(getPref(), "like_notice_push_state", enabled);
    }

    public static boolean getCommentNoticePush() {
        return getPref().getBoolean("comment_notice_push_state", true);
    }

    public static void setCommentNoticePush(boolean enabled) {
        StringBuilderHelper.putBoolean(getPref(), "comment_notice_push_state", enabled);
    }

    public static void ignoreDiscoverWindowDisplay() {
        // Stores false, so shouldDisplayDiscoverWindow then returns false.
        StringBuilderHelper.putBoolean(getPref(), "discovery_window_displayed", false);
    }

    public static void resetDiscoverWindowDisplayOption() {
        // Stores true, so shouldDisplayDiscoverWindow then returns true.
        StringBuilderHelper.putBoolean(getPref(), "discovery_window_displayed", true);
    }

    public static boolean shouldDisplayDiscoverWindow() {
        // Defaults to false until resetDiscoverWindowDisplayOption has stored true.
        return getPref().getBoolean("discovery_window_displayed", false);
    }

    public static void setDiscoverWindowDisplayTime(String viewName) {
        // Each view name gets its own key, so display times are tracked separately for each view.
        String key = StringBuilderHelper.concat("last_discovery_window_display_time_", viewName);
        getPref().edit().putLong(key, System.currentTimeMillis()).apply();
    }

    public static long getDiscoverWindowTime(String viewName) {
        String key = StringBuilderHelper.concat("last_discovery_window_display_time_", viewName);
        // Returns 0 for a view whose display time was never recorded.
        return getPref().getLong(key, 0);
    }

    public static boolean enablePush() {
        initSetup();
        // Returns false when no valid setup is stored.
        return sSetupResponse != null && sSetupResponse.enablePush;
    }

    public static String getCommunityLastSelectedTab() {
        // The default tab id is returned until a tab has been saved.
        return getPref().getString("community_last_selected_tab_id", "history_recommend");
    }

    public static void saveCommunityLastSelectedTab(String tabID) {
        StringBuilderHelper.putString(getPref(), "community_last_selected_tab_id", tabID);
    }

    public static void addShowCommunityRecommendUser(String userId) {
        String users = getShowCommunityRecommendUsers();
        // Membership is a test for the whole comma-delimited id in the comma-joined string, and the
        // stored value starts with a comma because the default is empty. For example, adding "u1"
        // then "u2" stores ",u1,u2".
        if (!(users + ",").contains("," + userId + ",")) {
            getPref().edit().putString("show_community_recommend_users", users + "," + userId).apply();
        }
    }

    public static boolean userHadShownCommunityRecommend(@Nullable String userId) {
        // A null id never counts as shown. Other ids use the same comma-delimited test as
        // addShowCommunityRecommendUser.
        return userId != null
                && (getShowCommunityRecommendUsers() + ",").contains("," + userId + ",");
    }

    private static String getShowCommunityRecommendUsers() {
        // The empty default is why a stored list always begins with a comma after its first add.
        return getPref().getString("show_community_recommend_users", "");
    }

    public static boolean communityTabNeedShowUserLogin() {
        // Stays true until saveCommunityTabHadShowUserLogin stores false, and nothing in this
        // class sets it back to true.
        return getPref().getBoolean("ctab_click_need_user_login", true);
    }

    public static void saveCommunityTabHadShowUserLogin() {
        StringBuilderHelper.putBoolean(getPref(), "ctab_click_need_user_login", false);
    }

    public static void setRequirePushPermissionTime(long time) {
        // The time is committed synchronously, while the matching count below is written with
        // apply.
        getPref().edit().putLong("require_push_permission_time", time).commit();
    }

    public static void setRequirePushPermissionCount(int count) {
        getPref().edit().putInt("require_push_permission_count", count).apply();
    }

    public static long getRequirePushPermissionTime() {
        // A value of -1 means the time was never saved.
        return getPref().getLong("require_push_permission_time", -1);
    }

    public static int getRequirePushPermissionCount() {
        // A value of -1 means the count was never saved.
        return getPref().getInt("require_push_permission_count", -1);
    }

    public static boolean haveDismissPushHint() {
        return getPref().getBoolean("dismiss_push_hint", false);
    }

    public static void setHaveDismissPushHint() {
        StringBuilderHelper.putBoolean(getPref(), "dismiss_push_hint", true);
    }

    public static void setOperationWindowRemainCnt(int count) {
        getPref().edit().putInt("operation_window_display_remain_cnt", count).apply();
    }

    public static int getOperationWindowRemainCnt() {
        // Returns 0 when no remaining count was ever stored.
        return getPref().getInt("operation_window_display_remain_cnt", 0);
    }

    public static int getModifyUserInfoHintDisplayTimes(String userId) {
        // Counts are kept per user through a key suffixed with the user id.
        String key = StringBuilderHelper.concat("modify_userinfo_hint_display_times_", userId);
        return getPref().getInt(key, 0);
    }

    public static void setModifyUserInfoHintDisplayTimes(String userId, int times) {
        String key = StringBuilderHelper.concat("modify_userinfo_hint_display_times_", userId);
        getPref().edit().putInt(key, times).apply();
    }

    public static int getVersionUpdateDisplayTimes(CheckVersionResult versionResult) {
        // The key uses both versions; for example, currentVersion 5 and minSupportVersion 3 give
        // "update_display_times_5_3", so the count starts again at 0 for each new pair.
        // versionResult must not be null.
        return getPref().getInt(StringBuilderHelper.newStringBuilder("update_display_times_")
                .append(versionResult.currentVersion).append("_")
                .append(versionResult.minSupportVersion).toString(), 0);
    }

    public static void saveVersionUpdateDisplayTimes(CheckVersionResult versionResult, int times) {
        getPref().edit()
                .putInt(StringBuilderHelper.newStringBuilder("update_display_times_")
                        .append(versionResult.currentVersion).append("_")
                        .append(versionResult.minSupportVersion).toString(), times)
                .apply();
    }

    public static void setVideoAutoPlayOption(int option) {
        getPref().edit()
                .putInt("video_auto_play_option", option)
                .apply();
    }

    public static int getVideoAutoPlayOption() {
        // The default option is 1 until an option has been saved.
        return getPref().getInt("video_auto_play_option", 1);
    }

    public static ReinstallConfig getReinstallConfig(){
        // Returns null when no valid setup is stored.
        initSetup();
        return sSetupResponse != null ? sSetupResponse.reinstallConfig : null;
    }

    public static void setApiSeparateId(@NonNull String idc) {
        // Committed synchronously; getApiSeparateId returns the caller's default until this has
        // been called.
        getPref().edit().putString("debug_api_separate_id", idc).commit();
    }

    public static String getApiSeparateId(String def) {
        return getPref().getString("debug_api_separate_id", def);
    }
}
