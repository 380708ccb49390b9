/*
 * Maps a list index to the key of the item at that index, for lazy-list APIs that work by index.
 */
package app.pointexchange5

class IndexedItemMapper<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) :
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
