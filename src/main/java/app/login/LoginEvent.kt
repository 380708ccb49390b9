/*
 * Defines the two one-shot events the sign-up choice view model publishes.
 */
package app.login

sealed class LoginEvent {
    data object ShowLoggedInDialog : LoginEvent()
    data object CallChooseLogin : LoginEvent()
}
