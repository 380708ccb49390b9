/*
 * Holds an immutable snapshot of name-to-values data. The constructor copies each list into a
 * fresh ArrayList inside a new map, so later changes to the caller's map or lists don't show here.
 * Equality and hash combine the case flag with the entry sets, so an instance can equal any
 * StringValues with the same flag and entries.
 */
package app.headers

internal open class ReadOnlyHeaders(
    private val caseInsensitive: Boolean,
    values: Map<String, List<String>>,
) : StringValues {
    private val values: Map<String, List<String>>

    init {
        val contents: MutableMap<String, List<String>> =
            if (caseInsensitive) MapFactory.createMap() else LinkedHashMap()
        for ((name, nameValues) in values) {
            contents[name] = ArrayList<String>(nameValues.size).apply { addAll(nameValues) }
        }

        this.values = contents
    }

    override val entries: Set<Map.Entry<String, List<String>>>
        get() = values.entries.asReadOnlySet()

    override fun valuesOf(name: String) = rawValues(name)

    final override val isCaseInsensitive: Boolean
        get() = caseInsensitive

    override fun forEachEntry(body: (String, List<String>) -> Unit) {
        for ((key, value) in values) {
            body(key, value)
        }
    }

    private fun rawValues(name: String) = values[name]

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringValues) return false

        if (caseInsensitive != other.isCaseInsensitive) return false

        return areEntriesEqual(entries, other.entries)
    }

    /**
     * Returns the first value for the name, or null when the name is absent or its list is empty.
     */
    override operator fun get(name: String): String? = rawValues(name)?.firstOrNull()

    override fun hashCode(): Int = hashEntries(entries, caseInsensitive.hashCode() * 31)

    override fun isEmpty() = values.isEmpty()

    override fun names() = values.keys.asReadOnlySet()
}
