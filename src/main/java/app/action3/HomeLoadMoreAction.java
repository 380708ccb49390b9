/*
 * Stateless Action with no fields; its static INSTANCE lets callers reuse one object for every
 * use.
 */
package app.action3;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class HomeLoadMoreAction extends Action {
    @NotNull public static final HomeLoadMoreAction INSTANCE = new HomeLoadMoreAction();
}
