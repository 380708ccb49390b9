/*
 * Request view that forwards response, coroutine context, method, url and headers to the origin
 * request on every access and replaces only call, so the request reports the call that wraps it
 * instead of the original one.
 */
package app.http.wrapper

import app.headers.Headers
import app.http.call.HttpCall
import app.http.core.HttpMethod
import app.http.core.HttpResponse
import app.http.core.SummaryConverter
import app.http.request.HttpRequest
import kotlin.coroutines.CoroutineContext

class DelegatingRequest(
    override val call: HttpCall,
    private val origin: HttpRequest
) : HttpRequest {

    override val response: HttpResponse
        get() = origin.response

    override val coroutineContext: CoroutineContext
        get() = origin.coroutineContext

    override val method: HttpMethod
        get() = origin.method

    override val url: SummaryConverter
        get() = origin.url

    override val headers: Headers
        get() = origin.headers
}
