package jp.cyrinix.code.model.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A Google account the server does not know yet, carried on to sign-up as an intent extra.
 */
@Parcelize
data class GoogleLogin(
    val email: String,
    val firstName: String?,
    val surName: String?,
    val identifier: String,
    val token: String,
) : Parcelable
