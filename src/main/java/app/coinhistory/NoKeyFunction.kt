/*
 * A function that ignores its argument and always returns null.
 */
package app.coinhistory

internal object NoKeyFunction : (Any) -> Nothing? {
    override fun invoke(p1: Any): Nothing? = null
}
