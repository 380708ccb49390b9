package passwordreset

/**
 * What happened on the password reset screen: an input check or a step of the request.
 */
enum class PasswordResetAction {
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
