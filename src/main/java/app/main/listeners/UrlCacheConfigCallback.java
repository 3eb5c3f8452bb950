/*
 * Network callback that serializes a successful URL cache config response to JSON and stores it in
 * the app preferences.
 */
package app.main.listeners;

import app.image.AppPrefs;
import json.JsonConverter;
import com.netease.uu.community.model.response.UrlCacheConfigResponse;
import app.ui.callback.NetworkResponseHandler;
import network.NetworkError;

import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;

import kotlin.jvm.internal.Intrinsics;

public final class UrlCacheConfigCallback extends NetworkResponseHandler {
   @Override
   public final void handleSuccess(UUNetworkResponse response) {
      UrlCacheConfigResponse config = (UrlCacheConfigResponse) response;
      Intrinsics.checkNotNullParameter(config, "response");
      // apply updates the in-memory preferences at once and writes to disk asynchronously.
      AppPrefs.getPrefs().edit().putString("url_cache_config", new JsonConverter().toJson(config)).apply();
   }

   @Override
   public final void onError(NetworkError error) {
   }

   @Override
   public final boolean onFailureResponse(FailureResponse response) {
      // Every failure response gets true and stores nothing.
      return true;
   }
}
