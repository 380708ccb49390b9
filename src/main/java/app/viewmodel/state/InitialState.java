/*
 * Stateless class exposed as a shared INSTANCE; StateContract uses it as Store's other type
 * argument.
 */
package app.viewmodel.state;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 0
)
public final class InitialState {
   @NotNull
   public static final InitialState INSTANCE = new InitialState();
}
