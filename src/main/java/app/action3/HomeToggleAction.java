/*
 * Stateless Action with no fields; callers can reuse its shared INSTANCE instead of constructing
 * new objects.
 */
package app.action3;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class HomeToggleAction extends Action {
    @NotNull public static final HomeToggleAction INSTANCE = new HomeToggleAction();
}
