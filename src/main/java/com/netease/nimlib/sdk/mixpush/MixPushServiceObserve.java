/*
 * Lets callers add or remove an Observer that receives MixPushToken values; register chooses
 * adding or removing.
 */
package com.netease.nimlib.sdk.mixpush;

import com.netease.nimlib.apt.annotation.NIMService;
import com.netease.nimlib.marker.Keep;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.mixpush.model.MixPushToken;

@NIMService(value = "第三方推送服务观察者")
@Keep
public interface MixPushServiceObserve {
    void observeMixPushToken(Observer<MixPushToken> tokenObserver, boolean register);
}
