package jp.cyrinix.code.api.response

import jp.cyrinix.code.model.Profile

/**
 * サインインした場合のレスポンス
 */
data class SignInResponse(
        /** アクセストークン */
        val access_token: String,
        /** ユーザID */
        val user_id: Long,
        /** プロフィール */
        val profile: Profile.ProfileData
)
