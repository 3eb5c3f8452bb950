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

import json.JsonField;
import json.JsonKey;

import static util.DataChecks.allItemsNotEmpty;
import static util.DataChecks.allValid;
import static util.DataChecks.filterValid;
import static util.DataChecks.isNotEmpty;
import static util.DataChecks.isValidItem;

public class SetupResponse extends UUNetworkResponse {
    
    @Override
    public boolean isValid() {
        publishEntry = filterValid(publishEntry, "无效的发帖入口");
        
        if(!isValidItem(baikeUrls)) {
            return false;
        }
        
        if(splashScreenConfigs == null) {
            splashScreenConfigs = new ArrayList<>();
        }
        if(!allValid(splashScreenConfigs)) return false;
    
        if(channelScores == null) {
            channelScores = new ArrayList<>();
        }
        
        for(Map.Entry<String, Boolean> entry: grayScaleSwitch.entrySet()) {
            if(!isNotEmpty(entry.getKey()) || entry.getValue() == null) {
                return false;
            }
        }
        
        if(!(isNotEmpty(serverIP) && PatternsCompat.IP_ADDRESS.matcher(serverIP).find())) {
            return false;
        }
    
        if(builtInAvatars == null) {
            builtInAvatars = new ArrayList<>();
        }
        if(packageInstallers == null) {
            packageInstallers = new ArrayList<>();
        }
        if(captchaRetryDuration < 60000) {
            captchaRetryDuration = 60000;
        }
        
        domainIPMaps = filterValid(domainIPMaps, "");
        
        if(greyMode != null && !isValidItem(greyMode)) {
            FeedbackLogger.Holder.INSTANCE.logError("DATA", "" + greyMode);
            greyMode = null;
        }
    
        return isValidItem(reinstallConfig) && allItemsNotEmpty(builtInAvatars) && guestLoginEntranceWaitTime >= 0
            && minimumSessionDuration >= 0 && sessionTimeoutDuration >= 0 && maximumSessionDuration >= 0;
    }
    
    @JsonField @JsonKey("enable_android_push")
    public boolean enablePush = false;
    
    @JsonField @JsonKey("enable_user_post_vote")
    public boolean enablePostVote = true;
    
    @JsonField @JsonKey("enable_im")
    public boolean enableIM = false;
    
    @JsonField @JsonKey("search_key_max_length")
    public int searchKeyMaxLength;
    
    @JsonField @JsonKey("server_ip")
    public String serverIP;
    
    @JsonField @JsonKey("game_record_manage_url")
    public String gameRecordManageUrl;
    
    @JsonField @JsonKey("captcha_retry_duration")
    public long captchaRetryDuration;
    
    @JsonField @JsonKey("domain_ip_map")
    public List<DomainIPMap> domainIPMaps;
    
    @JsonField @JsonKey("publish_entry")
    public List<PublishEntry> publishEntry;
    
    @JsonField @JsonKey("splash_screen")
    public ArrayList<SplashScreenConfig> splashScreenConfigs;
    
    @JsonField @JsonKey("share_info")
    public ShareInfo shareInfo;
    
    @JsonField @JsonKey("built_in_avatars")
    public ArrayList<String> builtInAvatars;
    
    @JsonField @JsonKey("like_alert_word")
    public String likeAlertWord;
    
    @JsonField @JsonKey("reinstall_config")
    public ReinstallConfig reinstallConfig;
    
    @JsonField @JsonKey("baike_urls")
    public BaikeUrls baikeUrls;
    
    @JsonField @JsonKey("guild_members_count_support")
    public List<Integer> guildMembersCountSupport;
    
    @JsonField @JsonKey("guest_login_entrance_waittime")
    public short guestLoginEntranceWaitTime;
    
    @JsonField @JsonKey("package_installer")
    public List<String> packageInstallers;
    
    @JsonField @JsonKey("grey_mode")
    public @Nullable GreyMode greyMode;
    
    @JsonField @JsonKey("channel_score")
    public List<ChannelUri> channelScores;
    
    @JsonField @JsonKey("sms_country_code")
    public SmsCountryCode smsCountryCode;
    
    @JsonField @JsonKey("push_timing")
    public List<Integer> pushTiming;
    
    @JsonField @JsonKey("push_scene")
    public List<String> pushScene;
    
    @JsonField @JsonKey("max_team_member_count")
    public int maxTeamMemberCount;
    
    @JsonField @JsonKey("team_greetings")
    public List<String> teamGreetings;
    
    @JsonField @JsonKey("grayscale_switch")
    public HashMap<String, Boolean> grayScaleSwitch;
    
    @JsonField @JsonKey("scheme_iOS_only")
    public List<String> schemeiOSOnly;
    
    @JsonField @JsonKey("scheme_android_only")
    public List<String> schemeAndroidOnly;
    
    @JsonField @JsonKey("device_name_regex")
    public Map<String, String> deviceNameRegex;
    
    @JsonField @JsonKey("session_timeout_duration")
    public long sessionTimeoutDuration;
    
    @JsonField @JsonKey("minimum_session_duration")
    public long minimumSessionDuration;
    
    @JsonField @JsonKey("maximum_session_duration")
    public long maximumSessionDuration;
    
    @JsonField @JsonKey("oneclick_check")
    public boolean isOneClickNeedCheck;
    
    @JsonField @JsonKey("video_cache_switch")
    public boolean videoCacheSwitch;
    
    @JsonField @JsonKey("video_config")
    public Map<String, String> videoConfig;
    
    @JsonField @JsonKey("image_config")
    public Map<String, String> imageConfig;
    
    public static final String PUBLISH_POST = "publish_post"; // 发帖
    public static final String FOLLOW_COMMUNITY = "follow_community"; // 关注社区
    public static final String BROWSE_POST = "browse_post"; // 浏览帖子
    public static final String COMMENT_POST = "comment_post"; // 评论帖子
    public static final String ENTER_MESSAGE = "enter_message"; // 进入消息
    
    @JsonField @JsonKey("activity_task_schemes")
    public Map<String, List<String>> activityTaskSchemes;
    
    public static class Billboard {
        @JsonField @JsonKey("qr_code")
        public String qrCode;
        
        @JsonField @JsonKey("share_icon")
        public String shareIcon;
        
        @JsonField @JsonKey("slogan")
        public String slogan;
    }
    
    public static class ShareInfo {
        @JsonField @JsonKey("billboard")
        public Billboard billboard;
    }
    
}
