/*
 * Holds SDK initialization settings as public, mutable fields whose initializers are the defaults;
 * the class has no methods and does no validation. Reference-typed options with no initializer
 * start as null, whereas captureDeviceInfoConfig starts as a new instance with all three flags
 * true. qChatTypingEventMinInterval may use MIN_MSG_TYPING_EVENT_INTERVAL even though that is
 * declared later, because it is a static compile-time constant of 3000 ms. DEFAULT is one shared
 * instance made by the no-argument constructor, so it carries exactly these initializer values,
 * and any write to its public fields is seen by every holder of DEFAULT.
 */
package com.netease.nimlib.sdk;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.auth.AuthProvider;
import com.netease.nimlib.sdk.misc.model.LogDesensitizationConfig;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.NotificationChannelProvider;
import com.netease.nimlib.sdk.msg.model.CaptureDeviceInfoConfig;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

/**
 * 云信SDK的初始化参数封装类
 */
public class SDKOptions {

    /**
     * 应用的AppKey
     */
    public String appKey;
    /**
     * No initializer, so it is null unless the caller assigns one; this class only stores it and
     * never reads it, so the code that consumes these options decides what a null provider means.
     */
    public AuthProvider authProvider;
    /**
     * 用户资料提供者
     */
    public UserInfoProvider userInfoProvider;

    /**
     * 是否使用 assets 中的服务器地址配置
     */
    public boolean useAssetServerAddressConfig = false;
    /**
     * 服务器地址配置
     */
    public ServerAddresses serverConfig;

    /**
     * 自动预加载附件。默认预加载(true)
     */
    public boolean preloadAttach = true;

    /**
     * 缩略图尺寸。默认值为350
     */
    public int thumbnailSize = 350;

    /**
     * SDK 存储根目录
     */
    public String sdkStorageRootPath;
    
    /**
     * 数据库加密密钥。默认不加密(null)。
     */
    public String databaseEncryptKey;

    /**
     * 会话已读回执开关
     */
    public boolean sessionReadAck = false;

    /**
     * 是否提升SDK进程优先级，默认true
     */
    public boolean improveSDKProcessPriority = true;

    /**
     * 状态栏消息通知配置选项
     */
    public StatusBarNotificationConfig statusBarNotificationConfig;

    /**
     * 通知栏提醒内容定制
     */
    public MessageNotifierCustomization messageNotifierCustomization;

    /**
     * SDK预加载服务器地址
     */
    public boolean preLoadServers = true;

    /**
     * 自定义重连间隔时间策略。
     */
    public ReconnectStrategy reconnectStrategy;

    /**
     * 为true的时候，群通知消息计入未读数。 默认不计入未读数(false)
     */
    public boolean teamNotificationMessageMarkUnread = false;

    /**
     * 是否使用XLog日志框架
     */
    public boolean useXLog = false;

    /**
     * 是否开启动图缩略图功能。默认关闭。
     */
    public boolean animatedImageThumbnailEnabled = false;

    /**
     * 是否异步初始化SDK
     */
    public boolean asyncInitSDK = false;

    /**
     * 减少IM长连接
     */
    public boolean reducedIM = false;

    /**
     * 是否对 AndroidManifest.xml 中的配置进行检查
     */
    public boolean checkManifestConfig = false;

    /**
     * 指定各场景下 token 的转换方式
     */
    public NosTokenSceneConfig mNosTokenSceneConfig;

    /**
     * Null by default, like mNosTokenSceneConfig above: no SecondTimeoutConfig is created here, so
     * a send-message timeout configuration exists only if the caller assigns one, and DEFAULT
     * leaves it null.
     */
    public SecondTimeoutConfig secondTimeoutForSendMessage;

    /**
     * 是否启用退避重连策略
     */
    public boolean enableBackOffReconnectStrategy = true;

    /**
     * 是否启用 LBS 优化
     */
    public boolean enableLBSOptimize = true;

    /**
     * 群消息 ACK 开关
     */
    public boolean enableTeamMsgAck = false;

    /**
     * FCS 开关，默认开启
     */
    public boolean enableFcs = true;

    /**
     * 是否使用 NT 服务器
     */
    public boolean useNtServer = true;

    /**
     * 该选项指定是否关闭保活服务，默认不关闭。
     */
    public boolean disableAwake = false;

    /**
     * 获取服务器时间的间隔，默认2000ms。
     */
    public long fetchServerTimeInterval = 2000L;

    /**
     * 是否上报 IM 日志
     */
    public boolean reportImLog = false;

    /**
     * 自定义推送内容类型
     */
    public String customPushContentType = "";

    /**
     * 该选项指定最近会话消息摘要展示方式
     */
    public RecentContactContentSource recentContactContentSource = RecentContactContentSource.MessageTypeTipPreferred;

    /**
     * 置顶会话通知开关
     */
    public boolean notifyStickTopSession = false;

    /**
     * 是否启用前台服务
     */
    public boolean enableForegroundService = false;

    /**
     * CDN 数据请求间隔
     */
    public int cdnRequestDataInterval = 3000;

    /**
     * 是否回退 SQLCipher
     */
    public boolean rollbackSQLCipher = false;

    /**
     * 核心进程启动超时时间
     */
    public int coreProcessStartTimeout = -1;

    /**
     * 是否在开始时清除时间标签
     */
    public boolean clearTimeTagAtBeginning = false;

    /**
     * 对数据库进行备份和恢复
     */
    public boolean enableDatabaseBackup = false;

    /**
     * 设备信息采集开关
     */
    public CaptureDeviceInfoConfig captureDeviceInfoConfig = new CaptureDeviceInfoConfig(true, true, true);

    /**
     * 是否为最近会话启用时间索引
     */
    public boolean enableRecentContactsTimeIndex = false;

    /**
     * 是否开启聊天室获取位置
     */
    public boolean enableChatRoomLocation = false;

    /**
     * Flutter SDK 版本
     */
    public String flutterSdkVersion;

    /**
     * MixPush 推送配置
     */
    public MixPushConfig mixPushConfig;

    /**
     * FCS 文件下载鉴权策略
     */
    public FcsDownloadAuthStrategy fcsDownloadAuthStrategy;

    /**
     * 通知渠道功能
     */
    public NotificationChannelProvider notificationChannelProvider;

    /**
     * 圈组消息缓存开关
     */
    public boolean enabledQChatMessageCache = false;

    /**
     * 日志脱敏功能
     */
    public LogDesensitizationConfig logDesensitizationConfig;

    /**
     * 圈组typing事件上报发送间隔
     */
    public long qChatTypingEventMinInterval = MIN_MSG_TYPING_EVENT_INTERVAL;


    /**
     * 指定login操作上送的customTag
     */
    public String loginCustomTag;

    /**
     * 是否在未读数计算中考虑已撤回的消息
     */
    public boolean shouldConsiderRevokedMessageUnreadCount;


    /**
     * 发送消息“对方正在输入”事件的最小时间间隔，默认3s
     */
    public static final long MIN_MSG_TYPING_EVENT_INTERVAL = 3000L;

    /**
     * 默认的使用SDK默认的配置项。
     */
    @NonNull
    public static final SDKOptions DEFAULT = new SDKOptions();
}
