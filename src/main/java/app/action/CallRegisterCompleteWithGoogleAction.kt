/*
 * Action that carries one GoogleLogin, and data class equality compares that login.
 */
package app.action

import jp.cyrinix.code.model.login.GoogleLogin

data class CallRegisterCompleteWithGoogleAction(val googleLogin: GoogleLogin) : Action()
