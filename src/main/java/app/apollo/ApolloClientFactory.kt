/*
 * Builds an Apollo GraphQL client on OkHttp, taking its target, headers and proxy from a Session
 * unless overrideUrl is set. The auth, context and maintenance interceptors are always added. The
 * interceptor from ApiClientFactory is added only while the session is active, and the endpoint
 * interceptor and HTTP proxy only when no override URL is set. The server URL is always the
 * /graphql path on the base URL's scheme, host and port, and Date custom scalars go through
 * DateAdapter.
 */
package app.apollo

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.network.okHttpClient
import android.content.Context
import analytics.ApiClientFactory
import api.ContextHeaderInterceptor
import api.EndpointInterceptor
import api.MaintenanceNoticeInterceptor
import app.data.local.Session

import format.DateTime
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import java.net.InetSocketAddress
import java.net.Proxy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object ApolloClientFactory {

    /**
     * Read only while createApolloClient runs, so a change affects only clients built afterwards.
     * A non-empty value replaces the session's apiUrl as the base and turns off both the endpoint
     * interceptor and the proxy.
     */
    var overrideUrl: String = ""

    fun createApolloClient(
        context: Context,
        apiConnectionLocalDataStore: Session
    ): ApolloClient {
        // OkHttp runs application interceptors in the order they are added, so the auth headers
        // are already on the request when the later interceptors see it.
        val httpClientBuilder = OkHttpClient.Builder()
            .connectTimeout(20L, TimeUnit.SECONDS)
            .readTimeout(20L, TimeUnit.SECONDS)
            .writeTimeout(20L, TimeUnit.SECONDS)
            .addInterceptor(AuthHeaderInterceptor(apiConnectionLocalDataStore))
            .addInterceptor(ContextHeaderInterceptor(context))
            .addInterceptor(MaintenanceNoticeInterceptor(context))
        if (apiConnectionLocalDataStore.isActive) {
            httpClientBuilder.addInterceptor(ApiClientFactory.createApiClient(context))
        }
        if (overrideUrl.isEmpty()) {
            // /graphql hangs off the address's root: requests follow the root of the address that the setting saves later.
            val root = { url: String -> url.toHttpUrlOrNull()?.resolve("/")?.toString() }
            // The lambda returns null for an unparseable URL, and orEmpty turns that into an empty
            // string for the first argument. The second argument re-reads apiUrl each time it is
            // invoked instead of capturing the current value.
            httpClientBuilder.addInterceptor(EndpointInterceptor(root(apiConnectionLocalDataStore.apiUrl).orEmpty()) { root(apiConnectionLocalDataStore.apiUrl) })
        }

        val proxy = apiConnectionLocalDataStore.userId
        // URL が上書きされていない場合のみプロキシを使う
        if (proxy.isNotEmpty() && overrideUrl.isEmpty()) {
            // The session's userId is used as the proxy host and retryCount as its port;
            // InetSocketAddress throws IllegalArgumentException for a port outside 0 to 65535.
            val proxyPort = apiConnectionLocalDataStore.retryCount
            httpClientBuilder.proxy(
                Proxy(Proxy.Type.HTTP, InetSocketAddress(proxy, proxyPort))
            )
        }
        val okHttpClient = httpClientBuilder.build()

        val apolloUrlStr = if (overrideUrl.isNotEmpty()) overrideUrl else apiConnectionLocalDataStore.apiUrl
        // toHttpUrl throws IllegalArgumentException if the chosen string is not a valid http or
        // https URL.
        val apolloUrl = apolloUrlStr.toHttpUrl()
        // Only scheme, host and port are kept, so a base with path /api/v1 and a query string
        // still yields the path /graphql alone.
        val requestAbsoluteUrl = HttpUrl.Builder()
            .scheme(apolloUrl.scheme)
            .host(apolloUrl.host)
            .port(apolloUrl.port)
            .encodedPath("/graphql").build()

        return ApolloClient.Builder()
            .okHttpClient(okHttpClient)
            .serverUrl(requestAbsoluteUrl.toString())
            .addCustomScalarAdapter(DateTime.type, DateAdapter())
            .build()
    }

    /**
     * ヘッダー付与用のInterceptor
     */
    class AuthHeaderInterceptor(
        private val session: Session
    ) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // addHeader appends rather than replaces, so a header already on the request ends up
            // with a second value.
            val newRequest = request.newBuilder()
                .addHeader(ANDROID_VERSION_HEADER_NAME, session.androidVersion)
                .addHeader(ACCESS_TOKEN_HEADER_NAME, session.accessToken)
                .build()
            return chain.proceed(newRequest)
        }

        companion object {
            /**
             * アクセストークンのヘッダー名
             */
            private const val ACCESS_TOKEN_HEADER_NAME = "x-rni-access-token"

            /**
             * Android バージョンのヘッダー名
             */
            private const val ANDROID_VERSION_HEADER_NAME = "x-rni-android-version"
        }
    }

    class DateAdapter : Adapter<Date> {
        /**
         * Output is UTC with the offset printed as Z, to whole seconds only. A new format for each
         * use: SimpleDateFormat is not thread-safe, and one client parses responses in parallel.
         */
        private val dateFormat: SimpleDateFormat
            get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)
                .also { it.timeZone = TimeZone.getTimeZone("UTC") }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Date {
            val dateStr = reader.nextString()
            // A null string from the reader becomes the epoch, Date(0L); a string that does not
            // match the pattern makes parse throw ParseException.
            return dateStr?.let { dateFormat.parse(it) } ?: Date(0L)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Date) {
            val asIso = dateFormat.format(value)
            writer.value(asIso)
        }
    }
}
