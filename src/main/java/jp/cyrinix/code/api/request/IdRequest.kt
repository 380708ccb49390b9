/*
 * Holds one Long id; @Keep preserves the class through code shrinking.
 */
package jp.cyrinix.code.api.request

import androidx.annotation.Keep

@Keep
data class IdRequest(
    val id: Long,
)
