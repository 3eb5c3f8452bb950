/*
 * Lists cache keys from state in a fixed order: the base name, then an under-migration entry if
 * migration is set, then one "@key:value.key" entry per override.
 */
package cachekeys

class CacheKeyListSupplier(private val state: CombineInterfaceHolder) : () -> Array<String> {
    override fun invoke(): Array<String> {
        val keys = mutableListOf<String>()

        keys.add(state.base.name)

        val migration = state.migration
        if (migration != null) {
            keys.add("under-migration:${migration.key}")
        }

        for ((key, value) in state.overrides) {
            keys.add("@$key:${value.key}")
        }

        return keys.toTypedArray()
    }
}
