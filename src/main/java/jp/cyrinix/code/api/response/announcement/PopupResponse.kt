/*
 * Wraps a popup response whose contents may be null.
 */
package jp.cyrinix.code.api.response.announcement

data class PopupResponse (
    val contents: PopupResponseContent?
)
