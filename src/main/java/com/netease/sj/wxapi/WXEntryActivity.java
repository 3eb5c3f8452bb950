/*
 * Receives callbacks from the WeChat SDK. onCreate builds and registers the API object and passes
 * the launching intent to the handler, and onNewIntent passes later intents to the same handler. A
 * request of type 4 carries a JSON extInfo whose uri value is opened in MainActivity as a VIEW
 * intent. Every request and every response finishes this activity, so it never stays on screen.
 */
package com.netease.sj.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.netease.sj.activity.MainActivity;
import com.netease.uu.core.UUActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.eventlog.FeedbackLogger;
import app.image.BuildUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends UUActivity {
    /**
     * Set in onCreate; onNewIntent depends on it already being created.
     */
    public IWXAPI api;
    public IWXAPIEventHandler handler = new IWXAPIEventHandler() {
        @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
        public final void onReq(BaseReq baseReq) {
            FeedbackLogger.Holder.INSTANCE.log("LOGIN", "IWXAPIEventHandler.onReq");
            // Only requests of type 4 are cast to ShowMessageFromWX.Req; any other request type
            // skips straight to finish.
            if (baseReq.getType() == 4) {
                ShowMessageFromWX.Req req = (ShowMessageFromWX.Req) baseReq;
                WXAppExtendObject wXAppExtendObject = (WXAppExtendObject) req.message.mediaObject;
                try {
                    // getString throws JSONException when the uri key is absent or extInfo is not
                    // valid JSON; the catch then only prints the trace, so no navigation happens.
                    String string = new JSONObject(wXAppExtendObject.extInfo).getString("uri");
                    // The uri is passed to MainActivity as intent data with the VIEW action,
                    // leaving MainActivity to route it.
                    Intent intent = new Intent(WXEntryActivity.this, MainActivity.class);
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(string));
                    WXEntryActivity.this.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Runs after both the navigation path and the error path, so the activity closes on
            // every request.
            WXEntryActivity.this.finish();
        }

        @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
        public final void onResp(BaseResp baseResp) {
            // Responses are logged under the same LOGIN tag and then close the activity, whatever
            // their type.
            FeedbackLogger.Holder.INSTANCE.log("LOGIN", "IWXAPIEventHandler.onResp");
            baseResp.getType();
            WXEntryActivity.this.finish();
        }
    };

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The same app id string is used both to create the API and to register it.
        IWXAPI createWXAPI = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", BuildUtil.isRelease());
        this.api = createWXAPI;
        createWXAPI.registerApp("YOUR_WECHAT_APP_ID");
        // Dispatches the launching intent to onReq or onResp on the handler.
        this.api.handleIntent(getIntent(), this.handler);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents that arrive while the activity is alive go to the same handler, so the activity
        // finishes once it has handled them.
        this.api.handleIntent(intent, this.handler);
    }
}
