/*
 * Contract for a source of string options looked up by name, and of string tags.
 */
package config;

import java.util.Map;

public interface OptionSource {
    Map<String, String> getTags();

    String getOption(String name);
}
