/*
 * Holds one Long playerId; @Keep preserves the class through code shrinking.
 */
package jp.cyrinix.code.api.request

import androidx.annotation.Keep

@Keep
data class PlayerIdRequest(
    val playerId: Long,
)
