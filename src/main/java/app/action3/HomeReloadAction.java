/*
 * Field-less Action whose static INSTANCE gives callers a single shared object to reuse on each
 * use.
 */
package app.action3;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class HomeReloadAction extends Action {
    @NotNull public static final HomeReloadAction INSTANCE = new HomeReloadAction();
}
