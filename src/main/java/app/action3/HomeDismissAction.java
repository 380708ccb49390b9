/*
 * Field-less Action whose shared INSTANCE lets callers avoid allocating a new object on each use.
 */
package app.action3;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class HomeDismissAction extends Action {
    @NotNull public static final HomeDismissAction INSTANCE = new HomeDismissAction();
}
