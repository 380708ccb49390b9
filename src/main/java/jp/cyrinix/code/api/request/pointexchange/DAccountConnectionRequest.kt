/*
 * Holds a code and a state string together as one request body.
 */
package jp.cyrinix.code.api.request.pointexchange

data class DAccountConnectionRequest(
    val code: String,
    val state: String
)
