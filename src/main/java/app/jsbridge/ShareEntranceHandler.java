package app.jsbridge;

import android.os.AsyncTask;

import com.netease.sj.R;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.fragment.WebViewFragment;
import com.netease.uu.model.log.share.ShareButtonClickLog;
import com.netease.uu.model.share.WebShareContent;
import com.netease.uu.widget.UUToast;
import com.ps.share.ShareProActivity;
import com.ps.share.model.ShareProContent;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import app.eventlog.EventLogger;
import app.im.listener.ErrorListener;
import app.im.listener.ResultListener;
import app.share.ActivityShareCallback;
import app.share.ImageShareHelper;
import app.share.ShareLogListener;
import app.ui.handlers.ShareResultListener;
import json.JsonConverter;
import sharedata.ShareImageSource;
import sharetask.ImageShareTask;
import util.DataChecks;

/**
 * The page's share calls, as the web jumper family's ShareJumper answers them: show_share_entrance
 * shows the toolbar's share button, which calls the page's share_click_method; hide_share_entrance
 * hides it; multiple_share with "direct" content opens the share sheet at once (the image templates
 * after rendering their image) and answers the page's callback with the platform and result,
 * otherwise it shows the share button as show_share_entrance does.
 */
public final class ShareEntranceHandler extends JsJumper {
    public final ArrayList<String> supportedMethods = new ArrayList<>(Arrays.asList("multiple_share", "show_share_entrance", "hide_share_entrance"));

    @Override
    public boolean jump(WebViewFragment fragment) {
        WebViewActivity activity = (WebViewActivity) fragment.requireActivity();
        if ("hide_share_entrance".equals(getMethodName())) {
            activity.setShareButton(false, null);
            return true;
        }
        if ("multiple_share".equals(getMethodName()) && shareDirectly(fragment, activity)) {
            return true;
        }
        // The method is read now: this one handler takes over the data of every later call.
        String clickMethod = getDataString("share_click_method");
        activity.setShareButton(true, v -> {
            if (fragment.getWebView() == null || !DataChecks.isNotEmpty(clickMethod)) {
                UUToast.display(R.string.param_error);
                return;
            }
            fragment.callJs(clickMethod, null);
        });
        return true;
    }

    /** False when the content is not for a direct share; true once it is handled (an invalid one answers failure). */
    private boolean shareDirectly(WebViewFragment fragment, WebViewActivity activity) {
        WebShareContent content = new JsonConverter().fromJson(String.valueOf(getRequestData()), WebShareContent.class);
        if (content == null || !content.direct) {
            return false;
        }
        String callback = orDefault(getDataString("callback"), "return_multiple_share");
        String callbackId = getDataString("callback_id");
        if (!content.isValid()) {
            reply(fragment, callback, callbackId, "UNKNOWN", 1);
            UUToast.display(R.string.param_error);
            return true;
        }
        EventLogger.InstanceHolder.instance.log(new ShareButtonClickLog(content.id, content.source, content.sourceId, content.from));
        ErrorListener result = (code, info, message) -> {
            ShareResultListener.instance.onError(code, info, message);
            reply(fragment, callback, callbackId, info.platform, code);
        };
        ResultListener itemClick = info -> {
            ShareLogListener.instance.onResult(info);
            if ("REFRESH".equals(info.platform) && !activity.isFinishing() && fragment.getWebView() != null) {
                fragment.getWebView().reload();
            }
        };
        ShareProContent share = content.toShareProContent();
        if ("multi_platform_share_image_normal".equals(share.type) || "single_platform_share_image_normal".equals(share.type)) {
            new ImageShareTask(activity, new ActivityShareCallback(result, activity, share, itemClick))
                    .executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, ShareImageSource.from(share));
        } else {
            ShareProActivity.start2(activity, share, null, result, itemClick, ImageShareHelper.permissionCallback, false);
        }
        return true;
    }

    private static void reply(WebViewFragment fragment, String callback, String callbackId, String platform, int code) {
        try {
            JSONObject result = new JSONObject().put("share_platform", platform).put("share_result", code);
            fragment.callJsObject(callback, new JSONObject().put("callback", callback).put("callback_id", callbackId).put("result", result));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public ArrayList<String> getSupportedMethods() {
        return supportedMethods;
    }
}
