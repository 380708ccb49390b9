package app.viewmodel2

/**
 * The e-money card number screen: idle, sending the number, or showing why it was refused.
 */
data class WaonNumberEditState(
    val status: Status = Status.Idle,
) {
    /** A status that back closes (the error dialog). */
    interface Cancelable

    sealed class Status {
        object Idle : Status()

        object Loading : Status()

        data class Error(val kind: Kind) : Status(), Cancelable {
            enum class Kind { INCORRECT, JMB, UNPROCESSABLE_ENTITY, NETWORK }
        }
    }

    fun withStatus(status: Status): WaonNumberEditState = copy(status = status)
}
