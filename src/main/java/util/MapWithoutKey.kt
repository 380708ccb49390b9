package util

/** A copy of the map without the given key. */
infix fun <K, V> Map<K, V>.withoutKey(key: K): Map<K, V> = this - key

/** A copy of the map without any of the given keys. */
infix fun <K, V> Map<K, V>.withoutKeys(keys: Iterable<K>): Map<K, V> = this - keys.toSet()
