package app.ads2

import android.content.Context

/**
 * warmUp reads none of its arguments, so null timeouts or any context are accepted without effect.
 */
object AdWarmup {
    /**
     * 何もしないメソッド。
     *
     * @param context コンテキスト
     * @param browsingAdRequestErrorTimeoutSeconds 未使用
     * @param commodityDetailAdRequestErrorTimeoutSeconds 未使用
     * @param shortAdRequestErrorTimeoutSeconds 未使用
     *
     */
    fun warmUp(
        context: Context,
        browsingAdRequestErrorTimeoutSeconds: Int?,
        commodityDetailAdRequestErrorTimeoutSeconds: Int?,
        shortAdRequestErrorTimeoutSeconds: Int?,
    ) {
    }
}
