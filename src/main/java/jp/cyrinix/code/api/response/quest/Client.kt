/*
 * Immutable value holding a single required, non-null name string.
 */
package jp.cyrinix.code.api.response.quest

data class Client (
        val name: String
)
