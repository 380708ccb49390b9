/*
 * Abstract ViewModel base implementing EventStore over RennoRaEvent, RennoRaSideEffect and
 * PrivoTraState; subclasses must supply an ErrorHandler through getError.
 */
package app.rennora.contract;

import kotlinx.coroutines.channels.Channel;
import app.mvi.EventStore;
import app.viewmodel.error.ErrorHandler;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 0
)
public abstract class ScreenViewModel extends ViewModel implements EventStore<RennoRaEvent, RennoRaSideEffect, PrivoTraState> {
   public static final int $stable = 0;

   /**
    * Builds the side-effect channel by handing this store to
    * EventStore.EventChannels.createEffectChannel; it is protected, so subclasses can override it.
    */
   @NotNull
   protected Channel<RennoRaSideEffect> createSideEffectChannel() {
      return EventStore.EventChannels.createEffectChannel(this);
   }

   @NotNull
   public abstract ErrorHandler getError();
}
