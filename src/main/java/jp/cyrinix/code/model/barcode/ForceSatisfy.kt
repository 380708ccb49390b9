/*
 * Holds a barcode with its phone numbers, an id, a message and a type string; yes defaults to
 * false.
 */
package jp.cyrinix.code.model.barcode

data class ForceSatisfy (
    val barcode: String,
    val phoneNumbers: List<String>,
    val id: Long,
    val message: String,
    val type: String,
    val yes: Boolean = false) {
}
