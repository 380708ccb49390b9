package koin.ext

import android.content.ComponentCallbacks
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import app.di3.ScopedKoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope
import org.koin.android.scope.AndroidScopeComponent

/**
 * Resolve a [Scope] from a [ComponentCallbacks] instance.
 *
 * Priority:
 * 1. [ScopeOwner] – returns the scope it owns.
 * 2. [ScopedKoinComponent] – returns its declared scope.
 * 3. [KoinComponent] – returns the root scope of the component's Koin instance.
 * 4. Fallback – returns the root scope of the global Koin context.
 */
@OptIn(KoinInternalApi::class)
fun ComponentCallbacks.resolveScope(): Scope = when (this) {
    is AndroidScopeComponent -> this.scope
    is ScopedKoinComponent -> this.scope
    is KoinComponent -> this.getKoin().scopeRegistry.rootScope
    else -> GlobalContext.get().scopeRegistry.rootScope
}
