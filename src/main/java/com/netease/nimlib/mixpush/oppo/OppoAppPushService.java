/*
 * Handles data messages from the heytap push SDK: each message's content is parsed as a JSON
 * object, flattened into a string map and then routed. Messages that are not flagged for push
 * channel 10 go to the first service in the app's own package that answers the RECEIVE_MCS_MESSAGE
 * intent and extends OppoAppPushMessageService. That service is found once by reflection and kept
 * in static fields that all instances share.
 */
package com.netease.nimlib.mixpush.oppo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.heytap.msp.push.service.DataMessageCallbackService;
import com.netease.nimlib.mixpush.channel.PushChannelFactory;
import com.netease.nimlib.sdk.mixpush.OppoAppPushMessageService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import push.PushMessage;

public class OppoAppPushService extends DataMessageCallbackService {
    /**
     * This flag is set before the scan runs, so a failed or empty scan is never repeated; later
     * calls then return null for as long as delegate stays null.
     */
    public static boolean alreadySearch = false;
    public static OppoAppPushMessageService delegate;

    private OppoAppPushMessageService searchService(Context context) {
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
        OppoAppPushMessageService service = null;
        Intent intent = new Intent("com.heytap.mcs.action.RECEIVE_MCS_MESSAGE");
        intent.setPackage(context.getPackageName());
        PackageManager pm = context.getPackageManager();
        try {
            List<ResolveInfo> services = pm.queryIntentServices(intent, PackageManager.GET_RESOLVED_FILTER);
            if (services != null) {
                for (ResolveInfo resolveInfo : services) {
                    // A class that cannot be loaded or instantiated throws into the catch below,
                    // which ends the scan with delegate left null.
                    if (resolveInfo.serviceInfo != null &&
                            resolveInfo.serviceInfo.packageName.equals(context.getPackageName()) &&
                            OppoAppPushMessageService.class.isAssignableFrom(Class.forName(resolveInfo.serviceInfo.name))) {
                        service = (OppoAppPushMessageService) Class.forName(resolveInfo.serviceInfo.name).newInstance();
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
            // Empty content skips parsing and leaves type "0" with an empty map. "nim" is read
            // before the key loop, so content without that key throws before any key is copied:
            // type stays "0", the map stays empty, and the message goes to the app service.
            JSONObject object = TextUtils.isEmpty(json) ? null : new JSONObject(json);
            if (object != null) {
                type = object.getString("nim");
                Iterator<String> i = object.keys();
                while (i.hasNext()) {
                    String key = i.next();
                    // getString coerces values, so a number such as 1 is stored as the string "1".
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
            OppoAppPushMessageService messageService = searchService(context);
            if (messageService != null) {
                messageService.processMessage(context, message);
            }
        }
    }
}
