package ixvotra;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * This declares no members, so subclasses carry the actual state.
 */
@StabilityInferred
public abstract class UiState {
}
