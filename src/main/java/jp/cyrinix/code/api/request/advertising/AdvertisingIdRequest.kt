/*
 * Holds one String value; @Keep preserves the class through code shrinking.
 */
package jp.cyrinix.code.api.request.advertising

import androidx.annotation.Keep

@Keep
data class AdvertisingIdRequest(
    val value: String,
)
