/*
 * Field-less Action exposing one static INSTANCE, so callers can share a single object rather than
 * allocate new ones.
 */
package app.action3;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class HomeOpenSettingsAction extends Action {
    @NotNull public static final HomeOpenSettingsAction INSTANCE = new HomeOpenSettingsAction();
}
