/*
 * Answers from the constructor's key alone: true when CacheRegistry.keys contains d_2.e(key),
 * whatever entry is passed.
 */
package cachekeys

import app.image.AppPrefs
import app.cache.CacheEntry
import com.google.android.flexbox.d_2

class ContainsKeyPredicate(
    private val key: AppPrefs
) : (CacheEntry) -> Boolean {

    override fun invoke(entry: CacheEntry): Boolean {
        return CacheRegistry.keys.containsKey(d_2.e(key))
    }
}
