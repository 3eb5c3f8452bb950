/*
 * Compatibility callback service that parses each pushed message's JSON content into a string map.
 * A message whose "nim" field is "1" is handed to push channel 10 as a notification click. Any
 * other message is passed, unparsed, to an app service found by scanning this package for a
 * handler of the coloros RECEIVE_MCS_MESSAGE intent that extends OppoPushMessageService. The scan
 * result and a once-only flag are static, so all instances share them.
 */
package com.netease.nimlib.mixpush.oppo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;
import com.netease.nimlib.mixpush.channel.PushChannelFactory;
import com.netease.nimlib.sdk.mixpush.OppoPushMessageService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import push.PushMessage;

/**
 * OPPO兼容版消息回调服务
 */
public class OppoPushService extends CompatibleDataMessageCallbackService {

    /**
     * Set before scanning, so at most one scan runs per process even when it finds nothing.
     */
    public static boolean alreadySearch = false;
    /**
     * Once this is non-null, searchService returns it without checking the context or the flag.
     */
    public static OppoPushMessageService delegate;

    /**
     * 为开发者单独设置了 OppoPushService 接收推送的时候我们需要让开发者走他的service 而不是我们的service
     */
    private OppoPushMessageService searchService(Context context) {
        if (delegate != null) {
            return delegate;
        }
        if (context == null) {
            return null;
        }
        if (alreadySearch) {
            return null;
        }
        alreadySearch = true;
        OppoPushMessageService service = null;
        Intent intent = new Intent("com.coloros.mcs.action.RECEIVE_MCS_MESSAGE");
        intent.setPackage(context.getPackageName());
        PackageManager pm = context.getPackageManager();
        try {
            List<ResolveInfo> services = pm.queryIntentServices(intent, PackageManager.GET_RESOLVED_FILTER);
            if (services != null) {
                for (ResolveInfo resolveInfo : services) {
                    // Besides the package filter on the intent, each match's package name is
                    // checked again, so only this app's own classes are instantiated.
                    if (resolveInfo.serviceInfo != null &&
                            resolveInfo.serviceInfo.packageName.equals(context.getPackageName()) &&
                            OppoPushMessageService.class.isAssignableFrom(Class.forName(resolveInfo.serviceInfo.name))) {
                        service = (OppoPushMessageService) Class.forName(resolveInfo.serviceInfo.name).newInstance();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        delegate = service;
        return service;
    }

    @Override
    public void processMessage(Context context, PushMessage message) {
        super.processMessage(context, message);
        String json = message.getContent();

        HashMap<String, String> extraMap = new HashMap<>();

        String type = "0";

        try {
            // Null or empty content leaves type "0" and an empty map. A missing "nim" key throws
            // before the key loop, so that message also goes to the app service with no entries
            // copied.
            JSONObject object = TextUtils.isEmpty(json) ? null : new JSONObject(json);
            if (object != null) {
                type = object.getString("nim");
                Iterator<String> i = object.keys();
                while (i.hasNext()) {
                    String key = i.next();
                    String value = object.getString(key);
                    extraMap.put(key, value);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // messages flagged with nim=1 go to the NIM channel, the rest to the app's own service
        if (TextUtils.equals(type, "1")) {
            PushChannelFactory.getPushChannel(10).onNotificationClick(context, extraMap);
        } else {
            OppoPushMessageService messageService = searchService(context);
            if (messageService != null) {
                // The app service receives the original PushMessage, not the map built above; if
                // no service was found, the message is dropped.
                messageService.processMessage(context, message);
            }
        }
    }
}
