package analytics

import org.greenrobot.eventbus.EventBus
import app.action.Action
import android.os.Handler
import android.os.Looper

/**
 * Dispatches on the current thread when already on the main thread.
 * Otherwise posts the action to the main thread via [Handler].
 */
class MainThreadRunner : ActionDispatcher {
    init {
        ui.viewmodel2.ActionSubscriberIndex.installDefault()
    }


    private val mainHandler = Handler(Looper.getMainLooper())

    override fun post(action: Action) {
        // Running inline on the main thread keeps the dispatch synchronous; posting would defer it
        // until the current message finishes.
        if (isMainThread()) {
            Companion.dispatch(action)
        } else {
            mainHandler.post { Companion.dispatch(action) }
        }
    }

    private fun isMainThread(): Boolean =
        Thread.currentThread().id == Looper.getMainLooper().thread.id

    private companion object {
        private fun dispatch(action: Action) {
            EventBus.getDefault().post(action)
        }
    }
}
