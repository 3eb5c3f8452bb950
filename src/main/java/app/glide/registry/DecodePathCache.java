/*
 * Holds a load path cache keyed by cache key, an atomic slot for one key, and a shared load path
 * of object types whose single decode path has an empty decoder list.
 */
package app.glide.registry;

import androidx.collection.ArrayMap;

import keys.CacheKey;

import engine.DecodePath;
import engine.LoadPath;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import transcode.ThrowablePool;

public final class DecodePathCache {

  // Placeholder load path that holds a single decode path without decoders.
  public static final LoadPath<?, ?, ?> EMPTY_LOAD_PATH =
      new LoadPath<Object, Object, Object>(
          Object.class,
          Object.class,
          Object.class,
          Collections.singletonList(
              new DecodePath<Object, Object, Object>(
                  Object.class, Object.class, Object.class,
                      Collections.emptyList(),
                  new ThrowablePool<Object>(), null)),
          null);

  public final ArrayMap<CacheKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();
  public final AtomicReference<CacheKey> keyRef = new AtomicReference<>();

}
