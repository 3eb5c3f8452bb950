/*
 * Message-queue idle hook that sends a UrlCacheRequest through MainFragment, with a new
 * UrlCacheConfigCallback attached, once the queue has no pending work.
 */
package app.main.listeners;

import android.os.MessageQueue;

import app.params.UrlCacheRequest;

import com.netease.sj.fragment.MainFragment;

import kotlin.jvm.internal.Intrinsics;

public final class IdleHandler implements MessageQueue.IdleHandler {
    public final MainFragment fragment;

    public IdleHandler(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean queueIdle() {
        MainFragment mainFragment = this.fragment;
        int defaultTabIndex = MainFragment.DEFAULT_TAB_INDEX;
        Intrinsics.checkNotNullParameter(mainFragment, "this$0");
        // Because it runs at idle, the request goes out only after the messages queued ahead of it
        // have been handled.
        mainFragment.sendRequest(new UrlCacheRequest(new UrlCacheConfigCallback()));
        // Run only once, then remove this handler
        return false;
    }
}
