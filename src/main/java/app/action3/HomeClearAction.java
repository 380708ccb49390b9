/*
 * Field-less Action whose static INSTANCE gives callers one shared object to pass around.
 */
package app.action3;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class HomeClearAction extends Action {
    @NotNull public static final HomeClearAction INSTANCE = new HomeClearAction();
}
