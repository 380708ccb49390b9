/*
 * Maps API exceptions to one-shot UI events like ErrorStateHolder, with the same per-type
 * publishers and the same unauthorized counter, but lets coroutine cancellation escape instead of
 * swallowing it. A CancellationException, thrown directly or carried as the cause, is thrown back
 * to the caller of handleError, so a cancelled coroutine keeps unwinding and nothing is reported
 * or published. Other unknown exceptions are reported and raise unknownError.
 */
package app.error

import analytics.CrashReporter
import api.ApiBadRequestException
import api.ApiDecodeException
import api.ApiEmptyBodyException
import api.ApiInvalidTokenException
import api.ApiTimeoutException
import api.ApiUnauthorizedException
import api.MessageError
import java.util.concurrent.CancellationException
import ui.viewmodel2.EventSource
import ui.viewmodel2.OneShotLiveData

class RethrowingErrorStateHolder(private val fc: CrashReporter) : ErrorState {
  private val networkErrorMutable: OneShotLiveData<Boolean> = OneShotLiveData()
  override val networkError: EventSource<Boolean> = networkErrorMutable

  private val serverErrorMutable = OneShotLiveData<Boolean>()
  override val serverError: EventSource<Boolean> = serverErrorMutable

  private val unauthorizedMutable = OneShotLiveData<Boolean>()
  override val unauthorized: EventSource<Boolean> = unauthorizedMutable

  private val retryMutable = OneShotLiveData<Boolean>()
  override val retry: EventSource<Boolean> = retryMutable

  private val profileErrorMutable = OneShotLiveData<Boolean>()
  override val profileError: EventSource<Boolean> = profileErrorMutable

  private val validationErrorMutable = OneShotLiveData<Boolean>()
  override val validationError: EventSource<Boolean> = validationErrorMutable

  private val unknownErrorMutable = OneShotLiveData<Boolean>()
  override val unknownError: EventSource<Boolean> = unknownErrorMutable

  private val messageMutable = OneShotLiveData<String>()
  override val message: EventSource<String> = messageMutable

  private val retryLimitMutable = OneShotLiveData<Boolean>()
  override val retryLimitReached: EventSource<Boolean> = retryLimitMutable

  /**
   * Never reset here; the first two ApiUnauthorizedExceptions publish retry, and the third and
   * later ones publish retryLimitReached.
   */
  private var retryCount = 0

  fun handleError(e: Throwable) {
    when (e) {
      is ApiTimeoutException -> {
        validationErrorMutable.publish(true)
      }

      is ApiInvalidTokenException -> {
        networkErrorMutable.publish(true)
      }

      is ApiEmptyBodyException -> {
        serverErrorMutable.publish(true)
      }

      is ApiBadRequestException -> {
        unauthorizedMutable.publish(true)
      }

      is ApiDecodeException -> {
        profileErrorMutable.publish(true)
      }

      is MessageError -> {
        messageMutable.publish(e.errorMessage)
      }

      is ApiUnauthorizedException -> {
        if (++retryCount >= 3) {
          retryLimitMutable.publish(true)
        } else {
          retryMutable.publish(true)
        }
      }

      is CancellationException -> throw e
      else -> {
        // Throws the wrapped cause rather than e, so callers see the CancellationException itself;
        // the lines after this one then run only for real failures.
        if (e.cause is CancellationException) throw e.cause!!
        fc.report(e)
        unknownErrorMutable.publish(true)
      }
    }
  }
}
