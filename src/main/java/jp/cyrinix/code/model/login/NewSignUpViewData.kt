package jp.cyrinix.code.model.login

/**
 * Which fields the sign-up form shows.
 */
sealed class NewSignUpViewData {
    object EditEmailAndPassword : NewSignUpViewData()

    data class ReadOnlyEmail(val email: String) : NewSignUpViewData()

    object AgreementOnly : NewSignUpViewData()
}
