/*
 * Stateless Action holding no data; its static INSTANCE gives callers one reusable object to pass
 * around.
 */
package app.action3;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class HomeDialogDismissAction extends Action {
    @NotNull public static final HomeDialogDismissAction INSTANCE = new HomeDialogDismissAction();
}
