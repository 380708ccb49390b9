/*
 * Holds a single phone number string; empty strings are not rejected here.
 */
package app.action

data class NewShopRegisterPhoneNumberAction(
    val phoneNumber: String
) : Action()
