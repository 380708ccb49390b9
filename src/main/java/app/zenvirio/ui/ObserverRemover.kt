/*
 * Removes a given observer from the owner's lifecycle when a Compose DisposableEffect disposes,
 * undoing an earlier addObserver.
 */
package app.zenvirio.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ObserverRemover(private val owner: LifecycleOwner, private val observer: LifecycleEventObserver) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(this.observer)
    }
}
