/*
 * Builds a Retrofit FileUploadApi on an OkHttp client with 40-second timeouts, an access-token
 * header on each request, an optional extra interceptor and an optional HTTP proxy, all taken from
 * the Session passed in. The base URL is baseUrlOverride when it is set; otherwise it depends on
 * whether Session.apiUrl matches the configured scheme and host. Each createApi call builds a
 * fresh client, so later changes to the override or the session affect only APIs created
 * afterwards.
 */
package data.remote

import android.content.Context
import android.net.Uri

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.TimeUnit

import analytics.ApiClientFactory
import app.data.local.Session
import jp.cyrinix.code.R

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RemoteServiceProvider {
    /**
     * Shared so the converter maps camelCase properties to snake_case JSON field names.
     */
    val gson: Gson =
            GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

    /**
     * 空でなければ Base URL として優先して使う
     */
    var baseUrlOverride: String = ""

    /**
     * file-uploader 向けの API を生成する
     * (接続先の URL は環境に応じて切り替える)
     */
    fun createApi(context: Context, apiConnectionLocalDataStore: Session): FileUploadApi {
        val baseClient = OkHttpClient.Builder()
                .connectTimeout(40, TimeUnit.SECONDS)
                .readTimeout(40, TimeUnit.SECONDS)
                .writeTimeout(40, TimeUnit.SECONDS)
                .addInterceptor(AccessTokenInterceptor(apiConnectionLocalDataStore))
        if (apiConnectionLocalDataStore.isActive) {
            baseClient.addInterceptor(ApiClientFactory.createApiClient(context))
        }
        val address = apiConnectionLocalDataStore.userId
        // A non-empty userId becomes the proxy host and retryCount its port, but only when no
        // override is set; with an override the client connects without this proxy.
        if (0 < address.length && baseUrlOverride.isEmpty()) {
            baseClient.proxy(
                    Proxy(Proxy.Type.HTTP, InetSocketAddress(address, apiConnectionLocalDataStore.retryCount))
            )
        }
        val uri = Uri.parse(apiConnectionLocalDataStore.apiUrl)
        val baseUrl = when {
            baseUrlOverride.isNotEmpty() -> baseUrlOverride
            // Example: an apiUrl whose scheme and host both equal the resource strings selects the
            // production uploader; any other apiUrl, including an empty one, falls through to the
            // dev uploader.
            uri.scheme == context.getString(R.string.uri_scheme) &&
                    uri.host == context.getString(R.string.uri_host) -> "https://uploader.example/"
            else -> "https://dev-uploader.example/"
        }
        return Retrofit.Builder()
                .client(baseClient.build())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(FileUploadApi::class.java)
    }

    /**
     * リクエスト毎に x-rni-access-token ヘッダーを付与する Interceptor
     */
    class AccessTokenInterceptor(private val session: Session) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            var request = chain.request()
            // addHeader appends, so a header of the same name already on the request is kept
            // alongside this one.
            request = request.newBuilder()
                    .addHeader("x-rni-access-token", session.accessToken)
                    .build()
            return chain.proceed(request)
        }
    }
}
