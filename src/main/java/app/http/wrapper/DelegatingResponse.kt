/*
 * Response view that swaps in new body content and its owning call while reading response, request
 * and response times, version and status from the origin response on each access; coroutineContext
 * differs, as it is copied once when the wrapper is built.
 */
package app.http.wrapper

import app.http.call.HttpCall
import app.http.core.HttpProtocolVersion
import app.http.core.HttpResponse
import app.http.core.HttpStatusCode
import app.http.response.ApiResponse
import gmtdate.GMTDate
import io.ktor.utils.io.ByteReadChannel

class DelegatingResponse(
    override val call: HttpCall,
    override val content: ByteReadChannel,
    private val origin: ApiResponse
) : ApiResponse() {
    override val coroutineContext = origin.coroutineContext

    override val response: HttpResponse
        get() = origin.response
    override val requestTime: GMTDate
        get() = origin.requestTime
    override val responseTime: GMTDate
        get() = origin.responseTime
    override val version: HttpProtocolVersion
        get() = origin.version
    override val status: HttpStatusCode
        get() = origin.status
}
