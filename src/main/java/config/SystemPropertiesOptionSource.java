/*
 * Reads options and tags from JVM system properties under the "sentry." prefix, so option
 * proxy.port reads sentry.proxy.port.
 */
package config;

public final class SystemPropertiesOptionSource extends AbstractOptionSource {
    public SystemPropertiesOptionSource() {
        super("sentry.", System.getProperties());
    }
}
