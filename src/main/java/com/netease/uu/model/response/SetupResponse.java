/*
 * Carries the app's startup configuration reply, and isValid both checks it and normalises it in
 * place. isValid rejects the reply when a required part is bad: baike URLs, splash screens,
 * gray-scale switches, server IP, reinstall config, avatars or durations. It repairs softer
 * problems instead: it filters lists, puts empty collections in place of null ones, raises the
 * captcha retry duration to a floor and drops an invalid grey mode. The fields are public and
 * isValid changes them, so callers should read them only after isValid has returned true.
 */
package com.netease.uu.model.response;

import androidx.annotation.Nullable;
import androidx.core.util.PatternsCompat;

import com.netease.uu.model.BaikeUrls;
import com.netease.uu.model.ChannelUri;
import com.netease.uu.model.DomainIPMap;
import com.netease.uu.model.GreyMode;
import com.netease.uu.model.PublishEntry;
import com.netease.uu.model.ReinstallConfig;
import com.netease.uu.model.SmsCountryCode;
import com.netease.uu.model.SplashScreenConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.eventlog.FeedbackLogger;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import static lib.core.base.common.util.ValidationHelper.allItemsNotEmpty;
import static lib.core.base.common.util.ValidationHelper.allValid;
import static lib.core.base.common.util.ValidationHelper.filterValid;
import static lib.core.base.common.util.ValidationHelper.isNotEmpty;
import static lib.core.base.common.util.ValidationHelper.isValidItem;

public class SetupResponse extends UUNetworkResponse {
    
    /**
     * Checks run in order and stop at the first failure, so a rejected reply can be left half
     * normalised. For example, a bad server IP returns before builtInAvatars or packageInstallers
     * get their empty defaults.
     */
    @Override
    public boolean isValid() {
        // The list is replaced by filterValid's result instead of causing rejection; the second
        // argument is the message handed to the helper.
        publishEntry = filterValid(publishEntry, "无效的发帖入口");
        
        if(!isValidItem(baikeUrls)) {
            return false;
        }
        
        // A missing splash list becomes empty before allValid, so an absent list is accepted while
        // any invalid entry rejects the whole reply.
        if(splashScreenConfigs == null) {
            splashScreenConfigs = new ArrayList<>();
        }
        if(!allValid(splashScreenConfigs)) return false;
    
        if(channelScores == null) {
            channelScores = new ArrayList<>();
        }
        
        if(grayScaleSwitch == null) {
            grayScaleSwitch = new HashMap<>();
        }
        // Every switch needs a non-empty name and an explicit true or false; a JSON null value
        // rejects the reply rather than being read as false.
        for(Map.Entry<String, Boolean> entry: grayScaleSwitch.entrySet()) {
            if(!isNotEmpty(entry.getKey()) || entry.getValue() == null) {
                return false;
            }
        }
        
        // find() looks for an IP address anywhere in the string, so the value need not be exactly
        // an address; a null or empty value fails before the pattern runs.
        if(!(isNotEmpty(serverIP) && PatternsCompat.IP_ADDRESS.matcher(serverIP).find())) {
            return false;
        }
    
        if(builtInAvatars == null) {
            builtInAvatars = new ArrayList<>();
        }
        if(packageInstallers == null) {
            packageInstallers = new ArrayList<>();
        }
        // Values below 60000 are raised to 60000, including the 0 left when the key is absent;
        // e.g. 30000 becomes 60000 while 90000 stays.
        if(captchaRetryDuration < 60000) {
            captchaRetryDuration = 60000;
        }
        
        domainIPMaps = filterValid(domainIPMaps, "");
        
        // An absent grey mode stays null and is accepted. A present but invalid one is logged
        // through FeedbackLogger and discarded rather than failing the reply, which is why the
        // field is nullable.
        if(greyMode != null && !isValidItem(greyMode)) {
            FeedbackLogger.Holder.INSTANCE.logError("DATA", "" + greyMode);
            greyMode = null;
        }
    
        // builtInAvatars is non-null by this point, so allItemsNotEmpty checks its strings. The
        // numeric fields are 0 when their keys are absent, which passes the >= 0 tests.
        return isValidItem(reinstallConfig) && allItemsNotEmpty(builtInAvatars) && guestLoginEntranceWaitTime >= 0
            && minimumSessionDuration >= 0 && sessionTimeoutDuration >= 0 && maximumSessionDuration >= 0;
    }
    
    /**
     * The initialisers supply the value kept when the JSON omits the key, since the class has a
     * no-argument constructor that runs them.
     */
    @Expose @SerializedName("enable_android_push")
    public boolean enablePush = false;
    
    @Expose @SerializedName("enable_user_post_vote")
    public boolean enablePostVote = true;
    
