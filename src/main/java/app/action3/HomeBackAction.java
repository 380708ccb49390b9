/*
 * Stateless Action with no fields; its shared INSTANCE lets callers reuse one object instead of
 * allocating.
 */
package app.action3;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class HomeBackAction extends Action {
    @NotNull public static final HomeBackAction INSTANCE = new HomeBackAction();
}
