/*
 * Stateless Action with no fields; the shared INSTANCE lets callers reuse a single object each
 * time.
 */
package app.action3;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class HomeSkipAction extends Action {
    @NotNull public static final HomeSkipAction INSTANCE = new HomeSkipAction();
}
