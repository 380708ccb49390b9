package jp.cyrinix.code.model.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the Apple sign-in redirect returned (see AppleLoginParser); passed between the sign-up
 * screens as an intent extra.
 */
@Parcelize
data class AppleLogin(
    val idToken: String,
    val code: String,
    val state: String,
    val nonce: String,
    val accessToken: String = "",
    val email: String? = null,
) : Parcelable
