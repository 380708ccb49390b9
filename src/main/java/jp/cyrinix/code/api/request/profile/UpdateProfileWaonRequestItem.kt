/*
 * Carries only the waon card number as a string.
 */
package jp.cyrinix.code.api.request.profile

data class UpdateProfileWaonRequestItem(
    val waonCardNo: String
)
