/*
 * Holds one shop name string, stored in a field called name.
 */
package app.action

data class NewShopRegisterShopNameAction(
    val name: String
) : Action()
