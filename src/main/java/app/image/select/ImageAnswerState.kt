/*
 * Immutable UI state holding whether an image load is running.
 */
package app.image.select

data class EnqueteImageAnswerState(
    val loading: Boolean = false
) {

    fun withLoading(loading: Boolean): EnqueteImageAnswerState {
        return copy(loading = loading)
    }
}
