/*
 * Receives a JSON performance object from a web view and logs it as a performance event, together
 * with whether the page was cached and the owning fragment's URL.
 */
package app.social.ui;

import app.eventlog.EventLogger;

import com.netease.uu.fragment.WebViewBridge;
import com.netease.uu.model.log.boost.WebViewPerformanceLog;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class WebViewPerformanceReporter implements Function1 {
   public final WebViewBridge owner;
   public final boolean cached;

   public WebViewPerformanceReporter(WebViewBridge owner, boolean cached) {
      this.owner = owner;
      this.cached = cached;
   }

   @Override
   public final Object invoke(Object value) {
      WebViewBridge owner = this.owner;
      JSONObject performance = (JSONObject) value;
      // A null owner throws NullPointerException here, so no event is logged.
      Objects.requireNonNull(owner);
      EventLogger.logEvent(new WebViewPerformanceLog(this.cached, owner.fragment.url, performance));
      return null;
   }
}
