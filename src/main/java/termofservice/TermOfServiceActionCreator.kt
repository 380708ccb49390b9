/*
 * Runs the terms agreement on an IO coroutine and reports progress as dispatched actions. It first
 * dispatches a start action, then a success action if the repository call returns. If anything
 * throws, it dispatches an action mapped from the error instead. A finish action follows in every
 * case.
 */
package termofservice

import app.action.AgreeToTermOfServiceFinishAction
import app.action.AgreeToTermOfServiceStartAction
import app.action.AgreeToTermOfServiceSuccessAction
import app.dispatch.DispatcherHolder
import app.errors.ExceptionMapper
import app.repository.TermsRepository
import analytics.ActionDispatcher
import analytics.CrashReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TermOfServiceActionCreator (dispatcher: ActionDispatcher,
                                  private val termOfServiceRepository: TermsRepository,
                                  private val fc: CrashReporter) :
    DispatcherHolder(dispatcher),
    ExceptionMapper {

    /**
     * Returns the launched Job; in GlobalScope the work is not cancelled along with any screen.
     */
    fun agreeToTermOfService(errorTag: String) = GlobalScope.launch(Dispatchers.IO) {
        try {
            val message = AgreeToTermOfServiceStartAction
            dispatcher.dispatch(message)
            termOfServiceRepository.agreeToTerms()
            val agreedSuccessful = AgreeToTermOfServiceSuccessAction
            dispatcher.dispatch(agreedSuccessful)
        } catch (e: Throwable) {
            dispatcher.dispatch(mapException(fc, errorTag, e))
        }finally {
            // Sent from finally, so listeners always receive finish after the success or error
            // action.
            var hideProgress = AgreeToTermOfServiceFinishAction
            dispatcher.dispatch(hideProgress)
        }
    }
}
