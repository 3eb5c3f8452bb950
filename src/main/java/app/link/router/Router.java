package app.link.router;

import com.netease.ps.broker.core.BrokerRegister;

/**
 * Static entry the route tables use; routes land in BrokerRegister, which BrokerLauncher reads.
 */
public final class Router {

    public static final Router INSTANCE = new Router();

    private Router() {
    }

    public static void register(String url, String className) {
        BrokerRegister.INSTANCE.register(url, className);
    }
}
