package app.viewmodel2

/**
 * What the view model tells the e-money card number reducer.
 */
sealed class WaonNumberEditResult {
    object Loading : WaonNumberEditResult()

    data class Failed(val kind: Kind) : WaonNumberEditResult() {
        enum class Kind { INCORRECT, JMB, UNPROCESSABLE_ENTITY, NETWORK }
    }

    object Reset : WaonNumberEditResult()
}
