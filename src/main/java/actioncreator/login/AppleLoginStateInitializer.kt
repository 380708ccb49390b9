/*
 * Generates a fresh value, stores it as the auth service's access token, then dispatches it to
 * show the Apple login page; login later rejects responses whose state differs.
 */
package actioncreator.login

import analytics.ActionDispatcher
import analytics.UuidGenerator
import app.action.ShowAppleLoginPageAction
import app.auth.AppleAuthService
import app.dispatch.DispatcherHolder

class AppleLoginStateInitializer(
    dispatcher: ActionDispatcher,
    private val appleLoginRepository: AppleAuthService,
    private val uuidGenerator: UuidGenerator,
) : DispatcherHolder(dispatcher) {
    fun initLoginState() {
        val accessToken = uuidGenerator.generate()
        appleLoginRepository.accessToken = accessToken
        dispatcher.dispatch(ShowAppleLoginPageAction(accessToken))
    }
}
