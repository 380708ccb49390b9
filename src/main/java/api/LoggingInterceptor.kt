/*
 * Intercepts each OkHttp call and, only while AppConfig.debugMode is on, records the method, URL,
 * request body, status code and response body through ApiCallLogSource. Logging consumes the
 * response body, so the response is rebuilt around a copy of the text before it is returned.
 */
package api

import app.config.AppConfig
import java.nio.charset.Charset
import data.remote.CodeApiCall
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer

class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // This is a var because the debug branch swaps it for a rebuilt response.
        var response = chain.proceed(request)
        if (AppConfig.debugMode) {
            val buffer = Buffer()
            request.body?.writeTo(buffer)
            val requestBody = buffer.readString(Charset.forName("UTF-8"))

            response.body?.let {
                // string() loads the whole body into memory, so large responses are held in full
                // while debugging.
                val responseBody = it.string()
                ApiCallLogSource.record(
                        CodeApiCall(
                                method = request.method,
                                url = request.url.toString(),
                                requestBody = requestBody,
                                statusCode = response.code,
                                responseBody = responseBody
                        )
                )
                // The body can be read only once, so the response gets a fresh copy of it.
                response = response.newBuilder()
                        .body(ResponseBody.create(it.contentType(), responseBody))
                        .build()
            }
        }
        return response
    }
}
