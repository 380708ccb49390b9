/*
 * Lists the user actions sent to DorleTroV2ViewModel.onEvent, and the register action carries the
 * account number.
 */
package dorletro

sealed class DorleTroEvent {
    data class OnRegisterClick(val pexAccountNumber: String) : DorleTroEvent()
    object OnBackClick : DorleTroEvent()
}
