/*
 * Wraps one AppleLogin value; data class equality compares that login.
 */
package app.action

import jp.cyrinix.code.model.login.AppleLogin

data class CallAppleLoginAction(val appleLogin: AppleLogin) : Action()
