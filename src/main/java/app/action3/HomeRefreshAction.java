/*
 * Stateless Action holding no data; its shared INSTANCE lets one object be reused wherever it is
 * needed.
 */
package app.action3;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class HomeRefreshAction extends Action {
    @NotNull public static final HomeRefreshAction INSTANCE = new HomeRefreshAction();
}
