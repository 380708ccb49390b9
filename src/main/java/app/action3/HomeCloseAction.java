/*
 * Stateless Action with no fields; callers can reuse the shared INSTANCE instead of creating new
 * ones.
 */
package app.action3;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class HomeCloseAction extends Action {
    @NotNull public static final HomeCloseAction INSTANCE = new HomeCloseAction();
}
