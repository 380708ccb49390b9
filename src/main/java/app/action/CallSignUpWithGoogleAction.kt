/*
 * Action wrapping a GoogleLogin, exposed under the property name login.
 */
package app.action

import jp.cyrinix.code.model.login.GoogleLogin

data class CallSignUpWithGoogleAction(val login: GoogleLogin) : Action()
