/*
 * Share settings held in mutable static fields, each null until assigned.
 */
package app.share.ui;

import android.content.Context;

/**
 * 分享功能静态配置类
 */
public final class ShareConfig {

    public static String channelId;
    public static String platformTag;
    public static String sceneId;
    public static String sourceTag;
    public static Context appContext;

}
