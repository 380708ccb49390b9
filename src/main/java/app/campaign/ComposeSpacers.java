/*
 * Singleton Action with no members of its own, reached through INSTANCE.
 */
package app.campaign;

import org.jetbrains.annotations.NotNull;

import app.action.Action;

public final class ComposeSpacers extends Action {
    @NotNull
    public static final ComposeSpacers INSTANCE = new ComposeSpacers();
}
