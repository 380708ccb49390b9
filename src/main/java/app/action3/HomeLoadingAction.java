/*
 * Field-less Action with no static INSTANCE, so callers construct it directly.
 */
package app.action3;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

@StabilityInferred(parameters = 0)
public final class HomeLoadingAction extends Action {
}
