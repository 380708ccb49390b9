/*
 * Stateless Action holding no data; its shared INSTANCE gives one reusable object for every use.
 */
package app.action3;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class HomeStopAction extends Action {
    @NotNull public static final HomeStopAction INSTANCE = new HomeStopAction();
}
