/*
 * Maps sample failures through DefaultErrorHandler.mapError without an Android runtime. HTTP 303
 * becomes ApiDecodeException, HTTP 409 becomes ApiBadRequestException, and both a socket timeout
 * and an ApolloNetworkException become ApiTimeoutException; each result is compared by identity
 * with its singleton. Any other throwable is wrapped in a RewardException whose cause is the
 * original instance.
 */
package network

import api.ApiBadRequestException
import api.ApiDecodeException
import api.ApiTimeoutException
import api.RewardException
import app.apollo.DefaultErrorHandler
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.SocketTimeoutException

class ErrorMappingTest {
    private val handler = DefaultErrorHandler()

    /**
     * Builds an HTTP failure with the given status, no headers and no body.
     */
    private fun http(code: Int) = ApolloHttpException(code, emptyList(), null, "HTTP $code")

    @Test
    fun statusCodesAndNetworkErrorsMapToTheAppsExceptions() {
        assertSame(ApiDecodeException.INSTANCE, handler.mapError(http(303)))
        assertSame(ApiBadRequestException.INSTANCE, handler.mapError(http(409)))
        assertSame(ApiTimeoutException.INSTANCE, handler.mapError(SocketTimeoutException()))
        assertSame(ApiTimeoutException.INSTANCE, handler.mapError(ApolloNetworkException("down")))
        val other = IllegalStateException()
        val mapped = handler.mapError(other)
        assertTrue(mapped is RewardException && mapped.cause === other)
    }
}
