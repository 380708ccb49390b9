/*
 * Pairs two address line strings in a plain value type.
 */
package jp.cyrinix.code.model.master

data class Address(
    val address1: String,
    val address2: String
)
