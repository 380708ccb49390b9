package jp.cyrinix.code.api.request.signup

/**
 * ユーザー創造時
 */
data class SignUpProfile(
    val address1_id: Int = 0,
    val address2: String = "",
    val age: Int = 0,
    val l10n: String = "JP",
    val sex_id: Int = 0,
    val surname: String? = null,
    val firstname: String? = null,
)
