/*
 * Field-less Action exposing one static INSTANCE, so a single shared object can serve every use.
 */
package app.action3;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class HomeScrollTopAction extends Action {
    @NotNull public static final HomeScrollTopAction INSTANCE = new HomeScrollTopAction();
}
