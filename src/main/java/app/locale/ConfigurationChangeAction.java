package app.locale;

import android.app.Application;
import android.content.res.Configuration;

import fb.j_2;
import fb.l_2;

import java.util.Locale;

import ta.p_2;

/**
 * Update the locale when a configuration event fires.
 */
public final class ConfigurationChangeAction extends l_2 implements eb.l_2 {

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
        j_2.h(configuration, "");

        manager.locale = LocaleCompatKt.getLocaleCompat(configuration);

        if (manager.localeStore.isPersisted()) {
            // cache the system locale in the store
            final Locale locale = manager.locale;
            manager.localeStore.save(locale);
            manager.localeChangeHandler.apply(application, locale);
        } else {
            manager.localeChangeHandler.apply(application, manager.localeStore.load());
        }
        return p_2.a;
    }
}
