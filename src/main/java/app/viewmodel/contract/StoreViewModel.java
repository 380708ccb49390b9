package app.viewmodel.contract;

import app.mvi.EffectChannel;
import app.mvi.EventStore;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 0
)
public abstract class StoreViewModel extends ViewModel implements EventStore<RennoRaEvent, CallAction, RennoRaState> {
   /**
    * Stability flag read by Compose; 0 marks the class as stable.
    */
   public static final int $stable = 0;

   @NotNull
   public EffectChannel<CallAction> sideEffects() {
      // Uses the EventStore default, so subclasses need not override it.
      return EventStore.DefaultImpls.sideEffects(this);
   }
}
