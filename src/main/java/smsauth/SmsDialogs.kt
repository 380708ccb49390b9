package smsauth

import analytics.CrashReporter
import androidx.lifecycle.LifecycleOwner
import app.error.ErrorState
import app.error.ErrorStateHolder
import ui.viewmodel2.OneShotLiveData

/**
 * The SMS authentication's error events: the API errors of [ErrorState] (shown as dialogs), plus
 * [confirm] for a request that could not reach the server and [cancel] for a code the server did
 * not send.
 */
class SmsDialogs(private val holder: ErrorStateHolder) : ErrorState by holder {
    constructor(fc: CrashReporter) : this(ErrorStateHolder(fc))

    val confirm = Signal()
    val cancel = Signal()

    fun handleError(e: Throwable) = holder.handleError(e)

    /** A one-off signal a screen receives once per [fire]. */
    class Signal {
        private val events = OneShotLiveData<Unit>()

        fun fire() = events.publish(Unit)

        /** Drops what this owner observed before, so a re-created screen receives each signal once. */
        fun onAttach(owner: LifecycleOwner) = events.removeObservers(owner)

        fun onResult(owner: LifecycleOwner, block: () -> Unit) = events.observe(owner) { block() }
    }
}
