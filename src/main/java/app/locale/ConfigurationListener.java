/*
 * Adapts ComponentCallbacks to a Kotlin function that is called with each new Configuration;
 * low-memory notifications are ignored.
 */
package app.locale;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

/**
 * Forwards configuration changes to a callback.
 */
public final class ConfigurationListener implements ComponentCallbacks {

    public final Function1<Configuration, Unit> callback;

    public ConfigurationListener(Function1<? super Configuration, Unit> callback) {
        // Unchecked cast from the wildcard type, so invoke accepts a Configuration.
        this.callback = (Function1<Configuration, Unit>) callback;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");

        callback.invoke(newConfig);
    }

    @Override
    public final void onLowMemory() {
    }
}
