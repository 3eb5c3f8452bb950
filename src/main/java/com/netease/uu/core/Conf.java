/*
 * Holds shared constants: paging sizes, keys, notification channel ids and two web URLs. It also
 * keeps one mutable flag recording whether the screen is obscured. WebUrl builds its strings from
 * ApiConfig.Url.getHost() when WebUrl is first used.
 */
package com.netease.uu.core;

import androidx.annotation.Nullable;

/**
 * All members are static, so the obscured flag is shared across the whole process.
 */
public class Conf {
    public static final String GAME_TIME = "game_time";
    public static final String LOCAL_ID = "local_id";
    public static final String PACKAGE_SEARCH_TEXT = "package_search_text";
    /**
     * FAVORITE_TYPE and PUBLIC_TYPE are both 0, so a comparison against either constant matches
     * the same value.
     */
    public static final int NOTICE_PAGE_COUNT = 20;
    public static final int FAVORITE_TYPE = 0;
    public static final int FAVORITE_PAGE_COUNT = 10;
    public static final int PUBLIC_TYPE = 0;
    /**
     * The selection limit is 3 items.
     */
    public static final int COMMUNITY_SELECT_MAX_COUNT = 3;

    @Nullable
    private static Boolean SCREEN_IS_OBSCURED;

    public static boolean isScreenObscured() {
        // The null check comes first so that unboxing never runs on null.
        return SCREEN_IS_OBSCURED != null && SCREEN_IS_OBSCURED;
    }

    public static void setScreenIsObscured(boolean screenIsObscured) {
        Conf.SCREEN_IS_OBSCURED = screenIsObscured;
    }

    /**
     * These are static final fields, so the host is read once when WebUrl first loads. They keep
     * that host even if versionPath or the override changes later.
     */
    public static final class WebUrl {
        public static final String FEEDBACK_ONLINE = ApiConfig.Url.getHost() + "/feedback/index.html";
        public static final String FEEDBACK_NEW_ONLINE = ApiConfig.Url.getHost() + "/feedback/index.html#reply";
    }

