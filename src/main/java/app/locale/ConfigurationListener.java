package app.locale;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import eb.l_2;

import fb.j_2;

import ta.p_2;

/**
 * Forwards configuration changes to a callback.
 */
public final class ConfigurationListener implements ComponentCallbacks {

    public final l_2<Configuration, p_2> callback;

    public ConfigurationListener(l_2<? super Configuration, p_2> callback) {
        this.callback = (l_2<Configuration, p_2>) callback;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        j_2.h(newConfig, "newConfig");

        callback.invoke(newConfig);
    }

    @Override
    public final void onLowMemory() {
    }
}
