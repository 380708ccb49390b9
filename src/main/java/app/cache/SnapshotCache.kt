/*
 * Serves key lookups from a map snapshot kept in a volatile field that the companion updater can
 * swap atomically.
 */
package app.cache

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class SnapshotCache<K, V> {
    @Volatile
    private var current: Any = emptyMap<K, V>()

    /**
     * The field is typed Any, so each lookup casts it back to Map.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun get(key: K): V? = (current as Map<K, V>)[key]

    companion object {
        // Atomic access to the "current" snapshot field.
        @JvmField
        val currentUpdater: AtomicReferenceFieldUpdater<SnapshotCache<*, *>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(SnapshotCache::class.java, Any::class.java, "current")
    }
}
