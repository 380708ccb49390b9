/*
 * Field-less Action with no shared INSTANCE, so each use constructs one.
 */
package app.action3;

import androidx.compose.runtime.internal.StabilityInferred;

import app.action.Action;

@StabilityInferred(parameters = 0)
public final class HomeEmptyStateAction extends Action {
}
