/*
 * Builds an OkHttp interceptor that records HTTP traffic through a Chucker collector, hiding the
 * x-rni-access-token header value.
 */
package analytics

import android.content.Context
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor

object ApiClientFactory {

    fun createApiClient(context: Context): ChuckerInterceptor {
        return ChuckerInterceptor.Builder(context).collector(ChuckerCollector(context)).redactHeaders("x-rni-access-token").build()
    }

}
