package dorletro

/**
 * The member-number screen's state: the last change the reducer applied (none at first).
 */
data class DorleTroState(
    val change: StateChange? = null,
) {
    fun applyChange(change: StateChange): DorleTroState = copy(change = change)

    sealed class StateChange {
        data object Success : StateChange()
        data object Failure : StateChange()
        data class ShowError(val type: ErrorType) : StateChange() {
            enum class ErrorType { NETWORK, UNPROCESSABLE_ENTITY }
        }
    }
}
