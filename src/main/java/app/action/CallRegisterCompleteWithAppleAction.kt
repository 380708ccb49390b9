/*
 * Action that carries one AppleLogin, and data class equality compares that login.
 */
package app.action

import jp.cyrinix.code.model.login.AppleLogin

data class CallRegisterCompleteWithAppleAction(val appleLogin: AppleLogin) : Action()
