/*
 * Answers each ProfilesDataProvider query from native code by forwarding it unchanged to the
 * delegate given at construction, with no caching or conversion. The constructor does not check
 * the delegate, so it must be non-null before native code calls in.
 */
package com.netease.nrtc.profile;

import com.netease.yunxin.base.annotation.CalledByNative;
import com.netease.yunxin.base.annotation.Keep;

@Keep
public class ProfilesPlatformNative implements ProfilesDataProvider{
    /**
     * Assigned only in the constructor and never changed in this class.
     */
    private ProfilesDataProvider delegate;

    public ProfilesPlatformNative(ProfilesDataProvider delegate) {
        this.delegate = delegate;
    }

    @CalledByNative
    @Keep
    @Override
    public final float getCpu() {
        return delegate.getCpu();
    }

    /**
     * Not final, like getCpuThread and getNetStatus; these three are the only methods a subclass
     * can override.
     */
    @CalledByNative
    @Keep
    @Override
    public int getCpuCoreCnt() {
        return delegate.getCpuCoreCnt();
    }

    @CalledByNative
    @Keep
    @Override
    public String getCpuThread() {
        return delegate.getCpuThread();
    }

    @CalledByNative
    @Keep
    @Override
    public final int getCpuFreq() {
        return delegate.getCpuFreq();
    }

    @CalledByNative
    @Keep
    @Override
    public String getNetStatus() {
        return delegate.getNetStatus();
    }

    @CalledByNative
    @Keep
    @Override
    public final int getTemperature() {
        return delegate.getTemperature();
    }

    @CalledByNative
    @Keep
    @Override
    public final float getBattery() {
        return delegate.getBattery();
    }

    @CalledByNative
    @Keep
    @Override
    public final int ProfilesGetMemoryUsage() {
        return delegate.ProfilesGetMemoryUsage();
    }

    @CalledByNative
    @Keep
    @Override
    public final String getSessionId() {
        return delegate.getSessionId();
    }

    @CalledByNative
    @Keep
    @Override
    public final String getSessionInfo() {
        return delegate.getSessionInfo();
    }
}
