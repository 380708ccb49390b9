/*
 * Same lookup as ListItemProvider, but its result type allows null, so a null from transform
 * reaches the caller unchanged.
 */
package app.pointexchange4

class NullableListItemProvider(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override operator fun invoke(index: Int): Any? {
        return getItemOrNull(index)
    }

    fun getItemOrNull(index: Int): Any? {
        return transform(items[index])
    }

}
