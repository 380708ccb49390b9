/*
 * Wraps a nullable DAccount kept private, though still part of equality and toString.
 */
package jp.cyrinix.code.model.connection

data class Connection(
    private val dAccount: DAccount?
)
