package smsauth

import android.view.View

/**
 * What the SMS authentication screen shows: the phone-number step (SMS) or the code step, with the
 * code sent by SMS (AUTH_CODE) or given by a phone call (IVR).
 */
data class ExchangeEffect(
    val mode: AuthMode = AuthMode.SMS,
    val containerStyle: ContainerStyle = ContainerStyle.DEFAULT,
    val hintType: HintType = HintType.PHONE_NUMBER,
    val inputLimit: InputLimit = InputLimit.PHONE_NUMBER,
    val requestCodeVisibility: Int = View.GONE,
    val errorVisibility: Int = View.GONE,
    /** The number the code went to; empty on the phone-number step. */
    val description: String = "",
    val buttonLabel: ButtonLabel = ButtonLabel.SUBMIT,
    val submitEnabled: Boolean = false,
    val backVisibility: Int = View.GONE,
    val resendVisibility: Int = View.GONE,
) {
    enum class AuthMode { SMS, AUTH_CODE, IVR }

    enum class ContainerStyle { DEFAULT, ERROR }

    enum class HintType { PHONE_NUMBER, AUTH_CODE }

    enum class ButtonLabel { SUBMIT, AUTHENTICATE }

    /** A phone number has 10 or 11 digits; the code has 6. */
    enum class InputLimit(val maxLength: Int) { PHONE_NUMBER(11), AUTH_CODE(6) }
}
