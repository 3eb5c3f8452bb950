/*
 * Ties a list of boost rules to the lifetime of one web page. When the page's activity is created,
 * a non-empty list is put into the shared ListenerRegistry.callback map under this task's key;
 * when it is destroyed, the entry under that key is removed. Both steps throw
 * UninitializedPropertyAccessException if ListenerRegistry.callback is still null, so the registry
 * must be set up before any page using this task starts.
 */
package app.boost;

import com.netease.uu.web.observer.WebActivityLifeCycleObserver;
import app.eventlog.FeedbackLogger;
import app.monitor.ListenerRegistry;
import responses.BoostResponse;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ProxyRuleTask extends WebActivityLifeCycleObserver {
    public final String key;
    public final List<BoostResponse.Item> rules;

    @Override
    public final void onCreate() {
        super.onCreate();
        String key = this.key;
        List<BoostResponse.Item> list = this.rules;
        Intrinsics.checkNotNullParameter(key, "key");
        // A null or empty list registers nothing; onDestroy still runs and its removal then finds
        // no entry.
        if (!(list == null || list.isEmpty())) {
            FeedbackLogger.InstanceHolder.instance.logInfo("BOOST", "应用公网加速配置");
            ListenerRegistry.BaseCallback baseCallback = ListenerRegistry.callback;
            if (baseCallback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("proxyRuleHandler");
                throw null;
            }
            baseCallback.listeners.put(key, list);
        }
    }

    @Override
    public final void onDestroy() {
        String key = this.key;
        Intrinsics.checkNotNullParameter(key, "key");
        ListenerRegistry.BaseCallback baseCallback = ListenerRegistry.callback;
        if (baseCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("proxyRuleHandler");
            throw null;
        }
        // The info log is written only when an entry exists, but the removal below runs either
        // way.
        if (baseCallback.listeners.containsKey(key)) {
            FeedbackLogger.InstanceHolder.instance.logInfo("BOOST", "清理公网加速配置");
        }
        ListenerRegistry.BaseCallback baseCallback2 = ListenerRegistry.callback;
        if (baseCallback2 != null) {
            baseCallback2.listeners.remove(key);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("proxyRuleHandler");
            throw null;
        }
    }

    /**
     * The URL goes to the base observer with an empty first argument; a null key makes both
     * lifecycle methods throw.
     */
    public ProxyRuleTask(String url, String key, List<BoostResponse.Item> rules) {
        super("", url);
        this.key = key;
        this.rules = rules;
    }
}
