/*
 * Logs every click on the real-name verification row with the stored state. Only for state 0 does
 * it open the verification URL from the response: URLs that isInternalUrl accepts go through the
 * app's router, and any other URL opens in the web view with an empty title.
 */
package app.ui.handlers;

import android.view.View;

import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.model.log.account.RealNameVerificationClickLog;
import com.netease.uu.model.response.AccountExtraResponse;

import app.eventlog.EventLogger;
import app.imgroup.AppLinkRouter;
import listener.ViewClickListener;

public final class RealNameVerificationClickListener extends ViewClickListener {
    public final AccountExtraResponse response;
    public final int type;

    public RealNameVerificationClickListener(int state, AccountExtraResponse accountExtraResponse) {
        this.type = state;
        this.response = accountExtraResponse;
    }

    @Override // app.widget.ViewClickListener
    public final void onViewClick(View view) {
        EventLogger.InstanceHolder.INSTANCE.log(new RealNameVerificationClickLog(this.type));
        // States other than 0 stop after logging, so the click does nothing more.
        if (this.type != 0) {
            return;
        }
        String realNameVerificationUrl = this.response.getRealNameVerificationUrl();
        if (AppLinkRouter.isInternalUrl(realNameVerificationUrl)) {
            AppLinkRouter.handleNullableUrl(view.getContext(), realNameVerificationUrl);
        } else {
            WebViewActivity.launch(view.getContext(), "", realNameVerificationUrl);
        }
    }
}
