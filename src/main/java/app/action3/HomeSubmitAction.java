/*
 * Field-less Action whose static INSTANCE lets callers reuse one shared object rather than
 * allocate new ones.
 */
package app.action3;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class HomeSubmitAction extends Action {
    @NotNull public static final HomeSubmitAction INSTANCE = new HomeSubmitAction();
}
