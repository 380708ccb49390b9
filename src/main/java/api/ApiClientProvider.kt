/*
 * Keeps connection settings in companion fields and builds a new Retrofit ApiService from them on
 * every request. Config's setters write the endpoint and the optional HTTP proxy, and
 * createApiService reads them at call time, so a client built earlier keeps the older settings. A
 * Session or Context registered in Koin each adds an interceptor, and neither one is required.
 */
package api

import android.content.Context
import app.data.local.Session
import jp.cyrinix.code.data.remote.NewCodeApiClient
import okhttp3.OkHttpClient
import org.koin.java.KoinJavaComponent
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.TimeUnit

/**
 * Holds where the app's API client connects (the endpoint and an optional proxy, set by CODE from
 * the stored settings) and builds the account API client for it.
 */
class ApiClientProvider {
    interface Config {
        fun setEndpoint(endpoint: String)

        fun setProxy(host: String, port: Int)
    }

    /**
     * The companion itself is the Config, so it can be passed wherever a Config is taken.
     */
    companion object : Config {
        @Volatile
        var endpoint: String = ""
            private set

        @Volatile
        var proxyHost: String = ""
            private set

        @Volatile
        var proxyPort: Int = 0
            private set

        override fun setEndpoint(endpoint: String) {
            this.endpoint = endpoint
        }

        override fun setProxy(host: String, port: Int) {
            proxyHost = host
            proxyPort = port
        }

        /**
         * A new client for the current endpoint; requests carry the session's headers when Koin
         * holds a Session.
         */
        fun createApiService(): ApiService {
            val client = OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
            KoinJavaComponent.getOrNull<Session>(Session::class.java)?.let {
                client.addInterceptor(NewCodeApiClient.AccessHeaderInterceptor(it))
            }
            KoinJavaComponent.getOrNull<Context>(Context::class.java)?.let {
                client.addInterceptor(MaintenanceNoticeInterceptor(it))
            }
            // An empty host turns the proxy off, whatever proxyPort holds.
            if (proxyHost.isNotEmpty()) {
                client.proxy(Proxy(Proxy.Type.HTTP, InetSocketAddress(proxyHost, proxyPort)))
            }
            // Retrofit rejects an empty or malformed endpoint here, and also one whose path lacks
            // a trailing slash.
            return Retrofit.Builder()
                .client(client.build())
                .baseUrl(endpoint)
                .addConverterFactory(GsonConverterFactory.create(NewCodeApiClient.gson))
                .build()
                .create(ApiService::class.java)
        }

        /**
         * These three names, the property too, each build a new client on every access, and none
         * of them caches one.
         */
        fun apiService(): ApiService = createApiService()

        fun provideApiService(): ApiService = createApiService()

        val service: ApiService get() = createApiService()
    }
}
