package koin.ext

import android.content.ComponentCallbacks
import org.koin.core.component.KoinComponent
import app.di3.ScopedKoinComponent
import context.GlobalContextHolder
import scope.Scope
import scopeowner.ScopeOwner

/**
 * Resolve a [Scope] from a [ComponentCallbacks] instance.
 *
 * Priority:
 * 1. [ScopeOwner] – returns the scope it owns.
 * 2. [ScopedKoinComponent] – returns its declared scope.
 * 3. [KoinComponent] – returns the root scope of the component's Koin instance.
 * 4. Fallback – returns the root scope of the global Koin context.
 */
fun ComponentCallbacks.resolveScope(): Scope = when (this) {
    is ScopeOwner -> this.scope
    is ScopedKoinComponent -> this.scope
    is KoinComponent -> this.koin.scopeRegistry().rootScope()
    else -> GlobalContextHolder.get().scopeRegistry().rootScope()
}
