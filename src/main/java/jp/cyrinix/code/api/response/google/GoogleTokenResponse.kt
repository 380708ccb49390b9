/*
 * Carries a single access token string; all fields are non-null and immutable.
 */
package jp.cyrinix.code.api.response.google

data class GoogleTokenResponse constructor(
    val accessToken: String  // アクセストークン
)
