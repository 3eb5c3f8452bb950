package app.metrics;

import java.util.ArrayList;

import org.jetbrains.annotations.ApiStatus;

/**
 * Internal class, not part of the public API.
 */
@ApiStatus.Internal
public final class ListHolder {
    public static final ListHolder INSTANCE = new ListHolder();
    /**
     * One process-wide, raw-typed ArrayList. It is not synchronized, so callers on different
     * threads must coordinate access.
     */
    public final ArrayList items = new ArrayList();
}