    @Expose @SerializedName("enable_im")
    public boolean enableIM = false;
    
    @Expose @SerializedName("search_key_max_length")
    public int searchKeyMaxLength;
    
    @Expose @SerializedName("server_ip")
    public String serverIP;
    
    @Expose @SerializedName("game_record_manage_url")
    public String gameRecordManageUrl;
    
    @Expose @SerializedName("captcha_retry_duration")
    public long captchaRetryDuration;
    
    @Expose @SerializedName("domain_ip_map")
    public List<DomainIPMap> domainIPMaps;
    
    @Expose @SerializedName("publish_entry")
    public List<PublishEntry> publishEntry;
    
    @Expose @SerializedName("splash_screen")
    public ArrayList<SplashScreenConfig> splashScreenConfigs;
    
    @Expose @SerializedName("share_info")
    public ShareInfo shareInfo;
    
    @Expose @SerializedName("built_in_avatars")
    public ArrayList<String> builtInAvatars;
    
    @Expose @SerializedName("like_alert_word")
    public String likeAlertWord;
    
    @Expose @SerializedName("reinstall_config")
    public ReinstallConfig reinstallConfig;
    
    @Expose @SerializedName("baike_urls")
    public BaikeUrls baikeUrls;
    
    @Expose @SerializedName("guild_members_count_support")
    public List<Integer> guildMembersCountSupport;
    
    /**
     * isValid rejects negative values here; 0 from an absent key passes.
     */
    @Expose @SerializedName("guest_login_entrance_waittime")
    public short guestLoginEntranceWaitTime;
    
    @Expose @SerializedName("package_installer")
    public List<String> packageInstallers;
    
    @Expose @SerializedName("grey_mode")
    public @Nullable GreyMode greyMode;
    
    @Expose @SerializedName("channel_score")
    public List<ChannelUri> channelScores;
    
    @Expose @SerializedName("sms_country_code")
    public SmsCountryCode smsCountryCode;
    
    @Expose @SerializedName("push_timing")
    public List<Integer> pushTiming;
    
    @Expose @SerializedName("push_scene")
    public List<String> pushScene;
    
    @Expose @SerializedName("max_team_member_count")
    public int maxTeamMemberCount;
    
    @Expose @SerializedName("team_greetings")
    public List<String> teamGreetings;
    
    @Expose @SerializedName("grayscale_switch")
    public HashMap<String, Boolean> grayScaleSwitch;
    
    @Expose @SerializedName("scheme_iOS_only")
    public List<String> schemeiOSOnly;
    
    @Expose @SerializedName("scheme_android_only")
    public List<String> schemeAndroidOnly;

    /** Boost-auth items (BoostAuthName.authName()) still shown in the legacy style. */
    @Expose @SerializedName("legacy_boost_auth_list")
    public List<String> legacyBoostAuthList;
    
    @Expose @SerializedName("device_name_regex")
    public Map<String, String> deviceNameRegex;
    
    /**
     * The three session durations are only checked for being non-negative; isValid never compares
     * them with one another.
     */
    @Expose @SerializedName("session_timeout_duration")
    public long sessionTimeoutDuration;
    
    @Expose @SerializedName("minimum_session_duration")
    public long minimumSessionDuration;
    
    @Expose @SerializedName("maximum_session_duration")
    public long maximumSessionDuration;
    
    @Expose @SerializedName("oneclick_check")
    public boolean isOneClickNeedCheck;
    
    @Expose @SerializedName("video_cache_switch")
    public boolean videoCacheSwitch;
    
    @Expose @SerializedName("video_config")
    public Map<String, String> videoConfig;
    
    @Expose @SerializedName("image_config")
    public Map<String, String> imageConfig;
    
    public static final String PUBLISH_POST = "publish_post"; // 发帖
    public static final String FOLLOW_COMMUNITY = "follow_community"; // 关注社区
    public static final String BROWSE_POST = "browse_post"; // 浏览帖子
    public static final String COMMENT_POST = "comment_post"; // 评论帖子
    public static final String ENTER_MESSAGE = "enter_message"; // 进入消息
    
    @Expose @SerializedName("activity_task_schemes")
    public Map<String, List<String>> activityTaskSchemes;
    
    /**
     * Share artwork defaults; ShareImageResponse.toShareProContent reads this through shareInfo to
     * fill blank slogan, QR code and icon when sharing screenshots.
     */
    public static class Billboard {
        @Expose @SerializedName("qr_code")
        public String qrCode;
        
        @Expose @SerializedName("share_icon")
        public String shareIcon;
        
        @Expose @SerializedName("slogan")
        public String slogan;
    }
    
    public static class ShareInfo {
        @Expose @SerializedName("billboard")
        public Billboard billboard;
    }
    
}