    /**
     * Callers use these strings as lookup keys, so changing a value stops code from finding data
     * stored under the old string. Values ending in an underscore are used with text appended
     * after them.
     */
    public static final class PrefKey {
        public static final String CRASH_TIME_LIST = "crash_time_list";
        public static final String LAST_DISCOVERY_WINDOW_DISPLAY_TIME_PREFIX = "last_discovery_window_display_time_";
        public static final String MODIFY_USERINFO_HINT_DISPLAY_TIMES_PREFIX = "modify_userinfo_hint_display_times_";
        public static final String LATEST_LOGIN_PHONE_NUMBER = "latest_login_phone_number";
        public static final String LATEST_LOGIN_COUNTRY_CODE = "latest_login_country_code";
        public static final String CODE_AVAILABLE_TIME_PREFIX = "code_available_time_";
        public static final String CONFIG = "config";
        public static final String PLAY_VIDEO_MOBILE_NETWORK = "play_video_mobile_network";
        public static final String VIDEO_AUTO_PLAY_OPTION = "video_auto_play_option";
        public static final String COLLECTION_ACTIVITY_TAB_INDEX = "collection_activity_tab_index";
        public static final String MESSAGE_ACTIVITY_TAB_INDEX = "message_activity_tab_index";
        public static final String COMMUNITY_LAST_SELECTED_TAB_ID = "community_last_selected_tab_id";
        public static final String COMMUNITY_SETUP = "community_setup";
        public static final String COMMENT_NOTICE_PUSH_STATE = "comment_notice_push_state";
        public static final String LIKE_NOTICE_PUSH_STATE = "like_notice_push_state";
        public static final String GROWTH_TASK_NOTICE_STATE = "growth_task_notice_state";
        public static final String HAVE_VIEW_NOTICE_DETAIL = "have_view_notice_detail";
        public static final String PERSONALIZED = "personalized";
        public static final String REQUIRE_PUSH_PERMISSION_TIME = "require_push_permission_time";
        public static final String REQUIRE_PUSH_PERMISSION_COUNT = "require_push_permission_count";
        public static final String URL_CACHE_CONFIG = "url_cache_config";
        /**
         * The trailing "_1" is part of each key, so these three keys differ from the same names
         * without it.
         */
        public static final String HAVE_CHECKED_AGREEMENT_WHEN_LOGIN = "have_checked_agreement_when_login_1";
        public static final String HAVE_DISPLAYED_AGREEMENT_WHEN_LAUNCH = "have_displayed_agreement_when_launch_1";
        public static final String HAVE_CHECKED_AGREEMENT_WHEN_QUICK_LOGIN = "have_checked_agreement_when_quick_login_1";
        public static final String LOCALE_HAS_LAUNCHED = "locale_has_launched";
        public static final String UUID = "uuid";
        public static final String OAID = "oaid";
        public static final String ACCOUNT = "account";
        public static final String ACCOUNT_EXTRA = "account_extra";
        public static final String FEEDBACK_NEXT_AVALIABLE_CD = "feedback_next_avaliable_cd";
        public static final String FIX_ABI64_UPGRADE_WEBVIEW_CRASH = "fix_abi64_upgrade_webview_crash";
        public static final String LAST_FEEDBACK_FETCH_TIME = "last_feedback_fetch_time";
        public static final String EMOJI_PACKAGES_UPDATE_TIME = "emoji_packages_update_time";
        public static final String EMOJI_PACKAGES_INFO = "emoji_packages";
        public static final String LAST_NOTICE_FETCH_TIME = "last_notice_fetch_time";
        public static final String LAST_FAVORITE_VIEW_TIME = "last_favorite_view_time";
        public static final String LAST_LIKE_VIEW_TIME = "last_like_view_time";
        public static final String LAST_TASK_VIEW_TIME = "last_growth_center_view_time";
        public static final String CHECK_VERSION_RESULT = "check_version_result";
        public static final String FORCE_IP_CONNECT = "force_ip_connect";
        public static final String FORCE_API_FAILED_REGEX = "force_api_failed_regex";
        public static final String UPDATE_DISPLAY_TIMES_PREFIX = "update_display_times_";
        public static final String DISMISS_PUSH_HINT = "dismiss_push_hint";
        public static final String APP_LAST_VERSION = "last_version";
        public static final String UU_LAST_VERSION = "uu_last_version";
        public static final String USER_INFO = "user_info";
        public static final String USER_TITLE_SELECTED = "user_title_selected";
        public static final String POST_WATERMARK_ENABLE = "post_watermark_enable";
        public static final String CTAB_CLICK_NEED_USER_LOGIN = "ctab_click_need_user_login";
        public static final String SHOW_COMMUNITY_RECOMMEND_USERS = "show_community_recommend_users";
        public static final String DEBUG_API_SEPARATE_ID = "debug_api_separate_id";
        public static final String DISCOVERY_WINDOW_DISPLAYED = "discovery_window_displayed";
        public static final String IM_PUSH_ENABLED = "im_push_enabled";
        public static final String UNIPUSH_ENABLED = "unipush_enabled";
        public static final String ALL_PUSH_ENABLED = "all_push_enabled";
        public static final String OPERATION_WINDOW_DISPLAY_REMAIN_CNT = "operation_window_display_remain_cnt";
        public static final String SESSION_ID = "session_id";
        public static final String LOGIN_PHONE_NUMBER = "login_phone_number_country_code";
        public static final String LAST_CHANNEL = "last_channel";
        public static final String ORIGIN_CHANNEL = "origin_channel";
        public static final String SETUP = "setup";
    }

    public static final class NotificationChannel {
        public static final String DOWNLOAD = "download";
        /**
         * The constant's name and its value "account" differ, so callers depend on the value
         * rather than the name.
         */
        public static final String MESSAGE_PUSH = "account";
        public static final String PERMISSION = "permission";
    }
}
