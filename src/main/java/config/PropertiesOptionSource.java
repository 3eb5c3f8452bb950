/*
 * Reads options and tags directly from a given Properties object, with no key prefix.
 */
package config;

import java.util.Properties;

public final class PropertiesOptionSource extends AbstractOptionSource {
    public PropertiesOptionSource(final Properties properties) {
        super("", properties);
    }
}
