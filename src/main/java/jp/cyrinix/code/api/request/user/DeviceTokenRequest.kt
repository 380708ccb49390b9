/*
 * Request body that wraps a single non-null device token string.
 */
package jp.cyrinix.code.api.request.user

data class DeviceTokenRequest(
    val deviceToken: String
)
