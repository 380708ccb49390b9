/*
 * Maps an index to itemContent(index, items[index]); out-of-range indices throw.
 */
package commodityinfo

class ItemKeyLambda(
    private val itemContent: (Int, Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override operator fun invoke(index: Int) = itemContent(index, items[index])
}
