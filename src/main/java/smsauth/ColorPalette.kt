package smsauth

/** One-off requests of the SMS authentication view model to its screen. */
sealed class ColorPalette {
    /** Puts this text into the input (the phone number again, or an empty code field). */
    data class SetAuthCode(val code: String) : ColorPalette()

    /** Opens the phone-call (IVR) authentication. */
    data object LaunchIvr : ColorPalette()

    /** The number is verified. */
    data object Completed : ColorPalette()

    data object HideKeyboard : ColorPalette()

    /** Asks whether to send the code to this number. */
    data class ConfirmRequest(val phoneNumber: String) : ColorPalette()
}
