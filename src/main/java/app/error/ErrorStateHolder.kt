/*
 * Turns exceptions from API calls into one-shot UI events. handleError picks one publisher per
 * exception type, and each read-only EventSource exposes the matching OneShotLiveData to screens.
 * ApiUnauthorizedException goes through a counter kept for the holder's lifetime, so repeated
 * failures switch from a retry event to a limit event. Unknown exceptions go to the CrashReporter
 * and raise an unknownError event. Coroutine cancellation, whether thrown directly or carried as
 * the cause, is dropped silently. reportUnhandled applies the same filter but only reports.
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

/**
 * Each event pairs a private mutable source, written only by handleError, with the public view
 * that the ErrorState interface requires.
 */
class ErrorStateHolder(private val fc: CrashReporter) : ErrorState {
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

  // The events that a screen's own view model catches first (a timeout, an empty body, a decode
  // failure), under the names the screens use to drop their dialogs.
  /** The graph catches a timeout and a decode failure itself. */
  val entries: EventSource<Boolean> get() = validationError
  val currentWebViewId: EventSource<Boolean> get() = profileError

  /** The income editor catches a timeout and an empty body itself. */
  val errorEvent: EventSource<Boolean> get() = validationError
  val messageEvent: EventSource<Boolean> get() = serverError

  /** The search result shows a timeout in its list. */
  val permissionLauncher: EventSource<Boolean> get() = validationError

  /**
   * Counts ApiUnauthorizedException calls; nothing here resets it, so the count spans every
   * request handled by this holder.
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
        // Pre-increment: the first and second failures publish retry, and the third and every
        // later one publish retryLimitReached.
        if (++retryCount >= 3) {
          retryLimitMutable.publish(true)
        } else {
          retryMutable.publish(true)
        }
      }

      else -> {
        // Cancellation is normal coroutine teardown, not a fault; checking the cause as well
        // catches one wrapped a single level deep, but not deeper.
        if (e !is CancellationException && e.cause !is CancellationException) {
          fc.report(e)
          unknownErrorMutable.publish(true)
        }
      }
    }
  }

  /**
   * Reports an unexpected exception without emitting any UI event.
   */
  fun reportUnhandled(e: Throwable) {
    // The list mirrors the types handleError maps to events, so only exceptions that would reach
    // its else branch get reported; keep both in step when adding a type.
    if (
      e !is ApiTimeoutException &&
      e !is ApiInvalidTokenException &&
      e !is ApiEmptyBodyException &&
      e !is ApiBadRequestException &&
      e !is ApiDecodeException &&
      e !is MessageError &&
      e !is ApiUnauthorizedException &&
      e !is CancellationException &&
      e.cause !is CancellationException
    ) {
      fc.report(e)
    }
  }
}
