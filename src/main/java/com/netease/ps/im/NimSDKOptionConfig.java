/*
 * Builds the NIM SDKOptions used to start the IM SDK. getSDKOptions fills a new options object in
 * a fixed order: notification settings merged with the copy kept in UserPreferences, a storage
 * root from getAppCacheDir, message and sync flags, private-deployment overrides, vendor push
 * credentials from string resources, and the login tag. The static messageNotifierCustomization
 * supplies revoke tips and leaves other notification text to the SDK. The class holds no mutable
 * state; stored settings live in UserPreferences and NimCache.
 */
package com.netease.ps.im;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;

import com.netease.nim.NimCache;
import com.netease.nim.NimPrivatizationConfig;
import com.netease.nim.config.preference.UserPreferences;
import com.netease.nim.uikit.api.wrapper.MessageRevokeTip;
import com.netease.nim.uikit.api.wrapper.NimUserInfoProvider;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nimlib.sdk.NotificationFoldStyle;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.ServerAddresses;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.constant.NotificationExtraTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.uu.utils.ContextUtilsKt;

import java.io.IOException;

public class NimSDKOptionConfig {

    /**
     * Copies each vendor's push app id, key, secret and certificate name from string resources
     * into a new MixPushConfig; one vendor gets only a certificate name here.
     */
    private static MixPushConfig buildMixPushConfig() {
        // 第三方推送配置
        MixPushConfig config = new MixPushConfig();

        // 小米推送
        config.xmAppId = ContextUtilsKt.getString(R.string.miui_push_app_id);
        config.xmAppKey = ContextUtilsKt.getString(R.string.miui_push_app_key);
        config.xmCertificateName = ContextUtilsKt.getString(R.string.push_certificate_name_mi);
        // 华为推送
        config.hwAppId = ContextUtilsKt.getString(R.string.huawei_push_app_id);
        config.hwCertificateName = ContextUtilsKt.getString(R.string.push_certificate_name_hw);
        // 魅族推送
        config.mzAppId = ContextUtilsKt.getString(R.string.meizu_push_app_id);
        config.mzAppKey = ContextUtilsKt.getString(R.string.meizu_push_app_key);
        config.mzCertificateName = ContextUtilsKt.getString(R.string.push_certificate_name_mz);

        //vivo推送
        config.vivoCertificateName = ContextUtilsKt.getString(R.string.push_certificate_name_vivo);

        //oppo离线推送
        config.oppoAppId = ContextUtilsKt.getString(R.string.oppo_push_app_id);
        config.oppoAppKey = ContextUtilsKt.getString(R.string.oppo_push_app_key);
        config.oppoAppSercet = ContextUtilsKt.getString(R.string.oppo_push_app_secret);
        config.oppoCertificateName = ContextUtilsKt.getString(R.string.push_certificate_name_oppo);
        return config;
    }

    /**
     * 云信私有化配置,如果有匹配到正确的配置则替换
     */
    private static void configServerAddress(SDKOptions options, Context context){
        // Called after all defaults are set in getSDKOptions, so a matched private deployment
        // overwrites them; a null address set or an empty app key leaves the earlier values in
        // place.
        ServerAddresses mServerAddresses = NimPrivatizationConfig.getServerAddresses(context);
        if (mServerAddresses != null) {
            options.serverConfig = mServerAddresses;
        }

        String appKey = NimPrivatizationConfig.getAppKey(context);
        if (!TextUtils.isEmpty(appKey)) {
            options.appKey = appKey;
        }
    }

    /**
     * Returns a new SDKOptions on each call, but also writes the merged notification config into
     * UserPreferences as a side effect; notificationEntrance is the Activity that a notification
     * tap opens.
     */
    public static SDKOptions getSDKOptions(Context context, Class<? extends Activity> notificationEntrance) {
        SDKOptions options = new SDKOptions();

        // 通知栏显示设置
        initStatusBarNotificationConfig(options, notificationEntrance);

        // 配置保存图片，文件，log等数据的目录
        String sdkPath = getAppCacheDir(context) + "/nim";
        // The SDK root is the app cache directory plus /nim, so a cache dir of /x/cache gives
        // /x/cache/nim.
        options.sdkStorageRootPath = sdkPath;

        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;

        // 配置附件缩略图的尺寸大小，
        options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();

        // 用户信息提供者
        options.userInfoProvider = new NimUserInfoProvider(NimCache.getContext());

        // One shared static instance serves every options object built here.
        options.messageNotifierCustomization = messageNotifierCustomization;

        // 在线多端同步未读数
        options.sessionReadAck = true;

        // 动图加载支持
        options.animatedImageThumbnailEnabled = true;

        options.asyncInitSDK = true;
        options.reducedIM = false;
        options.checkManifestConfig = false;

        // 群消息已读回执
        options.enableTeamMsgAck = true;

        // 撤回视未读减一
        options.shouldConsiderRevokedMessageUnreadCount = true;

        //私有化部署
        configServerAddress(options,context);

        // 配置第三方厂商推送
        options.mixPushConfig = buildMixPushConfig();

        // 多端登录设备类型
        options.loginCustomTag = ContextUtilsKt.getString(R.string.login);

        // 禁止云信SDK日志输出
        options.useXLog = false;

        // 多端置顶如果一端关联了自定义tag 开关需打开
        options.notifyStickTopSession = true;
        return options;
    }

