package api

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import jp.cyrinix.code.api.response.RawMaintenance
import jp.cyrinix.code.data.remote.NewCodeApiClient
import jp.cyrinix.code.model.maintenance.MaintenanceInterceptorData
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the screens of a maintenance answer (HTTP 303, its body the maintenance notice): a local
 * RNI_CODE_MAINTENANCE broadcast, which the screens' MaintenanceInterceptor turns into the
 * maintenance screen. The answer goes on unchanged to the caller, whose error mapping reads 303 as
 * maintenance.
 */
class MaintenanceNoticeInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 303) {
            val notice = runCatching {
                NewCodeApiClient.gson.fromJson(response.peekBody(Long.MAX_VALUE).string(), RawMaintenance::class.java)
            }.getOrNull()
            val data = MaintenanceInterceptorData(
                notice?.title.orEmpty(),
                notice?.message.orEmpty(),
                notice?.end_at?.time ?: 0L,
            )
            LocalBroadcastManager.getInstance(context)
                .sendBroadcast(Intent("RNI_CODE_MAINTENANCE").putExtra("maintenance", data))
        }
        return response
    }
}
