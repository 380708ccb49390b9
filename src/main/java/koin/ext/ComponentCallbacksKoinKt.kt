package koin.ext

import android.content.ComponentCallbacks
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.Koin

/**
 * Resolve the [Koin] instance associated with a [ComponentCallbacks].
 *
 * - [KoinComponent]: returns the bound Koin instance.
 * - Fallback: returns the global Koin context.
 */
fun ComponentCallbacks.resolveKoin(): Koin = when (this) {
    is KoinComponent -> getKoin()
    else -> GlobalContext.get()
}
