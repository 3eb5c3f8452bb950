/*
 * Web activity observer for an about:blank page with an empty first argument. Its intent asks the
 * activity not to cache the web view and to skip loading the URL.
 */
package app.social.ui;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.netease.uu.web.observer.WebActivityLifeCycleObserver;

public final class BlankWebActivityConfig extends WebActivityLifeCycleObserver {
   public BlankWebActivityConfig() {
      super("", "about:blank");
   }

   @Override
   @NonNull
   public final Intent onBuildIntent(@NonNull Context context) {
      return super.onBuildIntent(context).putExtra("cache_webview", false).putExtra("skip_load_url", true);
   }
}
