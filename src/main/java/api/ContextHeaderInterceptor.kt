package api

import android.content.Context
import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the User-Agent that names the app, its version and the Android release, all read from the
 * context.
 */
class ContextHeaderInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        val userAgent = "${context.packageName}/${info.versionName} (Android ${Build.VERSION.RELEASE})"
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
    }
}
