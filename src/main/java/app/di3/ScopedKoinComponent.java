package app.di3;

import org.jetbrains.annotations.NotNull;

import app.di.scope.Scope;

/**
 * Adds a non-null Scope on top of the Koin lookup.
 */
public interface ScopedKoinComponent extends KoinComponent {
    @NotNull
    Scope getScope();
}
