package dorletro

/**
 * The member-number screen's state: the last change the reducer applied (Idle at first).
 * Loading while a registration runs, Failure with its reason when the server refused it or the
 * network failed.
 */
data class DorleTroState(
    val change: StateChange = StateChange.Idle,
) {
    fun applyChange(change: StateChange): DorleTroState = copy(change = change)

    sealed class StateChange {
        data object Idle : StateChange()
        data object Loading : StateChange()
        data class Failure(val reason: Reason) : StateChange() {
            enum class Reason { NETWORK, UNPROCESSABLE_ENTITY }
        }
    }

    /** The screen's back handler checks for it; nothing sets it. */
    data object Closed : StateChange()
}
