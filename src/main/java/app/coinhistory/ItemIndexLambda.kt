/*
 * Maps a list index to the key function's result for that item.
 */
package app.coinhistory

internal class ItemIndexLambda(
    private val keyFunction: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = keyFunction(items[index])
}
