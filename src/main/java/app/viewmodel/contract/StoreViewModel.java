/*
 * Abstract ViewModel base implementing EventStore over ViewAction, CallAction and RennoRaState,
 * whose side-effect channel comes from EventStore.EventChannels.createEffectChannel.
 */
package app.viewmodel.contract;

import app.mvi.EventStore;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.channels.Channel;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 0
)
public abstract class StoreViewModel extends ViewModel implements EventStore<ViewAction, CallAction, RennoRaState> {
   public static final int $stable = 0;

   /**
    * Public and non-final, so subclasses may replace how the CallAction channel is created.
    */
   @NotNull
   public Channel<CallAction> sideEffects() {
      return EventStore.EventChannels.createEffectChannel(this);
   }
}
