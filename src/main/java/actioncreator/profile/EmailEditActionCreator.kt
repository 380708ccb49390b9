/*
 * Validates and uploads an email address, reporting each step as an action sent through the
 * inherited dispatcher. validateEmail only dispatches the validator's verdict. send launches a
 * coroutine on the main dispatcher that wraps repository.upload in busy-on and busy-off actions.
 * It turns each kind of failure into its own action.
 */
package actioncreator.profile

import kotlinx.coroutines.Dispatchers

import action.LoadingEndAction as BusyOffAction
import action.LoadingStartAction as BusyOnAction
import action.DismissAction as EmailEditCompleteAction
import app.action.EmailEditInputAction
import app.action.ErrorAction
import action.BackAction as InvalidCredentialAction
import action.ConfirmAction as ServerErrorAction

import app.auth.InvalidCredentialException
import app.auth.ServerErrorException

import app.dispatch.DispatcherHolder

import app.errors.ExceptionMapper

import app.repository.TextUploader

import analytics.ActionDispatcher
import analytics.CrashReporter
import analytics.TextValidator

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EmailEditActionCreator(
    dispatcher: ActionDispatcher,
    private val validator: TextValidator,
    private val repository: TextUploader,
    private val fc: CrashReporter
) : DispatcherHolder(dispatcher),
    ExceptionMapper {

    /**
     * Delegates unchanged to the ExceptionMapper implementation, passing the crash reporter and
     * tag through.
     */
    override fun mapException(
        fc: CrashReporter,
        errorTag: String,
        throwable: Throwable
    ): ErrorAction = super.mapException(fc, errorTag, throwable)

    fun validateEmail(email: String) {
        // No upload happens here: the boolean result is dispatched as is, for listeners to act on.
        val valid = validator.isValidEmail(email)
        dispatcher.dispatch(EmailEditInputAction(valid))
    }

    // The busy-on action is sent outside the try, so a failure there skips the busy-off action.
    fun send(errorTag: String, email: String) =
        GlobalScope.launch(Dispatchers.Main) {
            dispatcher.dispatch(BusyOnAction)
            // The catch clauses go from specific to general, because the final Throwable clause
            // would otherwise take server and credential errors as well.
            try {
                repository.upload(email)
                // The completion action is reached only if upload returns without throwing.
                dispatcher.dispatch(EmailEditCompleteAction)
            } catch (e: ServerErrorException) {
                dispatcher.dispatch(ServerErrorAction)
            } catch (e: InvalidCredentialException) {
                dispatcher.dispatch(InvalidCredentialAction)
            } catch (e: Throwable) {
                // Any other throwable goes to mapException, so the dispatched ErrorAction depends
                // on the tag given by the caller.
                dispatcher.dispatch(mapException(fc, errorTag, e))
            } finally {
                // Runs after success or after any caught failure, so each path that got past the
                // busy-on dispatch ends with exactly one busy-off.
                dispatcher.dispatch(BusyOffAction)
            }
        }
}
