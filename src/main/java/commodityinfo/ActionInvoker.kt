/*
 * Wraps a no-argument action so it can be passed around and called as a function object.
 */
package commodityinfo

class ActionInvoker(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
