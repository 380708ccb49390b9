/*
 * Turns a key selector that takes an index and its item into an index-only key function. An
 * out-of-range index throws.
 */
package commodityinfo

import kotlin.jvm.internal.Lambda

class KeyLambdaC(private val keySelector: (Int, Any) -> Any, private val items: List<Any>) : Lambda<Any>(1), (Int) -> Any {

    fun keyAt(index: Int): Any = keySelector.invoke(index, items.get(index))

    override fun invoke(p1: Int): Any {
        val index = p1
        return keyAt(index)
    }
}
