/*
 * Holds a list of Long ids; @Keep preserves the class through code shrinking.
 */
package jp.cyrinix.code.api.request

import androidx.annotation.Keep

@Keep
data class IdsRequest(
    val ids: List<Long>,
)
