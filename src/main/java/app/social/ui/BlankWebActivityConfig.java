package app.social.ui;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.community.post.WebActivityConfig;

/**
 * Web activity config with an empty title and about:blank as its URL.
 */
public final class BlankWebActivityConfig extends WebActivityConfig {
   public BlankWebActivityConfig() {
      super("", "about:blank");
   }

   @Override
   @NonNull
   public final Intent createIntent(@NonNull Context context) {
      // Both extras are added on top of whatever the base intent already carries.
      return super.createIntent(context).putExtra("cache_webview", false).putExtra("skip_load_url", true);
   }
}
