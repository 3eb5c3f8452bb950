/*
 * Decides whether a third-party push channel, identified by an int push type, can be used on this
 * device. Subclasses supply three of the checks. The final isLocalSupport runs them together with
 * the registration lookup in a fixed order, returns false at the first one that fails and logs
 * which check it was.
 */
package com.netease.nimlib.mixpush.channel;

import android.content.Context;

import com.netease.nimlib.log.Logger2;
import com.netease.nimlib.mixpush.RegistrationStore;

public abstract class PushAvailabilityChecker {

    /**
     * Set once at construction and never changed; it is the key for the registration lookup and
     * appears in every log line.
     */
    public final int pushType;

    public PushAvailabilityChecker(int pushType) {
        this.pushType = pushType;
    }

    /**
     * 检查移动第三方推送通道是否可用
     */
    public final boolean isLocalSupport(Context context) {
        // Later checks are skipped once one fails; for example, an unregistered channel never
        // probes the framework, the SDK or the manifest.
        if (!isPushRegister()) {
            Logger2.logPush("no push register, puthType=" + pushType);
            return false;
        }
        if (!isFrameWorkSupport(context)) {
            Logger2.logPush("framework not support, puthType=" + pushType);
            return false;
        }
        if (!isPushSDKFinder()) {
            Logger2.logPush("push SDK not found, puthType=" + pushType);
            return false;
        }
        if (!isManifestConfig(context)) {
            Logger2.logPush("manifest config not valid, puthType=" + pushType);
            return false;
        }
        return true;
    }

    /**
     * 是否注册推送通道
     *
     * @return true用户台注册推送通道，否则false
     */
    public boolean isPushRegister() {
        return RegistrationStore.isRegistered(pushType);
    }

    /**
     * 是否具备相关推送SDK
     *
     * @return true表示检测到相关推送SDK的存在，否则false
     */
    public abstract boolean isPushSDKFinder();

    /**
     * 是否支持当前设备的相关上架平台
     *
     * @param context 推送服务上下文
     * @return true表示支持，否则false
     */
    public abstract boolean isFrameWorkSupport(Context context);

    /**
     * 是否正确配置了厂商推送的相关配置信息
     *
     * @param context 推送服务上下文
     * @return true表示当前上架通道在依赖配置文件中得到了正确的推送配置信息
     */
    public abstract boolean isManifestConfig(Context context);
}
