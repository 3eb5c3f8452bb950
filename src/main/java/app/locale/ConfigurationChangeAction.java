/*
 * Runs on each configuration change and records the configuration's primary locale on the manager.
 * It then applies a locale to the whole application. If the store reports isPersisted, the new
 * system locale is saved and applied. Otherwise the previously stored locale is loaded and applied
 * in place of the system one.
 */
package app.locale;

import android.app.Application;
import android.content.res.Configuration;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Locale;

import kotlin.Unit;

/**
 * Update the locale when a configuration event fires.
 */
public final class ConfigurationChangeAction extends Lambda implements kotlin.jvm.functions.Function1 {

    public final LocaleManager manager;
    public final Application application;

    public ConfigurationChangeAction(LocaleManager manager, Application application) {
        super(1);
        this.manager = manager;
        this.application = application;
    }

    @Override
    public final Object invoke(Object obj) {
        final Configuration configuration = (Configuration) obj;
        Intrinsics.checkNotNullParameter(configuration, "");

        // manager.locale takes the system value in both branches, even when the stored locale is
        // the one applied.
        manager.locale = LocaleCompatKt.getLocaleCompat(configuration);

        if (manager.localeStore.isPersisted()) {
            // cache the system locale in the store
            final Locale locale = manager.locale;
            manager.localeStore.save(locale);
            manager.localeChangeHandler.apply(application, locale);
        } else {
            // The stored locale replaces the new system locale at the application level.
            manager.localeChangeHandler.apply(application, manager.localeStore.load());
        }
        return Unit.INSTANCE;
    }
}
