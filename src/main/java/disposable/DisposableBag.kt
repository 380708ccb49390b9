package disposable

/**
 * Holds what a screen must release when it goes away; dispose releases and forgets it all.
 */
class DisposableBag {
    private val items = mutableListOf<AutoCloseable>()

    fun dispose() {
        items.forEach { it.close() }
        items.clear()
    }
}
