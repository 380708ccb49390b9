/*
 * Field-less Action whose static INSTANCE gives callers one shared object in place of new
 * allocations.
 */
package app.action3;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class HomeShowAllAction extends Action {
    @NotNull public static final HomeShowAllAction INSTANCE = new HomeShowAllAction();
}
