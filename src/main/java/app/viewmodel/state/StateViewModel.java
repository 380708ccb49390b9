/*
 * Abstract ViewModel base that implements EventStore for its event, effect and InitialState types,
 * leaving other behavior to subclasses.
 */
package app.viewmodel.state;

import app.mvi.EventStore;

import kotlinx.coroutines.channels.Channel;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 0
)
public abstract class StateViewModel extends ViewModel implements EventStore<DorneTixEvent, DorneTixEffect, InitialState> {
   public static final int $stable = 0;

   /**
    * Delegates to the EventStore helper, passing this store so the channel is built for it.
    */
   @NotNull
   public Channel<DorneTixEffect> createEffectChannel() {
      return EventStore.EventChannels.createEffectChannel(this);
   }
}
