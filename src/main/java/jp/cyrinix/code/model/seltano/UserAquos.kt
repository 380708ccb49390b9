/*
 * Immutable value pairing the user's sptvid string with whether the terms were agreed.
 */
package jp.cyrinix.code.model.seltano

data class UserAquos(
    val sptvid: String,
    val isTermAgreed: Boolean,
)
