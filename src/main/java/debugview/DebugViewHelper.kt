/*
 * Keeps one shared, capped history of debug events and draws it as a text overlay on activities.
 * attachComponent or attachAppCompat read the overlay preference and, only when it is on, register
 * a LogViewObserver on the activity lifecycle. That observer adds the overlay on create and
 * subscribes it to the shared logs; on each start it records a screen_view event. addLog updates
 * the logs on the main thread, and every subscribed overlay then redraws with the newest entry
 * first.
 */
package debugview

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.dialog.MenuIds
import app.dialog.ViewIds
import app.preference.CodePreferenceManager
import jp.cyrinix.code.model.DebugViewLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

object DebugViewHelper : KoinComponent {

    /**
     * addLog publishes a new list rather than editing the current one, so observers are notified
     * of each change.
     */
    private val logs = MutableLiveData<List<DebugViewLog>>()

    class LogViewObserver(
        private val activity: Activity,
        private val lifecycleOwner: LifecycleOwner,
        private val enabled: Boolean
    ) : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            // Overlay the log view on top of the activity's content
            val contentView = activity.findViewById<ViewGroup>(android.R.id.content)!!
            // The content view is passed as parent but not attached to, so the root's layout
            // attributes resolve against it; addContentView then layers the overlay above the
            // existing content.
            val layout = activity.layoutInflater.inflate(MenuIds.debugView, contentView, false)
            activity.addContentView(layout, contentView.layoutParams)
            // Bound to the owner's lifecycle, so the observer is dropped when that owner is
            // destroyed; a new subscriber gets the current list at once.
            logs.observe(lifecycleOwner, Observer { logs ->
                val tv = layout.findViewById<TextView>(ViewIds.debugLogText)!!
                val sb = java.lang.StringBuilder()
                // Reversed so the newest entry is on top: [a, b] renders as b, then a on the next
                // line. Keys are sorted for a stable order, as in event(a=1,b=2).
                logs.reversed().forEachIndexed { index: Int, it: DebugViewLog ->
                    sb.append(it.eventName)
                    if (it.kvs.isNotEmpty()) {
                        sb.append("(")
                        it.kvs.keys.sorted().forEachIndexed { i, key ->
                            val value = it.kvs[key]
                            value?.let {
                                sb.append(
                                    String.format(
                                        "%s=%s",
                                        key,
                                        value
                                    )
                                )
                            }
                            if (i < it.kvs.size - 1) {
                                sb.append(",")
                            }
                        }
                        sb.append(")")
                    }
                    if (index < logs.size - 1) {
                        sb.append("\n")
                    }
                }
                tv.text = sb.toString()
            })
        }

        override fun onStart(owner: LifecycleOwner) {
            // Through observeIfEnabled this is always true, so it returns only for an observer
            // built elsewhere with false.
            if (!enabled) {
                return
            }
            addLog(
                DebugViewLog("screen_view", mapOf(
                    "firebase_screen_class" to activity.javaClass.simpleName
                )), true
            )
        }
    }

    fun getLogs(): MutableLiveData<List<DebugViewLog>> {
        return logs
    }

    fun observeIfEnabled(activity: Activity, lifecycle: Lifecycle, owner: LifecycleOwner) {
        val enabled = CodePreferenceManager(activity).isOverlayDebugView()
        if (enabled) {
            lifecycle.addObserver(LogViewObserver(activity, owner, enabled))
        }
    }

    fun addLog(debugViewLog: DebugViewLog, shouldStore: Boolean): Job {
        // setValue must run on the main thread; when shouldStore is false, the returned Job
        // finishes without changing anything.
        return GlobalScope.launch(Dispatchers.Main) {
            if (!shouldStore) {
                return@launch
            }
            val arrayListLogs = arrayListOf<DebugViewLog>()
            // A missing value counts as an empty history.
            arrayListLogs.addAll(getLogs().value ?: listOf())
            arrayListLogs.add(debugViewLog)
            // Keep only the latest 10 entries
            if (arrayListLogs.size <= 10) {
                getLogs().setValue(arrayListLogs)
            } else {
                // Keeps the last 10: with 11 entries, subList(1, 11) drops the oldest.
                getLogs().setValue(arrayListLogs.subList(arrayListLogs.size - 10, arrayListLogs.size))
            }
        }
    }

    fun attachComponent(activity: ComponentActivity) =
        observeIfEnabled(activity, activity.lifecycle, activity)

    fun attachAppCompat(activity: AppCompatActivity) =
        observeIfEnabled(activity, activity.lifecycle, activity)
}
