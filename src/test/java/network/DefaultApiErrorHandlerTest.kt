/*
 * Feeds exceptions to a DefaultApiErrorHandler whose CrashReporter only records what it is given,
 * then reads the handler's state. Known API errors set their own flags, and a MessageError's text
 * becomes the message, with nothing reported. A CancellationException held as the cause of another
 * exception is thrown back out rather than handled. An unknown exception sets the unknown flag and
 * is reported once, and release clears every error flag.
 */
package network

import analytics.CrashReporter
import api.ApiTimeoutException
import api.MessageError
import app.viewmodel.error.ApiErrorMessage
import app.viewmodel.error.DefaultApiErrorHandler
import app.viewmodel.error.ErrorDisplayType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CancellationException

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultApiErrorHandlerTest {
    private val reported = mutableListOf<Throwable>()
    private val handler = DefaultApiErrorHandler(object : CrashReporter {
        override fun recordException(e: Throwable) { reported += e }
        override fun setUserId(userId: Long) {}
    })

    @Test
    fun apiErrorsSetTheirFlagsAndOnlyUnknownOnesAreReported() {
        handler.handleError(ApiTimeoutException.INSTANCE, ErrorDisplayType.DIALOG)
        handler.handleError(MessageError("closed today"))
        // The flags from the timeout and the message add up in one state instead of the later
        // error replacing the earlier one.
        val state = handler.state.value!!
        assertTrue(state.network)
        assertEquals(ApiErrorMessage("closed today"), state.message)
        assertTrue(state.isScreen())
        assertTrue(reported.isEmpty())

        val cancelled = runCatching { handler.handleError(IllegalStateException(CancellationException())) }
        assertTrue(cancelled.exceptionOrNull() is CancellationException)

        val unknown = IllegalArgumentException()
        handler.handleError(unknown)
        assertTrue(handler.state.value!!.unknown)
        assertEquals(listOf<Throwable>(unknown), reported)

        handler.release()
        assertFalse(handler.state.value!!.hasError())
    }
}
