/*
 * Immutable value pairing a channel id with a name and a placeholder flag that defaults to false.
 */
package jp.cyrinix.code.model.purchase

data class ShopChannel(
    val id: Long,
    val name: String,
    val forPlaceholder: Boolean = false,
)
