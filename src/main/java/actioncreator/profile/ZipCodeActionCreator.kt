/*
 * Looks up street addresses for a zip code in a coroutine on the main dispatcher. It dispatches a
 * start action, then a success action carrying the fetched result, and finally an end action. Any
 * throwable from the lookup replaces the success action with a mapped ErrorAction.
 */
package actioncreator.profile

import kotlinx.coroutines.Dispatchers

import app.action.ErrorAction
import app.action.ZipCodeFindEndAction
import app.action.ZipCodeFindStartAction
import app.action.ZipCodeFindSuccessAction

import app.dispatch.DispatcherHolder

import app.errors.ExceptionMapper

import app.repository.StreetAddressSource

import analytics.ActionDispatcher
import analytics.CrashReporter

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ZipCodeActionCreator(
    dispatcher: ActionDispatcher,
    private val repository: StreetAddressSource,
    private val fc: CrashReporter
) : DispatcherHolder(dispatcher),
    ExceptionMapper {

    override fun mapException(
        fc: CrashReporter,
        errorTag: String,
        throwable: Throwable
    ): ErrorAction = super.mapException(fc, errorTag, throwable)

    fun check(errorTag: String, zipCode: String) =
        GlobalScope.launch(Dispatchers.Main) {
            try {
                dispatcher.dispatch(ZipCodeFindStartAction)
                // The zip code is passed as given, with no format check here.
                val result = repository.fetchStreetAddresses(zipCode)
                dispatcher.dispatch(ZipCodeFindSuccessAction(result))
            } catch (e: Throwable) {
                dispatcher.dispatch(mapException(fc, errorTag, e))
            } finally {
                // Sent after success or error, so the start action is always paired with an end
                // action.
                dispatcher.dispatch(ZipCodeFindEndAction)
            }
        }
}