    /**
     * Only the revoke tip is built by app code, from the revoked message and the revoker's
     * account; returning null from the other two hands the text back to the SDK.
     */
    private static final MessageNotifierCustomization messageNotifierCustomization = new MessageNotifierCustomization() {
        @Override
        public String makeRevokeMsgTip(String revokeAccount, IMMessage item) {
            return MessageRevokeTip.getRevokeTipContent(item, revokeAccount);
        }

        @Override
        public String makeNotifyContent(String nick, IMMessage message) {
            return null; // 采用SDK默认文案
        }

        @Override
        public String makeTicker(String nick, IMMessage message) {
            return null; // 采用SDK默认文案
        }
    };

    /**
     * Uses the canonical path of the external cache dir when it exists and resolves;
     * getCanonicalPath can throw IOException, which is only printed and leaves the path null, so
     * the external storage root plus the package name from NimCache's context is used instead.
     */
    public static String getAppCacheDir(Context context) {
        String storageRootPath = null;
        try {
            // 优先使用应用外部缓存目录
            if (context.getExternalCacheDir() != null) {
                storageRootPath = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(storageRootPath)) {
            // 外部缓存目录不可用时，使用外部存储根目录下以包名命名的目录
            storageRootPath = Environment.getExternalStorageDirectory() + "/" + NimCache.getContext().getPackageName();
        }

        return storageRootPath;
    }


    // 通知栏显示设置
    private static void initStatusBarNotificationConfig(SDKOptions options, Class<? extends Activity> notificationEntrance){
        // The fresh config supplies defaults; when a config is already stored, only entrance,
        // folding, fold style and color are refreshed on it, so the stored copy's other fields,
        // such as LED, badge and do-not-disturb settings, carry over between launches.
        StatusBarNotificationConfig config = loadStatusBarNotificationConfig(notificationEntrance);
        // 保存一份在本地，供后续参考
        StatusBarNotificationConfig localConfig = UserPreferences.getStatusConfig();
        if (localConfig != null) {
            localConfig.notificationEntrance = config.notificationEntrance;
            localConfig.notificationFolded = config.notificationFolded;
            localConfig.notificationFoldStyle = config.notificationFoldStyle;
            localConfig.notificationColor = config.notificationColor;
            config = localConfig;
        }
        // Writes back whichever object was chosen, so the stored copy and the options hold the
        // same settings.
        UserPreferences.setStatusConfig(config);
        options.statusBarNotificationConfig = config;
    }

    private static StatusBarNotificationConfig loadStatusBarNotificationConfig(Class<? extends Activity> notificationEntrance) {
        StatusBarNotificationConfig statusBarNotificationConfig = new StatusBarNotificationConfig();

        statusBarNotificationConfig.notificationEntrance = notificationEntrance; // 点击通知后，打开的页面
        statusBarNotificationConfig.notificationSmallIconId = R.drawable.ic_launcher;
        statusBarNotificationConfig.notificationColor = NimCache.getContext().getResources().getColor(R.color.colorAccent); // 可以灵活设置状态栏的颜色

        //是否文本折叠
        statusBarNotificationConfig.notificationFolded = true;
        //通知折叠样式
        statusBarNotificationConfig.notificationFoldStyle = NotificationFoldStyle.ALL;

        //免打扰期间是否允许通知栏提醒
        statusBarNotificationConfig.downTimeEnableNotification = true;
        statusBarNotificationConfig.notificationExtraType = NotificationExtraTypeEnum.MESSAGE;
        statusBarNotificationConfig.ledARGB = Color.GREEN;
        // The LED blinks green, 1000 ms on and 1500 ms off.
        statusBarNotificationConfig.ledOnMs = 1000;
        statusBarNotificationConfig.ledOffMs = 1500;
        statusBarNotificationConfig.showBadge = true;

        // NimCache keeps this freshly built object, while initStatusBarNotificationConfig may pass
        // the stored object to the options instead.
        NimCache.setNotificationConfig(statusBarNotificationConfig);
        return statusBarNotificationConfig;
    }

}
