/*
 * Maps any list index to a null content type after reading the item, so an out-of-range index
 * throws.
 */
package commodityinfo

import kotlin.jvm.internal.Lambda

class ContentTypeLambdaC(private val items: List<Any>) : Lambda<Any?>(1), (Int) -> Any? {

    fun contentTypeAt(index: Int): Any? {
        items.get(index)
        return null
    }

    override fun invoke(p1: Int): Any? {
        val index = p1
        return contentTypeAt(index)
    }
}
