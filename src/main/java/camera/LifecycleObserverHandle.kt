/*
 * Returned from a DisposableEffect, so disposing the effect removes the observer the effect added
 * to the owner's lifecycle.
 */
package camera

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Lifecycle observer handler
 */
internal class LifecycleObserverHandle(
    private val lifecycleOwner: LifecycleOwner,
    private val preview: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(preview)
    }
}
