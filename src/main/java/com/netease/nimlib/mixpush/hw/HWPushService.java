/*
 * Receives messaging callbacks from the push SDK's HmsMessageService and passes each one on to an
 * app-supplied HWPushMessageService, which is found through the package manager. Every callback
 * gets that delegate from searchService. searchService caches it in the static delegate field and
 * runs the lookup only once while alreadySearch stays set, so after a failed search later
 * callbacks are only logged. A new token also goes to push channel 6 before the delegate sees it.
 */
package com.netease.nimlib.mixpush.hw;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.netease.nimlib.ContextHolder;
import com.netease.nimlib.log.Logger2;
import com.netease.nimlib.mixpush.channel.PushChannelFactory;
import com.netease.nimlib.sdk.mixpush.HWPushMessageService;

import java.util.List;

public class HWPushService extends HmsMessageService {
    private static final String TAG = "HWPushService";
    /**
     * Cached delegate. It is public and static, so code that assigns it directly skips the
     * package-manager lookup altogether.
     */
    public static HWPushMessageService delegate;
    /**
     * Stays true after a failed lookup, so a null delegate is not searched for again on later
     * callbacks.
     */
    public static boolean alreadySearch;

    @Override
    public void onDeletedMessages() {
        Logger2.info("HWPushService onDeletedMessages");
        HWPushMessageService delegate = searchService(ContextHolder.getContext());
        if (delegate != null) {
            delegate.onDeletedMessages();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger2.info("HWPushService onMessageReceived");
        HWPushMessageService delegate = searchService(ContextHolder.getContext());
        if (delegate != null) {
            delegate.onMessageReceived(remoteMessage);
        }
    }

    @Override
    public void onMessageSent(String s) {
        Logger2.info("HWPushService onMessageSent");
        HWPushMessageService delegate = searchService(ContextHolder.getContext());
        if (delegate != null) {
            delegate.onMessageSent(s);
        }
    }

    @Override
    public void onNewToken(String s) {
        Logger2.info("HWPushService onNewToken");
        // The channel gets the token even when no delegate exists, so token delivery does not
        // depend on the app declaring a service.
        PushChannelFactory.getChannel(6).onToken(s);
        HWPushMessageService delegate = searchService(ContextHolder.getContext());
        if (delegate != null) {
            delegate.onNewToken(s);
        }
    }

    @Override
    public void onSendError(String s, Exception e) {
        Logger2.info("HWPushService onSendError");
        HWPushMessageService delegate = searchService(ContextHolder.getContext());
        if (delegate != null) {
            delegate.onSendError(s, e);
        }
    }

    public static HWPushMessageService searchService(Context context) {
        // The cache is checked before the context, so a cached delegate is returned even for a
        // null context.
        if (delegate != null) {
            return delegate;
        }
        if (context == null) {
            return null;
        }
        // 避免重复创建
        if (alreadySearch) {
            return null;
        }
        // This is set before querying, so a lookup that finds nothing or throws still counts as
        // done.
        alreadySearch = true;
        HWPushMessageService find = queryIntentService("com.netease.nimlib.mixpush.hw.action.MESSAGING_EVENT", context);
        if (find == null) {
            // The library-specific action is tried first, and the standard messaging action is the
            // fallback.
            find = queryIntentService("com.huawei.push.action.MESSAGING_EVENT", context);
        }
        delegate = find;
        return find;
    }

    private static HWPushMessageService queryIntentService(String action, Context context) {
        Intent intent = new Intent(action);
        // Limiting the intent to this package keeps the query to the app's own manifest entries.
        intent.setPackage(context.getPackageName());
        PackageManager packageManager = context.getPackageManager();
        HWPushMessageService service = null;
        try {
            List<ResolveInfo> resolves = packageManager.queryIntentServices(intent, PackageManager.GET_RESOLVED_FILTER);
            if (resolves == null) {
                return service;
            }
            for (ResolveInfo resolve : resolves) {
                if (resolve.serviceInfo != null) {
                    // 只取本app包名下的
                    if (resolve.serviceInfo.packageName.equals(context.getPackageName()) &&
                            HWPushMessageService.class.isAssignableFrom(Class.forName(resolve.serviceInfo.name))) {
                        // The class needs an accessible no-argument constructor. The first match
                        // is created and initialised with the context, and the loop stops there.
                        // An exception aborts the loop, so later candidates are not tried.
                        service = (HWPushMessageService) (Class.forName(resolve.serviceInfo.name).newInstance());
                        service.onCreate(context);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Failures are only printed, and the method returns whatever service holds at that
            // point.
            e.printStackTrace();
        }
        return service;
    }
}
