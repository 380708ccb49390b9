package api

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Keeps a shared client on the server address that the setting saved last: a request under [built],
 * the address the client was built with, goes under [current] instead, the rest of its URL kept.
 */
class EndpointInterceptor(private val built: String, private val current: () -> String?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val from = built.toHttpUrlOrNull()?.toString()
        val to = current()?.toHttpUrlOrNull()?.toString()
        val url = request.url.toString()
        if (from == null || to == null || from == to || !url.startsWith(from)) return chain.proceed(request)
        return chain.proceed(request.newBuilder().url(to + url.removePrefix(from)).build())
    }
}
