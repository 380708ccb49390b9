/*
 * Empty abstract type serving as BaseViewModel's effect channel element; it declares no fields or
 * methods.
 */
package ixvotra;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public abstract class UiState {
}
