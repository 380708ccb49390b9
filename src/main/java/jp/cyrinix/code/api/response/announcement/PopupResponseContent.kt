/*
 * Holds one popup's ID, title and body, a nullable image URL and a non-null deeplink URL.
 */
package jp.cyrinix.code.api.response.announcement

data class PopupResponseContent (
        /** ポップアップID */
        val id: Long,
        /** ポップアップタイトル */
        val title: String,
        /** ポップアップ本文 */
        val body: String,
        /** ポップアップ画像のURL */
        val image_url: String?,
        /** ディープリンクURL */
        val deeplink_url: String
)
