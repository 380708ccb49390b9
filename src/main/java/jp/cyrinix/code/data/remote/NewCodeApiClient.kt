/*
 * Builds a Retrofit ApiService on an OkHttp client and holds the shared Gson used for request and
 * response conversion. createApiService reads the Session once, when it is called. It picks the
 * base URL: overrideBaseUrl if non-empty, otherwise the stored API URL. It then adds the header,
 * maintenance, optional client and logging interceptors in that order, and adds an HTTP proxy only
 * when a host is stored and no override is set. overrideBaseUrl therefore has to be set before
 * createApiService runs to affect the returned service.
 */
package jp.cyrinix.code.data.remote

import android.content.Context
import analytics.ApiClientFactory
import api.CodeApiCallPlayer
import api.ContextHeaderInterceptor
import api.EndpointInterceptor
import api.LoggingInterceptor
import api.MaintenanceNoticeInterceptor
import app.data.local.Session
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import remote.ApiService
import data.remote.UnsafeSslConfigurer
import java.io.IOException
import java.lang.reflect.Type
import java.net.InetSocketAddress
import java.net.Proxy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NewCodeApiClient {
    @JvmField
    val gson: Gson =
        GsonBuilder()
            .registerTypeAdapter(
                Date::class.java,
                object : JsonSerializer<Date> {
                    // Only serialization is customised, so this format applies to outgoing Dates;
                    // parsing Dates uses Gson's default handling.
                    override fun serialize(
                        date: Date,
                        type: Type?,
                        context: JsonSerializationContext?,
                    ): JsonElement {
                        // A fresh SimpleDateFormat per call keeps its mutable, non-thread-safe
                        // state from being shared across threads.
                        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                        // Formats in UTC so the literal Z is accurate; for example, epoch 0
                        // becomes "1970-01-01T00:00:00.000Z".
                        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                        return JsonPrimitive(dateFormat.format(date))
                    }
                },
            ).setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

    fun createApiService(
        context: Context,
        apiConnectionLocalDataStore: Session,
        codeApiCallPlayer: CodeApiCallPlayer,
    ): ApiService {
        // Connect, read and write each time out after 20 seconds.
        val okHttpClientBuilder = OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).writeTimeout(20, TimeUnit.SECONDS)
        // Built on the address saved now; its requests follow the address that the setting saves later.
        if (overrideBaseUrl.isEmpty()) okHttpClientBuilder.addInterceptor(EndpointInterceptor(apiConnectionLocalDataStore.getApiUrl()) { apiConnectionLocalDataStore.getApiUrl() })
        okHttpClientBuilder.addInterceptor(AccessHeaderInterceptor(apiConnectionLocalDataStore)).addInterceptor(ContextHeaderInterceptor(context))
        okHttpClientBuilder.addInterceptor(MaintenanceNoticeInterceptor(context))
        // Checked only at build time, so toggling isActive later needs a new service to take
        // effect.
        if (apiConnectionLocalDataStore.isActive()) {
            okHttpClientBuilder.addInterceptor(ApiClientFactory.createApiClient(context))
        }
        // Added last, so it sees the request after the earlier interceptors have changed it.
        okHttpClientBuilder.addInterceptor(LoggingInterceptor())

        // The proxy host comes from getUserId and its port from getRetryCount; a port outside 0 to
        // 65535 makes InetSocketAddress throw.
        val apiProxyServerIp = apiConnectionLocalDataStore.getUserId()
        if (apiProxyServerIp.isNotEmpty() && overrideBaseUrl.isEmpty()) {
            okHttpClientBuilder
                .proxy(Proxy(Proxy.Type.HTTP, InetSocketAddress(apiProxyServerIp, apiConnectionLocalDataStore.getRetryCount())))
            UnsafeSslConfigurer.trustAllCertificates(okHttpClientBuilder)
        }
        val okHttpClient = okHttpClientBuilder.build()

        return Retrofit
            .Builder()
            .client(okHttpClient)
            .baseUrl(if (overrideBaseUrl.isNotEmpty()) overrideBaseUrl else apiConnectionLocalDataStore.getApiUrl())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(ApiService::class.java)
    }

    /**
     * Reads the version and access token from the Session on every request, so a new token applies
     * without rebuilding the client.
     */
    class AccessHeaderInterceptor(
        private val apiConnectionLocalDataStore: Session,
    ) : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest: Request = chain.request()

            val headersWithAccessToken: Request =
                originalRequest
                    .newBuilder()
                    .addHeader("Accept", "application/json")
                    .addHeader("x-rni-android-version", apiConnectionLocalDataStore.getAndroidVersion())
                    .addHeader("x-rni-access-token", apiConnectionLocalDataStore.getAccessToken())
                    .build()

            return chain.proceed(headersWithAccessToken)
        }
    }

    // When set, used as the base URL instead of the stored one and the proxy is not applied.
    @JvmField
    var overrideBaseUrl = ""
}
