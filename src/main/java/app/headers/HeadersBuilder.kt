/*
 * Keeps a mutable map from names to value lists, taken from MapFactory.createMap when
 * caseInsensitive is set and otherwise an insertion-ordered LinkedHashMap sized by size. Every
 * write goes through getOrCreateList, which calls checkName only when a name is first added, while
 * checkValue runs for each value. Both hooks do nothing here and are open for overriding.
 */
package app.headers

internal open class HeadersBuilder(
    private val caseInsensitive: Boolean,
    size: Int,
) : StringValues2 {
    val values: MutableMap<String, MutableList<String>> =
        if (caseInsensitive) MapFactory.createMap() else LinkedHashMap(size)

    override val entries: Set<Map.Entry<String, List<String>>>
        get() = values.entries.asReadOnlySet()

    override fun getValues(name: String) = values[name]

    final override val isCaseInsensitive: Boolean
        get() = caseInsensitive

    override fun clear() {
        values.clear()
    }

    override fun contains(name: String) = name in values

    override fun appendAll(
        name: String,
        values: Iterable<String>,
    ) {
        // The list is created before any value is checked, so an empty values still leaves the
        // name present, and if checkValue throws, the values before it stay appended.
        val list = getOrCreateList(name)

        for (value in values) {
            checkValue(value)
            list += value
        }
    }

    override fun appendAllFrom(stringValues: StringValues) =
        stringValues.forEachEntry(this::appendAll)

    override fun append(
        name: String,
        value: String,
    ) {
        // The value is checked before the list lookup, so a rejected value never creates an empty
        // list for a new name.
        checkValue(value)

        getOrCreateList(name) += value
    }

    private fun getOrCreateList(name: String): MutableList<String> =
        values.getOrPut(name) {
            ArrayList<String>().also {
                checkName(name)
                values[name] = it
            }
        }

    open fun getFirst(name: String) = getValues(name)?.firstOrNull()

    override fun isEmpty() = values.isEmpty()

    open fun removeValues(name: String) {
        values.remove(name)
    }

    open fun setValue(
        name: String,
        value: String,
    ) {
        checkValue(value)

        getOrCreateList(name).apply {
            clear()
            add(value)
        }
    }

    override fun names(): Set<String> = values.keys

    open fun checkName(name: String) = Unit

    open fun checkValue(value: String) = Unit
}
