package passwordreset

/**
 * The password reset screen's step; it starts before any input and moves to the step of each
 * action.
 */
data class PasswordResetState(val step: Step = Step.INPUT_PREVIOUS) {
    enum class Step {
        INPUT_PREVIOUS,
        INPUT_EMPTY,
        INPUT_VALID,
        INPUT_INVALID,
        POST_START,
        POST_SUCCEED,
        POST_INVALID,
        POST_INCORRECT,
        POST_NETWORK_ERROR,
        POST_OTHER_ERROR,
    }

    fun reduce(action: PasswordResetAction): PasswordResetState = copy(step = Step.valueOf(action.name))
}
