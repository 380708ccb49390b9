/*
 * A Koin component that also exposes its own resolution Scope.
 */
package app.di3;

import org.jetbrains.annotations.NotNull;

import org.koin.core.scope.Scope;

public interface ScopedKoinComponent extends KoinComponent {
    @NotNull
    Scope getScope();
}
