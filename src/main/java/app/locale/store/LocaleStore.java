package app.locale.store;

import java.util.Locale;

/**
 * Keeps the app's chosen locale between runs (LocaleManager reads it, and saves the system
 * locale while the choice follows the system).
 */
public interface LocaleStore {

    Locale load();

    void save(Locale locale);

    /** True while the stored locale follows the system one. */
    boolean isPersisted();
}
