/*
 * Wraps a number string kept private, yet still included in equals and toString.
 */
package jp.cyrinix.code.model.connection

data class DAccount(
    private val number: String
)
