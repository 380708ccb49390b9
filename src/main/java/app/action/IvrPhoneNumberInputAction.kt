/*
 * Holds one phone number string; nothing here validates its format or emptiness.
 */
package app.action

data class IvrPhoneNumberInputAction(
    val phoneNumber: String
) : Action()
