/*
 * Holds one shared ZenviRioWaitHelperResult in a MutableStateFlow, starting with no load result.
 * The updateState method replaces that value, and both state and observeState read from the same
 * flow.
 */
package app.zenvirio.usecase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ZenviRioWaitHelperImpl : ZenviRioWaitHelper {

    override val state  : ZenviRioWaitHelperResult
        get() = stateFlow.value

    private val stateFlow = MutableStateFlow(
        ZenviRioWaitHelperResult(
            loadResult = null
        )
    )

    override fun observeState() : StateFlow<ZenviRioWaitHelperResult> {
        return stateFlow
    }

    override fun updateState(
        value: ZenviRioWaitHelperResult
    ) {
        stateFlow.value = value
    }
}
