package app.link.registry;

import com.netease.ps.broker.annotation.IBrokerRegisterInit;

/**
 * A table of deep-link routes. BrokerManager.init() finds each table through ServiceLoader (as an
 * IBrokerRegisterInit) and its register() fills the broker's URL-to-activity map.
 */
public interface RouteRegistry extends IBrokerRegisterInit {

    void register();

    @Override
    default void init() {
        register();
    }
}
