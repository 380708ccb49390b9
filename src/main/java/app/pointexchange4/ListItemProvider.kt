/*
 * Lets a list plus a transform act as (Int) -> Any. Both invoke and getItem return
 * transform(items[index]).
 */
package app.pointexchange4

/**
 * indexの要素をtransformで変換して返す
 */
class ListItemProvider(
    private val transform: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {

    override operator fun invoke(index: Int): Any {
        return getItem(index)
    }

    fun getItem(index: Int): Any {
        return transform(items[index])
    }
}
