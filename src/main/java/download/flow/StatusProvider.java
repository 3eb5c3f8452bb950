/*
 * Exposes a status as a single byte.
 */
package download.flow;

public interface StatusProvider {
        byte getStatus();
    }
