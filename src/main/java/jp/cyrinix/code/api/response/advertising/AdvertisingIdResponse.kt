/*
 * Holds the advertising-ID API's result string.
 */
package jp.cyrinix.code.api.response.advertising

/**
 * 広告ID関連APIのレスポンス
 */
class AdvertisingIdResponse (
        /** APIのレスポンス結果 */
        val result: String
) {
    /**
     * True when result is OK in any letter case.
     */
    val isSucceeded: Boolean
        get() = "OK".equals(result, ignoreCase = true)
}
