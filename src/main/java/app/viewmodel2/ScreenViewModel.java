/*
 * Abstract Android ViewModel that acts as an EventStore over WaonNumberEdit actions, effects and
 * state. Subclasses supply the ErrorHandler returned by effects.
 */
package app.viewmodel2;

import app.mvi.EventStore;
import app.viewmodel.error.ErrorHandler;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
        parameters = 0
)
public abstract class ScreenViewModel extends ViewModel implements EventStore<WaonNumberEditAction, WaonNumberEditEffect, WaonNumberEditState> {
   public static final int stable;

   static {
      stable = 0;
   }

   @NotNull
   public kotlinx.coroutines.channels.Channel<WaonNumberEditEffect> state() {
      // Builds the result with EventStore.EventChannels.createEffectChannel, passing this store,
      // and returns it typed as a WaonNumberEditEffect channel.
      return EventStore.EventChannels.createEffectChannel(this);
   }

   @NotNull
   public abstract ErrorHandler effects();
}
