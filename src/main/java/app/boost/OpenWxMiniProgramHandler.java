/*
 * Opens a WeChat mini program through the WeChat open SDK when a scheme link named
 * "open_wx_mini_program" arrives. It returns false without launching when the "id" query parameter
 * is missing or empty, or when WeChat is not installed, which also shows a toast; otherwise it
 * returns the result of sendReq.
 */
package app.boost;

import android.content.Context;
import android.net.Uri;

import app.handle.BaseSchemeHandler;
import app.image.BuildUtil;
import com.netease.sj.R;
import com.netease.uu.widget.UUToast;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import kotlin.jvm.internal.Intrinsics;
import util.DataChecks;

public final class OpenWxMiniProgramHandler extends BaseSchemeHandler {
    public OpenWxMiniProgramHandler() {
        super("open_wx_mini_program");
    }

    @Override
    public final boolean onHandle(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        String id = uri.getQueryParameter("id");
        if (!DataChecks.isNotEmpty(id)) {
            return false;
        }
        // "path" is optional; when it is missing, the request path stays null.
        String path = uri.getQueryParameter("path");
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", BuildUtil.isRelease());
        if (!iwxapi.isWXAppInstalled()) {
            UUToast.display(R.string.pay_wechat_not_installed);
            return false;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = id;
        req.path = path;
        req.miniprogramType = 0;
        return iwxapi.sendReq(req);
    }
}
