/*
 * Maps a list index to the content type of the item at that index, which may be null. An index
 * outside the list throws.
 */
package app.pointexchange5

class NullableIndexedItemMapper<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }

}
