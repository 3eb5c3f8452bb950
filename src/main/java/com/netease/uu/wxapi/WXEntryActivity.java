/*
 * Receives WeChat SDK callbacks and turns them into in-app navigation. onCreate builds the IWXAPI,
 * registers the app id and hands the launching intent to handler. onNewIntent sends later intents
 * to the same handler, using the iwxapi set in onCreate. The handler logs each request or
 * response. For a show-message request it opens the carried uri, then finishes the activity in
 * every case.
 */
package com.netease.uu.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.netease.ps.framework.utils.ValidateUtils;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.core.UUActivity;
import com.netease.uu.logger.FeedbackLogger;
import com.netease.uu.utils.UUSchemeHandler;
import com.netease.uu.utils.UUUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends UUActivity {
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI iwxapi;
    /**
     * One handler instance serves both onCreate and onNewIntent.
     */
    public IWXAPIEventHandler handler = new IWXAPIEventHandler() {
        @Override
        public void onReq(BaseReq baseReq) {
            FeedbackLogger.getInstance().info("LOGIN", "IWXAPIEventHandler.onReq");
            switch (baseReq.getType()) {
                // message shown from WeChat carrying a uri in its extInfo
                case 4:
                    WXMediaMessage wxMediaMessage = ((ShowMessageFromWX.Req)baseReq).message;
                    WXAppExtendObject extendObject = (WXAppExtendObject) wxMediaMessage.mediaObject;
                    try {
                        JSONObject jsonObject = new JSONObject(extendObject.extInfo);
                        // getString throws JSONException when extInfo is not valid JSON or lacks a
                        // "uri" key, so both cases skip navigation and still reach finish.
                        String uri = jsonObject.getString("uri");

                        if (ValidateUtils.isValid(uri)) {
                            // URIs the app's scheme handler supports stay in-app, and any other
                            // valid uri opens in WebViewActivity with an empty first string
                            // argument.
                            if (UUSchemeHandler.support(uri)) {
                                UUSchemeHandler.handle(getActivity(), uri);
                            } else {
                                WebViewActivity.start(getActivity(), "", uri);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }

           // Runs for every request type, including those the switch does not match.
           finish();
        }

        @Override
        public void onResp(BaseResp baseResp) {
            FeedbackLogger.getInstance().info("LOGIN", "IWXAPIEventHandler.onResp");
            baseResp.getType();

           // Responses are only logged before the activity closes.
           finish();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iwxapi = WXAPIFactory.createWXAPI(this.getApplicationContext(), WX_APP_ID, UUUtils.isRelease());
        iwxapi.registerApp(WX_APP_ID);
        iwxapi.handleIntent(this.getIntent(), handler);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        iwxapi.handleIntent(intent, handler);
    }
}
