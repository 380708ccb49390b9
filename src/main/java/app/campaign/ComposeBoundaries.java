/*
 * Singleton Action with no members of its own, always reached through INSTANCE.
 */
package app.campaign;

import org.jetbrains.annotations.NotNull;

import app.action.Action;

public final class ComposeBoundaries extends Action {
    @NotNull
    public static final ComposeBoundaries INSTANCE = new ComposeBoundaries();
}
