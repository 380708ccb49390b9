package jp.cyrinix.code.model.login

/**
 * How the sign-up screen was opened: by e-mail, or with a Google or Apple account.
 */
sealed interface NewSignUpLogin

sealed interface NewSignUpSnsLogin : NewSignUpLogin

interface NewSignUpContainEmailLogin {
    val email: String
}

object NewSignUpLoginEmail : NewSignUpLogin

data class NewSignUpLoginGoogle(val login: GoogleLogin) : NewSignUpSnsLogin, NewSignUpContainEmailLogin {
    override val email: String get() = login.email
}

data class NewSignUpLoginApple(val login: AppleLogin) : NewSignUpSnsLogin
