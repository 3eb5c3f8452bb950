/*
 * Combines several option sources. Each option is answered by the first source in list order that
 * has a value, and the tags of all sources are merged.
 */
package config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CompositeOptionSource implements OptionSource {
    public final List<OptionSource> sources;

    public CompositeOptionSource(final List<OptionSource> sources) {
        this.sources = sources;
    }

    /**
     * Returns null when no source has the option, which includes the case of an empty list.
     */
    @Override
    public final String getOption(final String s) {
        for (final OptionSource source : this.sources) {
            final String option = source.getOption(s);
            if (option != null) {
                return option;
            }
        }
        return null;
    }

    @Override
    public final Map<String, String> getTags() {
        // Later sources overwrite earlier ones on the same tag key. A null key or value from any
        // source makes ConcurrentHashMap.putAll throw.
        final ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
        for (final OptionSource source : this.sources) {
            concurrentHashMap.putAll(source.getTags());
        }
        return concurrentHashMap;
    }

    /**
     * Falls back to the text "80" when no source sets proxy.port, and a value that is set is not
     * checked to be numeric.
     */
    public final String getProxyPort() {
        final String option = this.getOption("proxy.port");
        if (option == null) {
            return "80";
        }
        return option;
    }
}
