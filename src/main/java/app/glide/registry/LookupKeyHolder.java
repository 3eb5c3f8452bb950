/*
 * Holds an atomic key slot and a map from cache keys to lists of classes.
 */
package app.glide.registry;

import androidx.collection.ArrayMap;

import keys.CacheKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class LookupKeyHolder {

    public final AtomicReference<CacheKey> key = new AtomicReference<>();
    public final ArrayMap<CacheKey, List<Class<?>>> cache = new ArrayMap<>();
}
