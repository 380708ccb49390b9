/*
 * Listens, while a lifecycle owner is alive, for in-process local broadcasts with action
 * RNI_CODE_MAINTENANCE, and starts the maintenance screen from their payload. register creates an
 * interceptor for each call, tying receiver registration to ON_CREATE and removal to ON_DESTROY.
 * All interceptors share the companion's sentCount, so a second screen is not started until
 * MaintenanceActivity's onDestroy lowers the count again. An optional listener, taken from the
 * context when it implements MaintenanceListener, sees each matching broadcast before any launch.
 */
package jp.cyrinix.code.view.maintenance

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import jp.cyrinix.code.model.maintenance.MaintenanceInterceptorData
import app.maintenance.createMaintenanceIntent

/**
 * メンテナンス通知のローカルブロードキャストを受信し、メンテナンス画面を起動する
 *
 * 受信の登録・解除はLifecycleOwnerのON_CREATE/ON_DESTROYで行う。
 */
class MaintenanceInterceptor(private val listener: MaintenanceListener?) {

    /**
     * メンテナンス通知の受信処理
     *
     * リスナーに通知した後、メンテナンス情報があればメンテナンス画面を起動する。
     */
    private val receiver = object : BroadcastReceiver() {
        // The listener is told of every matching broadcast, even one without a maintenance extra;
        // the screen is started only when that extra is present.
        override fun onReceive(context: Context, intent: Intent) {
            listener?.onMaintenanceIntent(intent)
            intent.getParcelableExtra<MaintenanceInterceptorData>("maintenance")?.let { param ->
                startMaintenanceActivity(param.title, param.message, param.endAt)
            }
        }
    }

    /**
     * Both are set in ON_CREATE; the receiver cannot run before then, since it is registered at
     * the same point.
     */
    private lateinit var context: Context
    private lateinit var lbm: LocalBroadcastManager

    /**
     * メンテナンス画面が起動されていない場合のみ起動する
     */
    private fun startMaintenanceActivity(title: String, message: String, endAt: Long) {
        // For example, a sentCount of 0 launches the screen and becomes 1; later broadcasts are
        // skipped until MaintenanceActivity's onDestroy brings it back to 0.
        if (sentCount == 0) {
            context.startActivity(
                context.createMaintenanceIntent(MaintenanceCallParam(title, message, endAt))
            )
            sentCount = sentCount + 1
        }
    }

    /**
     * LifecycleObserverを利用して、ON_CREATEで受信登録、ON_DESTROYで受信解除する
     */
    private fun registerLifecycle(context: Context, owner: LifecycleOwner) {
        // Uses annotated callbacks, so the events are matched by the OnLifecycleEvent annotations,
        // not by the method names.
        owner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                this@MaintenanceInterceptor.context = context
                lbm = LocalBroadcastManager.getInstance(context)
                // Senders must use this exact action through LocalBroadcastManager; a system-wide
                // sendBroadcast does not reach this receiver.
                lbm.registerReceiver(receiver, IntentFilter("RNI_CODE_MAINTENANCE"))
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                // Pairs with the registration in ON_CREATE, so the receiver does not outlive its
                // owner.
                lbm.unregisterReceiver(receiver)
            }
        })
    }

    /**
     * 受信リスナー：interface
     */
    interface MaintenanceListener {

        /**
         * メンテナンス通知のIntentを受け取る
         */
        fun onMaintenanceIntent(intent: Intent)
    }

    companion object {
        /**
         * 起動済みのメンテナンス画面の数
         */
        private var sentCount = 0

        /**
         * 起動済みのメンテナンス画面の数の取得・更新
         */
        fun getSentCount() = sentCount
        fun updateSentCount(count: Int) {
            this.sentCount = count
        }

        /**
         * Register an interceptor module.
         */
        fun register(context: Context, lifecycleOwner: LifecycleOwner) {
            // Null unless the context implements MaintenanceListener; in that case it is notified
            // of every broadcast.
            val listener = context as? MaintenanceListener
            // Each call makes a new interceptor, so registering one owner twice adds two
            // receivers. The listener is then notified twice for each broadcast, while sentCount
            // still limits launches to one.
            MaintenanceInterceptor(listener).registerLifecycle(context, lifecycleOwner)
        }

        // The names the screens call it by; each registers the same way.
        fun attach(activity: Context, lifecycleOwner: LifecycleOwner) = register(activity, lifecycleOwner)
        fun attachToLifecycle(context: Context, lifecycleOwner: LifecycleOwner) = register(context, lifecycleOwner)
        fun attachChecker(context: Context, activity: LifecycleOwner) = register(context, activity)
        fun attachComponent(context: Context, lifecycleOwner: LifecycleOwner) = register(context, lifecycleOwner)
        fun check(context: Context, lifecycleOwner: LifecycleOwner) = register(context, lifecycleOwner)
        fun checkMaintenance(context: Context, lifecycleOwner: LifecycleOwner) = register(context, lifecycleOwner)
        fun registerLifecycle(context: Context, lifecycleOwner: LifecycleOwner) = register(context, lifecycleOwner)
        fun showIfNeeded(context: Context, lifecycleOwner: LifecycleOwner) = register(context, lifecycleOwner)
        fun on(context: Context, lifecycleOwner: LifecycleOwner) = register(context, lifecycleOwner)
        fun observe(context: Context, lifecycleOwner: LifecycleOwner) = register(context, lifecycleOwner)
        fun observeMaintenance(context: Context, lifecycleOwner: LifecycleOwner) = register(context, lifecycleOwner)
        fun intercept(context: Context, lifecycleOwner: LifecycleOwner) = register(context, lifecycleOwner)
    }
}
