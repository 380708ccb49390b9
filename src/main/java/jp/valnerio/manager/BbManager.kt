package jp.valnerio.manager

import android.content.Context
import com.google.android.gms.appset.AppSet

/**
 * The bundled SDK's entry point, one per process. Only what the SDK's built code calls is here:
 * the app set ID its log upload sends.
 */
class BbManager private constructor(internal val context: Context) {

    /**
     * Reads the app set ID; success gets its scope and the id, failure the error. The callbacks
     * run on the thread that completes the request.
     */
    fun getAppSetID(success: (Int, String) -> Unit, failure: (Exception?) -> Unit) {
        AppSet.getClient(context).appSetIdInfo.addOnCompleteListener(Runnable::run) { task ->
            val info = if (task.isSuccessful) task.result else null
            if (info != null) success(info.scope, info.id) else failure(task.exception)
        }
    }

    companion object {
        @Volatile
        private var instance: BbManager? = null

        fun getInstance(context: Context): BbManager {
            return instance ?: synchronized(this) {
                instance ?: BbManager(context.applicationContext).also { instance = it }
            }
        }
    }
}
