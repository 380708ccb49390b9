/*
 * Stateless class exposed as a shared INSTANCE; StateContract uses it as a Store type argument.
 */
package app.viewmodel.state;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 0
)
public final class EmptyAction {
   @NotNull
   public static final EmptyAction INSTANCE = new EmptyAction();
}
