/*
 * Has no fields, so INSTANCE carries no data and serves as a shared single state value.
 */
package ui.viewmodel;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * デフォルトステート
 */
@StabilityInferred(parameters = 0)
public final class DefaultState{
    @NotNull
    public static final DefaultState INSTANCE = new DefaultState();
}
