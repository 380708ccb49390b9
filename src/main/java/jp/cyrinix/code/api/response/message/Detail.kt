/*
 * Holds a single reason string; Info's optional detail list is made of these.
 */
package jp.cyrinix.code.api.response.message

data class Detail (
    val reason: String
)
