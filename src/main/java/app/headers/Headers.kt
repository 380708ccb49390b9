/*
 * Merges string-value collections and hashes or compares their entry sets.
 */
package app.headers

/**
 * Returns the receiver, so merges can be chained.
 */
fun StringValues2.appendAll(builder: StringValues2): StringValues2 {
    for ((name, values) in builder.entries) {
        appendAll(name, values)
    }
    return this
}

/**
 * Mixes the seed into the set hash, so equal entries with different seeds hash apart.
 */
internal fun hashEntries(
    entries: Set<Map.Entry<String, List<String>>>,
    seed: Int,
): Int = seed * 31 + entries.hashCode()

internal fun areEntriesEqual(
    first: Set<Map.Entry<String, List<String>>>,
    second: Set<Map.Entry<String, List<String>>>,
): Boolean = first == second
